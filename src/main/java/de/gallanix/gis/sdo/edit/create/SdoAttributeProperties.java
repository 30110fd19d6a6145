/*
 * Holds the attribute columns and geometry column name for a new SDO table, starting with no
 * attributes and the column name GEOMETRY; neither setter accepts null.
 */
package de.gallanix.gis.sdo.edit.create;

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
    // The list is copied into an array and handed to the array setter; a null list throws a
    // NullPointerException before that setter is reached.
    setAttributes(attributes.toArray(new IColumnAttribute[attributes.size()]));
  }

  public void setAttributes(IColumnAttribute[] attributes) {
    Ensure.ensureArgumentNotNull(attributes);
    // The array is kept as given, not copied, so later changes to it by the caller show here.
    this.attributes = attributes;
  }

  public void setGeometryColumnName(String geometryColumnName) {
    Ensure.ensureArgumentNotNull(geometryColumnName);
    this.geometryColumnName = geometryColumnName;
  }

  public String getGeometryColumnName() {
    return geometryColumnName;
  }

}
