/*
 * Reads one "layerGroup" element from a SAX stream and turns it into a GroupTheme added to the
 * shared theme list. collect takes over the parser from the parent handler and reads the enabled
 * flags. Nested "layer" elements go to a LayerHandler that adds to collectedLayers, while the name
 * and id are captured as their end tags pass. When "groupThemeSpecials" starts, the theme is built
 * from what was read so far and its specials go to a DOM builder. The parent handler gets the
 * parser back at the end of "layerGroup".
 */
package gis.services.persistence.themes;

import com.devsphere.xml.saxdomix.SDXBuilder;

import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.gisterm.gcore.GenericLayer;
import gis.services.persistence.layer.xml.load.LayerHandler;
import gis.services.persistence.layer.xml.load.LayerToListAddStrategy;
import gis.services.persistence.table.TableSetHandler;
import gis.services.persistence.themes.annexes.GroupThemeSpecialsDomController;
import gis.services.persistence.util.AbstractXmlHandler;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ThemeHandler extends AbstractXmlHandler {

  private final ErrorAggregator errorMessage;
  private XMLReader xmlReader;
  private ContentHandler parentHandler;
  private List<GenericLayer> collectedLayers;
  private String groupName;
  private String groupId;
  private boolean isEnabled;
  private TableSetHandler tableSet;
  private final List<ITheme> themeList;
  private final IMapPersistenceConfiguration configuration;

  private boolean legendPrintEnabled;

  public ThemeHandler(IMapPersistenceConfiguration configuration, 
      ErrorAggregator errorMessage, List<ITheme> themeList) {
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
    this.errorMessage = errorMessage;
    this.themeList = themeList;
  }

  public void collect(XMLReader parser, ContentHandler parent, Attributes attr,
      TableSetHandler tableSetHandler) {
    // Clears state left over from an earlier group before this handler reads the next one.
    reset();
    tableSet = tableSetHandler;
    xmlReader = parser;
    parentHandler = parent;
    parser.setContentHandler(this);
    // Both flags are read as optional attributes with true as the default. Problems are reported
    // through the shared ErrorAggregator.
    isEnabled = readOptionalAttribute(attr,
        "enabled",
        true,
        errorMessage);
    legendPrintEnabled = readOptionalAttribute(attr,
        "legendPrintEnabled",
        true,
        errorMessage);
  }

  private void reset() {
    collectedLayers = new ArrayList<>();
    groupName = null;
    groupId = null;
    isEnabled = true;
    legendPrintEnabled = true;
  }

  @Override
  protected void handleStartElement(String nameSpaceURI, String localName,
      String name, Attributes attr) throws SAXException,
      XmlParseException
  {
    super.handleStartElement(nameSpaceURI, localName, name, attr);
    if ("layer".equals(localName)) {
      // This handler is passed as parent, so the layer handler can give the parser back once its
      // layer is read. LayerToListAddStrategy appends each loaded layer to collectedLayers in
      // document order.
      final LayerHandler layerHandler = new LayerHandler(configuration, 
          errorMessage, new LayerToListAddStrategy(collectedLayers));
      layerHandler.collect(xmlReader, this, attr, tableSet);
    }
    if (IGroupThemeXmlConstants.TAG_GROUP_THEME_SPECIALS.equals(localName)) {
      // The group theme is created and registered at this point. Only layers, name and id read
      // before the specials tag end up in it, which matches the order GroupThemeSerializer writes
      // them in.
      GroupThemeSpecialsDomController mapDomController = new GroupThemeSpecialsDomController();
      applyToThemeModel(mapDomController);
      // All following SAX events go to the SDX builder, which passes them to the DOM controller
      // that now knows the active group theme.
      SDXBuilder builder = new SDXBuilder(this, mapDomController);
      xmlReader.setContentHandler(builder);
      builder.startDocument();
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName)
      throws SAXException
  {
    super.endElement(uri, localName, qName);
    // Name and id come from the character content gathered for the element that just ended.
    if (IGroupThemeXmlConstants.TAG_GROUP_NAME.equals(localName)) {
      groupName = getCharContents();
    } else if (IGroupThemeXmlConstants.TAG_GROUP_ID.equals(localName)) {
      groupId = getCharContents();
    } else if ("layerGroup".equals(localName)) {
      xmlReader.setContentHandler(parentHandler);
    }
  }

  private void applyToThemeModel(
      final GroupThemeSpecialsDomController domController)
  {
    // The GroupTheme gets a snapshot array of the layers collected so far. Name and id are set
    // only if their elements were read, and the theme is appended to the caller's list.
    final GenericLayer[] layers = collectedLayers
        .toArray(new GenericLayer[collectedLayers.size()]);
    GroupTheme collectedTheme = new GroupTheme(layers);
    if (groupName != null) {
      collectedTheme.setName(groupName);
    }
    if (groupId != null) {
      collectedTheme.setId(groupId);
    }
    collectedTheme.setVisible(isEnabled);
    collectedTheme.setLegendPrintEnabled(legendPrintEnabled);
    themeList.add(collectedTheme);
    
    domController.setActiveGroupTheme(collectedTheme);
  }
}
