package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.util.IVisibleColumnAttributeCollection;

/**
 * Attribute metadata exposed for display.
 */
public interface IFeatureAttributeConfiguration extends IVisibleColumnAttributeCollection {
  
  String getDisplayName(String attributeName);
  
  IColumnAttribute[] getAllColumnAttributes();
}
