/*
 * Abstracts finding a column attribute by its raw attribute name.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;

public interface IColumnAttributeCollection {

  public IColumnAttribute getColumnAttribute(String rawAttributeName);
}
