/*
 * Parses dom4j documents from strings, readers and streams, and writes them pretty-printed. Every
 * read goes through createReader, so all parses share the same parser features. Every write goes
 * through createFormat and write, so output is indented, uses the given encoding (UTF-8 by
 * default) and is flushed before returning. Parse failures reach callers as XmlParseException
 * carrying the dom4j message.
 */
package de.gallanix.lib.xml.dom4j;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.SAXException;

import de.gallanix.lib.io.XmlParseException;

/**
 * Helpers to parse, write and check dom4j documents.
 */
public final class DocumentUtilities
{
  public static final String DEFAULT_ENCODING = "UTF-8";

  private DocumentUtilities()
  {
  }

  public static Document read(final String xml) throws XmlParseException
  {
    // The string is read as characters, so any encoding named in its XML declaration is not used
    // to decode it.
    return read(new StringReader(xml));
  }

  public static Document read(final Reader reader) throws XmlParseException
  {
    try
    {
      // A fresh reader is made for each call, so no parser state is shared between reads.
      return createReader().read(reader);
    }
    catch (final DocumentException e)
    {
      throw new XmlParseException(e.getMessage(), e);
    }
  }

  public static Document read(final InputStream inputStream) throws XmlParseException
  {
    // Reads without a system id or resolver, so relative references have no base.
    return read(inputStream, null, null);
  }

  /**
   * @param systemId base for relative references in the document, may be null
   * @param resolver resolves external entities, may be null
   */
  public static Document read(final InputStream inputStream, final String systemId, final EntityResolver resolver)
      throws XmlParseException
  {
    final SAXReader reader = createReader();
    // Without a resolver the reader keeps its default entity resolution, limited by the features
    // set in createReader.
    if (resolver != null)
    {
      reader.setEntityResolver(resolver);
    }
    try
    {
      // The system id gives relative references such as DTD or entity paths a base to resolve
      // against.
      return systemId == null ? reader.read(inputStream) : reader.read(inputStream, systemId);
    }
    catch (final DocumentException e)
    {
      throw new XmlParseException(e.getMessage(), e);
    }
  }

  /** @return the root element, after checking that it has the expected name */
  public static Element getRootElement(final Document document, final String expectedName)
      throws XmlParseException
  {
    final Element root = document.getRootElement();
    // A missing root and a root with another name both fail. The message names the expected root
    // and the name found, or "null" when there is no root.
    if (root == null || !expectedName.equals(root.getName()))
    {
      throw new XmlParseException("Root element '" + expectedName + "' expected, was '"
          + (root == null ? null : root.getName()) + "'");
    }
    return root;
  }

  public static String asString(final Document document)
  {
    return asString(document, DEFAULT_ENCODING);
  }

  public static String asString(final Document document, final String encoding)
  {
    final StringWriter writer = new StringWriter();
    try
    {
      // Writing into a StringWriter is not expected to raise an IOException, so one is rethrown
      // unchecked rather than declared.
      write(document, new XMLWriter(writer, createFormat(encoding)));
    }
    catch (final IOException e)
    {
      throw new IllegalStateException(e);
    }
    // The encoding only goes into the XML declaration, since the text stays a Java string.
    return writer.toString();
  }

  public static void save(final Document document, final OutputStream outputStream) throws IOException
  {
    // The caller owns the stream. It is flushed here but not closed.
    write(document, new XMLWriter(outputStream, createFormat(DEFAULT_ENCODING)));
  }

  public static void save(final Document document, final Writer writer) throws IOException
  {
    write(document, new XMLWriter(writer, createFormat(DEFAULT_ENCODING)));
  }

  private static SAXReader createReader()
  {
    final SAXReader reader = new SAXReader();
    try
    {
      // These three features stop the parser from loading external general entities, external
      // parameter entities and external DTDs. A parser that does not support a feature makes the
      // SAXException fail the call.
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    }
    catch (final SAXException e)
    {
      throw new IllegalStateException(e);
    }
    return reader;
  }

  private static OutputFormat createFormat(final String encoding)
  {
    // Pretty printing indents the nested elements and puts each one on its own line.
    final OutputFormat format = OutputFormat.createPrettyPrint();
    format.setEncoding(encoding);
    return format;
  }

  private static void write(final Document document, final XMLWriter xmlWriter) throws IOException
  {
    xmlWriter.write(document);
    // The flush pushes buffered output into the target before the method returns, because the
    // XMLWriter itself is not closed.
    xmlWriter.flush();
  }
}
