/*
 * Reads map-markup XML into an IMapModel through SAX. A MapHandler receives the parse events and
 * fills the model, collecting problems in the ErrorAggregator that parse returns. collect instead
 * installs a MapHandler with a parent handler on a reader the caller owns, always with adaptExtent
 * set to true. SAX failures and failures to create a reader become MMLParseException.
 */
package gis.services.mml;

import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.services.mml.map.MapHandler;
import gis.shared.util.GisTermXMLReaderFactory;

import java.io.IOException;
import java.io.Reader;

import net.gallanix.commons.core.util.Ensure;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

public class MMLParser {

  private final IMapPersistenceConfiguration configuration;

  public MMLParser(final IMapPersistenceConfiguration configuration) {
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
  }

  public void collect(final XMLReader parser, final ContentHandler parentHandler, final ErrorAggregator errorAggregator, final IMapModel mapModel) {
    parser.setContentHandler(new MapHandler(parser, parentHandler, mapModel, errorAggregator, true, configuration));
  }

  /**
   * The InputSource is built before the model's null check, and a null model throws through
   * Ensure. If the document has no map tag, the message is appended to the aggregator and an
   * exception is still thrown, so the caller never receives the aggregator in that case.
   */
  public ErrorAggregator parse(final Reader xmlReader, final IMapModel mapModel, final boolean adaptExtent) throws MMLParseException, IOException {
    final ErrorAggregator errorMessage = new ErrorAggregator();

    final InputSource inputSource = new InputSource(xmlReader);

    Ensure.ensureArgumentNotNull(mapModel);

    final XMLReader parser = createXmlReader();
    final MapHandler mapHandler = new MapHandler(parser, null, mapModel, errorMessage, adaptExtent, configuration);

    parseXml(parser, inputSource, mapHandler);
    if (!mapHandler.hasMapTag()) {
      errorMessage.append("No valid MML file, because <map> tag is missing.");
      throw new MMLParseException("No valid MML file, because <map> tag is missing.");
    }
    return errorMessage;
  }

  /**
   * Both SAX exception types are wrapped the same way, with the SAX exception as cause.
   * IOException from the reader propagates unchanged.
   */
  private void parseXml(final XMLReader xmlReader, final InputSource inputSource, final ContentHandler contentHandler) throws MMLParseException, IOException {
    try {
      xmlReader.setContentHandler(contentHandler);
      xmlReader.parse(inputSource);
    }
    catch (final SAXParseException e) {
      throw new MMLParseException(e);
    }
    catch (final SAXException e) {
      throw new MMLParseException(e);
    }
  }

  /**
   * Any exception from the factory is wrapped with the cause attached.
   */
  private XMLReader createXmlReader() throws MMLParseException {
    XMLReader parser = null;
    try {
      parser = GisTermXMLReaderFactory.createXMLReader();
    }
    catch (final Exception e) {
      throw new MMLParseException("Unable to create XMLReader: ", e);
    }
    return parser;
  }

}
