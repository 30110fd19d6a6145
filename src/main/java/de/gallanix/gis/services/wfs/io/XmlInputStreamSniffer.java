/*
 * Reads just far enough into an XML stream to learn the local name of its first element, then lets
 * the caller rewind and read the whole stream. The constructor buffers and marks the input.
 * readFirstTagName aborts a SAX parse at the first start tag. getResettedStream rewinds to the
 * mark and returns the same buffered stream.
 */
package de.gallanix.gis.services.wfs.io;

import de.gallanix.lib.io.DisyIOException;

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

  private final BufferedInputStream bufferedInputStream;

  public XmlInputStreamSniffer(InputStream inputStream) {
    Ensure.ensureArgumentNotNull(inputStream);
    bufferedInputStream = new BufferedInputStream(inputStream);
    // Marks the start with a limit of 9216 bytes. If the parser reads ahead further than that, the
    // mark may be dropped and reset then fails with an IOException.
    bufferedInputStream.mark(9 * 1024);
  }

  public String readFirstTagName() throws DisyIOException, IOException {
    try {
      // Sentinel created once per call and compared by identity below, so that the deliberate
      // abort can be told apart from a real parse error.
      final SAXException finishedException = new SAXException("finished");
      final String[] firstTagName = new String[1];
      try {
        final SAXParser parser = GisTermXMLReaderFactory.getSaxParserFactory().newSAXParser();
        // Wrapper that ignores close, so the parser cannot close the buffered stream and
        // getResettedStream can still reset it.
        FilterInputStream unclosableStream = new FilterInputStream(bufferedInputStream) {
          @Override
          public void close() throws IOException {
            // do nothing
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
        // Only the sentinel means success; any other SAX error, such as malformed XML before the
        // first tag, is rethrown wrapped.
        if (e == finishedException) {
          return firstTagName[0];
        }
        throw new DisyIOException(e);
      }
      // Reached only if parse returns normally, which means no start tag ever reached the handler.
      throw new UnreachableCodeReachedException();
    }
    catch (ParserConfigurationException e) {
      throw new DisyIOException(e);
    }
    catch (FactoryConfigurationError e) {
      throw new DisyIOException(e);
    }
  }

  public InputStream getResettedStream() throws IOException {
    bufferedInputStream.reset();
    return bufferedInputStream;
  }

  public void close() throws IOException {
    bufferedInputStream.close();
  }
}
