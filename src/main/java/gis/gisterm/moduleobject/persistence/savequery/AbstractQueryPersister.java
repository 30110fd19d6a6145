/*
 * Fixes the load sequence for subclasses: the subclass builds a layer from the element, then the
 * optional activeLayer attribute sets the layer's active query mode. When that attribute is
 * absent, the mode the data provider already has is kept. A null layer from the subclass is
 * returned as is.
 */
package gis.gisterm.moduleobject.persistence.savequery;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.map.layer.IMapLayer;

import org.dom4j.Element;

public abstract class AbstractQueryPersister implements IQueryPersister {

  @Override
  public final IMapLayer load(Element typeElement) throws XmlParseException {
    final IMapLayer layer = prepareLayer(typeElement);
    if (layer == null) {
      return null;
    }
    final boolean activeQuery = ElementUtilities.getBooleanAttributeValue(typeElement, "activeLayer", layer
        .getDataProvider().isActiveQueryMode());
    layer.getDataProvider().setActiveQueryMode(activeQuery);
    return layer;
  }

  protected abstract IMapLayer prepareLayer(Element typeElement) throws XmlParseException;

}
