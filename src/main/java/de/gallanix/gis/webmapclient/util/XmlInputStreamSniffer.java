/*
 * Peeks at an XML input stream to find its first element name, then lets the caller read the whole
 * stream again from the start. The stream is buffered and marked on construction. sniff parses
 * with SAX only up to the first start element, and getResettedStream rewinds to the mark so the
 * real reader can start over.
 */
package de.gallanix.gis.webmapclient.util;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.shared.util.GisTermXMLReaderFactory;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlInputStreamSniffer {

  private static final Logger logger = Logging.getLogger(XmlInputStreamSniffer.class);
  
  private final BufferedInputStream bufferedInputStream;

  public XmlInputStreamSniffer(InputStream inputStream) {
    Ensure.ensureArgumentNotNull(inputStream);
    this.bufferedInputStream = new BufferedInputStream(inputStream);
    // The mark keeps up to 9 * 1024 = 9216 bytes for rewinding; if the parser reads past that
    // before reaching the first element, the later reset can fail.
    this.bufferedInputStream.mark(9 * 1024);
  }

  public XmlSnifferResult sniff() throws UnableToSniffInputStreamException {
    try {
      String firstTagName = readFirstTagName();
      return new XmlSnifferResult(firstTagName);
    }
    catch (IOException e) {
      logger.debug("Sniffing input as XML failed (" + e.getMessage() + ")");
      throw new UnableToSniffInputStreamException(e);
    }
  }

  private String readFirstTagName() throws IOException {
    try {
      // A sentinel exception thrown from the handler stops parsing at the first start element, and
      // the catch below recognises it by identity.
      final SAXException finishedException = new SAXException("finished");
      final String[] firstTagName = new String[1];
      try {
        SAXParser parser = GisTermXMLReaderFactory.getSaxParserFactory().newSAXParser();
        // Ignores close so the parser cannot close the buffered stream, which must stay open for
        // the later reset.
        FilterInputStream unclosableStream = new FilterInputStream(bufferedInputStream) {
          @Override
          public void close() {
            // unclosable
          }
        };
        parser.parse(new InputSource(unclosableStream), new DefaultHandler() {
          @Override
          public void startElement(String uri, String localName, String qName, Attributes attributes)
              throws SAXException {
            firstTagName[0] = localName;
            throw finishedException;
          }
        });
      }
      catch (SAXException e) {
        if (e == finishedException) {
          return firstTagName[0];
        }
        // Any other SAX failure, such as malformed XML, becomes an IOException, which sniff turns
        // into UnableToSniffInputStreamException.
        throw new IOException(e);
      }
      // Reached only if parsing returns normally without the sentinel having been thrown.
      throw new UnreachableCodeReachedException();
    }
    catch (ParserConfigurationException e) {
      throw new IOException(e);
    }
    catch (FactoryConfigurationError e) {
      throw new IOException(e);
    }
  }

  public InputStream getResettedStream() throws IOException {
    this.bufferedInputStream.reset();
    return this.bufferedInputStream;
  }

  public void close() throws IOException {
    this.bufferedInputStream.close();
  }
}
