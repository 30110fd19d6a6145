/*
 * Reads a layer configuration XML file with SAX and collects the themes it describes. Each parse
 * starts a fresh error aggregator and theme list, creates a reader with this handler as its
 * content handler, and builds a table set handler. A layer element goes to a LayerHandler, whose
 * layers are wrapped as themes in the shared list. A layerGroup element goes to a ThemeHandler
 * that fills the same list, and a tables element goes to the table set handler. getTheme then
 * returns the first collected theme, and an optional legend stream is passed to each layer handler
 * during the parse.
 */
package gis.services.persistence.layer.xml.load;

import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.services.persistence.table.TableSetHandler;
import gis.services.persistence.themes.ThemeHandler;
import gis.services.persistence.util.AbstractXmlHandler;
import gis.shared.util.GisTermXMLReaderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import net.gallanix.commons.core.util.Ensure;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LayerConfigurationHandler extends AbstractXmlHandler {

  /**
   * Passed unchanged to every layer and group handler created while parsing.
   */
  private final IMapPersistenceConfiguration configuration;

  private Locator locator;
  private ErrorAggregator errorAggregator;
  private TableSetHandler tableSetHandler;
  private XMLReader xmlReader;
  /**
   * Reset by each parse; the layer and group handlers add to this list and getTheme reads from it.
   */
  private List<ITheme> addedThemes;

  /**
   * Set only for the duration of the two-stream parse and handed to every LayerHandler created
   * meanwhile.
   */
  private InputStream legendStream;

  public LayerConfigurationHandler(IMapPersistenceConfiguration configuration) {
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
  }

  public void parse(InputSource layerInputSource) throws XmlParseException, IOException {
    errorAggregator = new ErrorAggregator();
    addedThemes = new ArrayList<ITheme>();
    try {
      xmlReader = GisTermXMLReaderFactory.createXMLReader();
      // Built with a null locator so a table set handler exists even if the parser never calls
      // setDocumentLocator.
      tableSetHandler = new TableSetHandler(xmlReader, this, errorAggregator, null);
      xmlReader.setContentHandler(this);
      xmlReader.parse(layerInputSource);
    }
    catch (SAXException e) {
      // Both parser setup and SAX failures surface as XmlParseException; IOException passes
      // through unchanged.
      throw new XmlParseException(e);
    }
    catch (ParserConfigurationException e) {
      throw new XmlParseException(e);
    }
  }

  public void parse(InputStream layerStream, InputStream legendStream) throws XmlParseException, IOException {
    this.legendStream = legendStream;
    parse(new InputSource(layerStream));
    // Cleared after a normal return, so a later parse(InputSource) call runs without this legend
    // stream.
    this.legendStream = null;
  }

  @Override
  public void setDocumentLocator(Locator aLocator) {
    locator = aLocator;
    // Rebuilt so the table set handler can report positions from the locator the parser supplied.
    tableSetHandler = new TableSetHandler(xmlReader, this, errorAggregator, locator);
  }

  public ITheme getTheme() {
    // Only the first collected theme is returned; a file with several layers yields the one read
    // first.
    return addedThemes.isEmpty() ? null : addedThemes.get(0);
  }

  @Override
  protected void handleStartElement(String nameSpaceURI, String localName, String qName, Attributes attr)
      throws SAXException, XmlParseException {
    if ("layer".equals(localName)) {
      // The strategy turns each layer the handler reads into a LayerTheme in addedThemes.
      LayerHandler layerHandler = new LayerHandler(
          configuration,
          errorAggregator,
          new ThemeToListAddStrategy(addedThemes));
      layerHandler.setLegendStream(legendStream);
      layerHandler.collect(xmlReader, this, attr, tableSetHandler);
    }
    else if ("layerGroup".equals(localName)) {
      ThemeHandler groupHandler = new ThemeHandler(configuration, errorAggregator, addedThemes);
      groupHandler.collect(xmlReader, this, attr, tableSetHandler);
    }
    else if (localName.equals("tables")) {
      tableSetHandler.collect();
    }
  }
}
