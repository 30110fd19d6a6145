package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.util.IVisibleColumnAttributeCollection;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.virtual.VirtualAttribute;

/**
 * Attribute metadata exposed for display.
 */
public interface IFeatureAttributeConfiguration extends IVisibleColumnAttributeCollection {
  
  String getDisplayName(String attributeName);
  
  IColumnAttribute[] getAllColumnAttributes();

  /**
   * The geometry-derived attributes the layer offers; empty if none.
   */
  VirtualAttribute[] getVirtualAttributes();

  void setVirtualAttributes(VirtualAttribute[] virtualAttributes);

  /**
   * Reads the values of the real and virtual attributes of this configuration.
   */
  default IAttributeProvider getAttributeProvider() {
    return new AttributeProvider(this);
  }
}
