/*
 * Holds an edit geometry together with its attribute array; neither reference can be replaced
 * after construction.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.lib.attribute.Attribute;

public class EditObject implements IEditObject {

  private final EditGeometry geometry;
  private final Attribute[] attributes;

  public EditObject(EditGeometry geometry, Attribute[] attributes) {
    this.attributes = attributes;
    this.geometry = geometry;
  }

  @Override
  public EditGeometry getGeometry() {
    return geometry;
  }

  @Override
  public Attribute[] getAttributes() {
    // Returns the stored array itself, so changes made by a caller show up in this object.
    return attributes;
  }

  @Override
  public int getAttributeCount() {
    // A null attribute array counts as zero attributes, so callers can use the count without a
    // null check.
    return attributes == null ? 0 : attributes.length;
  }

}
