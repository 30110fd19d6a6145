/*
 * Holds the attribute definitions of the new shapefile as an array, starting empty. The list
 * setter copies into a new array and delegates to the array setter, which rejects null. The array
 * setter stores its argument as given, and the getter returns that same array.
 */
package de.gallanix.gis.shapefile.edit.createfile;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.pro.edit.create.IAttributeProperties;

import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class ShapefileAttributeProperties implements IAttributeProperties {

  private IColumnAttribute[] attributes = new IColumnAttribute[] {};

  @Override
  public IColumnAttribute[] getAttributes() {
    return attributes;
  }

  @Override
  public void setAttributes(List<IColumnAttribute> attributes) {
    // A null list fails with a NullPointerException here, before the Ensure check in the array
    // setter is reached.
    setAttributes(attributes.toArray(new IColumnAttribute[attributes.size()]));
  }

  public void setAttributes(IColumnAttribute[] attributes) {
    Ensure.ensureArgumentNotNull(attributes);
    this.attributes = attributes;
  }
}
