/*
 * Pairs attribute descriptions with rows of attribute values for a shapefile query. Both arrays
 * are required to be non-null and are stored by reference, not copied.
 */
package gis.gisterm.management;

import de.gallanix.lib.attribute.IAtomicAttributeDescription;

import net.gallanix.commons.core.util.Ensure;

public class ShapefileQueryAttributeValueList {

  /**
   * EMPTY has no attributes but one empty value row, so its value array has length 1, not 0.
   */
  public static final ShapefileQueryAttributeValueList EMPTY = new ShapefileQueryAttributeValueList(
      new IAtomicAttributeDescription[0], new Object[][] { new Object[0] });

  private final Object[][] attributeValues;
  private final IAtomicAttributeDescription[] attributes;

  public ShapefileQueryAttributeValueList(IAtomicAttributeDescription[] attributes, Object[][] attributeValues) {
    Ensure.ensureArgumentNotNull(attributes);
    Ensure.ensureArgumentNotNull(attributeValues);
    this.attributes = attributes;
    this.attributeValues = attributeValues;
  }

  public IAtomicAttributeDescription[] getAttributes() {
    return this.attributes;
  }

  public Object[][] getAttributeValues() {
    return this.attributeValues;
  }
}
