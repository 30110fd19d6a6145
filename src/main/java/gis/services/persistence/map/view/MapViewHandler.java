/*
 * SAX handler that takes over parsing of a map view section, remembers the locator map it names,
 * and sets that map on the map model's view properties when the section ends. collectContent
 * installs it as the reader's content handler. At the closing mapView tag it applies what it read
 * and gives control back to the parent handler passed in. A locatorResource element wins over the
 * older locatorMapUrl text element, which is instead turned into a URL resource through the
 * resource root registry.
 */
package gis.services.persistence.map.view;

import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.cadenza.core.resources.UrlResource;
import de.gallanix.cadenza.core.resources.persistence.ResourcePersister;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.launch.GisStartupDataInitializer;
import de.gallanix.gis.gisterm.resources.IUrlResourceRootRegistry;
import de.gallanix.lib.io.XmlParseException;

import gis.gisterm.GisTerm;
import gis.services.persistence.util.AbstractXmlHandler;

import java.net.URL;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MapViewHandler extends AbstractXmlHandler implements IMapViewPersistanceConstants {

  private final XMLReader parser;
  private final ContentHandler parent;
  private final IMapModel mapModel;
  /**
   * Text of a locatorMapUrl element; it stays null when the section has none.
   */
  private UnresolvedPath locatorMapPath = null;
  private final IUrlResourceRootRegistry resourceRootRegistry;
  private final ResourcePersister resourcePersister;
  private IResource locatorResource;

  public MapViewHandler(XMLReader parser, ContentHandler parent, IMapModel mapModel, IUrlResourceRootRegistry resourceRootRegistry, IStringResolver resourceResolver) {
    this.parser = parser;
    this.parent = parent;
    this.mapModel = mapModel;
    this.resourceRootRegistry = resourceRootRegistry;
    this.resourcePersister = new ResourcePersister(resourceResolver);
  }

  public void collectContent() {
    parser.setContentHandler(this);
  }

  @Override
  protected void handleStartElement(String nameSpaceURI, String localName, String name, Attributes attr)
      throws XmlParseException {
    if (TAG_LOCATOR_RESOURCE.equals(localName)) {
      // Built from the element's filePath and urlPath attributes; a later locatorResource element
      // in the same section replaces an earlier one.
      locatorResource = resourcePersister.read(localName, attr.getValue("filePath"), attr.getValue("urlPath"));
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    super.endElement(uri, localName, qName);
    if (TAG_LOCATOR_MAP_URL.equals(localName)) {
      this.locatorMapPath = new UnresolvedPath(getCharContents());
    } else if (TAG_MAP_VIEW.equals(localName)) {
      applyContentToMapModel();
      // Handing the reader back is what ends this handler's turn; without it, elements after the
      // mapView section would still arrive here and never reach the parent.
      this.parser.setContentHandler(parent);
    }
  }

  public void applyContentToMapModel() {
    // When both tags are present, the resource from locatorResource is used and the legacy path is
    // ignored.
    if (locatorResource != null) {
      mapModel.getViewProperties().setLocatorResource(locatorResource);
      return;
    }
    if (locatorMapPath == null) {
      return;
    }
    // Only the legacy path reaches this point: its path string is resolved to a URL using the
    // Cadenza model and the resource root registry, and the unresolved path is stored alongside
    // that URL in the resource.
    final ICadenzaModel cadenzaModel = GisTerm.getModel().getCadenzaModel();
    final URL locatorUrl = GisStartupDataInitializer.createMapUrlFromConfigString(cadenzaModel,
        resourceRootRegistry, locatorMapPath.getPathString());
    final IResource resource = new UrlResource(locatorUrl, locatorMapPath);
    mapModel.getViewProperties().setLocatorResource(resource);
  }

}
