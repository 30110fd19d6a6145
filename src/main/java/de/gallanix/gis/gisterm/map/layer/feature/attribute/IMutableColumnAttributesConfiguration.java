/*
 * Mutable store of known column attributes and hidden attribute names;
 * FeatureAttributeConfiguration reads known attributes by name, asks whether a name is hidden or
 * known, and adds entries to both.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;

public interface IMutableColumnAttributesConfiguration {

  IColumnAttribute getKnownAttribute(String name);

  IColumnAttribute[] getKnownAttributes();

  boolean isHiddenAttributeName(String attributeName);

  boolean isKnownAttributeName(String attributeName);

  void addHiddenAttribute(String hiddenAttributeName);

  void addKnownAttributes(IColumnAttribute[] attributes);

  void setAttributes(ILayerAttributeList attributeList);
}
