/*
 * Write operations that register known column attributes and hidden attribute names with an
 * attribute configuration.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;

public interface IFeatureAttributeModification {

  void addKnownColumnAttributes(IColumnAttribute[] attributes);

  void addHiddenAttribute(String hiddenAttributeName);
}
