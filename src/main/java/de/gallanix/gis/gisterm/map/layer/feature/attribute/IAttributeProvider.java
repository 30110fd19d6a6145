/*
 * Lists the column attributes of features, gives one attribute's value for a feature, and finds an
 * attribute by name.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IBasicFeature;

public interface IAttributeProvider {

  public IColumnAttribute[] getColumnAttributes();

  public Object getAttributeValue(IBasicFeature feature, IColumnAttribute attribute);

  public IColumnAttribute getAttribute(String name);
}
