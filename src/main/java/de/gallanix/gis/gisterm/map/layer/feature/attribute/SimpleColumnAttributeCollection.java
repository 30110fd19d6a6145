/*
 * Wraps a fixed array of column attributes and finds one by exact name with a linear scan.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;

import net.gallanix.commons.core.util.Ensure;

public class SimpleColumnAttributeCollection implements IColumnAttributeCollection {

  private final IColumnAttribute[] attributes;

  public SimpleColumnAttributeCollection(IColumnAttribute[] attributes) {
    Ensure.ensureArgumentNotNull(attributes);
    Ensure.ensureArgumentArrayContentsNotNull(attributes);
    this.attributes = attributes;
  }

  @Override
  public IColumnAttribute getColumnAttribute(String columnName) {
    // Returns the first match in array order, or null when no name equals columnName. The
    // constructor checked the contents for null, so getName is called on real elements.
    for (IColumnAttribute attribute : attributes) {
      if (attribute.getName().equals(columnName)) {
        return attribute;
      }
    }
    return null;
  }
}
