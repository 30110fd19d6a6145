/*
 * Holds the attribute columns and the geometry column name for a new table. It starts with no
 * attributes and with GEOMETRY as the geometry column.
 */
package de.gallanix.gis.sdo.management.layer.create;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.pro.edit.create.IAttributeProperties;

import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class SdoAttributeProperties implements IAttributeProperties {

  private IColumnAttribute[] attributes = new IColumnAttribute[0];
  private String geometryColumnName = "GEOMETRY";

  @Override
  public IColumnAttribute[] getAttributes() {
    return attributes;
  }

  @Override
  public void setAttributes(List<IColumnAttribute> attributes) {
    // Copies the list into a new array and goes through the checked setter, so later changes to
    // the list do not reach the stored attributes.
    setAttributes(attributes.toArray(new IColumnAttribute[attributes.size()]));
  }

  /**
   * The array itself is stored and returned by getAttributes, not a copy; null is rejected.
   */
  public void setAttributes(IColumnAttribute[] attributes) {
    Ensure.ensureArgumentNotNull(attributes);
    this.attributes = attributes;
  }

  public void setGeometryColumnName(String geometryColumnName) {
    Ensure.ensureArgumentNotNull(geometryColumnName);
    this.geometryColumnName = geometryColumnName;
  }

  public String getGeometryColumnName() {
    return this.geometryColumnName;
  }
}
