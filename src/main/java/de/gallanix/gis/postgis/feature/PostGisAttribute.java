/*
 * Holds one column value of a PostGIS feature, in final fields, together with the description of
 * its column.
 */
package de.gallanix.gis.postgis.feature;

import de.gallanix.gis.postgis.attribute.IPostGisAttribute;
import de.gallanix.gis.postgis.attribute.IPostGisAttributeDescription;

import net.gallanix.commons.core.util.ObjectUtilities;

public class PostGisAttribute implements IPostGisAttribute {

  private final Object value;
  private final IPostGisAttributeDescription attributeDescription;

  public PostGisAttribute(IPostGisAttributeDescription attributeDescription, Object value) {
    this.attributeDescription = attributeDescription;
    this.value = value;
  }

  @Override
  public IPostGisAttributeDescription getAttributeDescription() {
    return attributeDescription;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public boolean equals(Object obj) {
    // Compares description and value against any IPostGisAttribute implementation, not only this
    // class.
    if (obj instanceof IPostGisAttribute) {
      IPostGisAttribute featureAttribute = (IPostGisAttribute) obj;
      return ObjectUtilities.equals(attributeDescription, featureAttribute.getAttributeDescription())
          && ObjectUtilities.equals(value, featureAttribute.getValue());
    }
    return false;
  }

  /**
   * Hashes only the value's string form and ignores the description, so attributes of different
   * columns holding the same value share a hash code.
   */
  @Override
  public int hashCode() {
    // values may be null for SQL NULL columns
    return value == null ? 0 : value.toString().hashCode();
  }
}
