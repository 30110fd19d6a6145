/*
 * Writes a map model's locator resource as a mapView element with one locatorResource child, the
 * shape MapViewHandler reads back. Nothing at all is written when no locator resource is set, so
 * the reader then keeps the model's existing value.
 */
package gis.services.persistence.map.view;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.cadenza.core.resources.persistence.ResourcePersister;
import de.gallanix.gis.gisterm.map.IMapModel;

import org.dom4j.Element;

public class MapViewSerializer implements IMapViewPersistanceConstants {
  private final ResourcePersister resourcePersister;

  public MapViewSerializer(IStringResolver resourceResolver) {
    this.resourcePersister = new ResourcePersister(resourceResolver);
  }

  public void serialize(Element parentElement, IMapModel mapModel) {
    final IResource locatorResource = mapModel.getViewProperties().getLocatorResource();
    if (locatorResource == null) {
      return;
    }
    final Element mapViewElement = parentElement.addElement(TAG_MAP_VIEW);
    final Element locatorMapUrlElement = mapViewElement.addElement(TAG_LOCATOR_RESOURCE);
    // The element is the locatorResource tag despite the variable's name; ResourcePersister fills
    // it from the resource.
    resourcePersister.write(locatorMapUrlElement, locatorResource);
  }

}
