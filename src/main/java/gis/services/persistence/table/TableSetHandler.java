/*
 * Takes over a SAX parser while a tables element is read, starting a fresh TableHandler for each
 * table element and collecting the finished configurations by table ID. collect clears earlier
 * results and must be called before the tables element's children arrive; on its end tag the
 * parser goes back to the parent handler, and getTableConfiguration then looks tables up by the
 * IDs written during serialization.
 */
package gis.services.persistence.table;

import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.services.persistence.util.AbstractXmlHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TableSetHandler extends AbstractXmlHandler {

  private final Locator locator;

  private TableHandler tableHandler;

  private final ContentHandler parent;

  private final XMLReader parser;

  private final ErrorAggregator errorMessage;

  private final Map<Integer, TableConfiguration> ktModels = new HashMap<Integer, TableConfiguration>();

  public TableSetHandler(XMLReader parser, ContentHandler parent, ErrorAggregator errorMessage,
      Locator locator) {
    this.errorMessage = errorMessage;
    this.parser = parser;
    this.parent = parent;
    this.locator = locator;
  }

  public void collect() {
    ktModels.clear();
    parser.setContentHandler(this);
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    super.endElement(uri, localName, qName);
    if (localName.equals(IGisTableXmlConstants.TAG_TABLE)) {
      // A table whose header was rejected has no configuration and is left out; a later table with
      // the same ID replaces an earlier one.
      if (tableHandler.hasConfiguration()) {
        final TableConfiguration configuration = tableHandler.getConfiguration();
        ktModels.put(configuration.getKey(), configuration);
      }
    } else if ("tables".equals(localName)) {
      parser.setContentHandler(parent);
    }
  }

  @Override
  protected void handleStartElement(String nameSpaceURI, String localName, String qName,
      Attributes attr) {
    if (IGisTableXmlConstants.TAG_TABLE.equals(localName)) {
      tableHandler = new TableHandler(errorMessage);
      tableHandler.collect(parser, this, attr, locator);
    }
  }

  public TableConfiguration getTableConfiguration(Integer key) {
    return ktModels.get(key);
  }

}
