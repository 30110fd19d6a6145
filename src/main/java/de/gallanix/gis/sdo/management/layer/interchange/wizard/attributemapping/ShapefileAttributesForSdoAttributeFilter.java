/*
 * Holds a fixed array of Shapefile attributes, stored as passed in, and returns for any SDO
 * attribute the ones ShapefileAttributeForSdoAttributePredicate accepts. These are the candidate
 * source columns for that SDO column.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;

import net.gallanix.commons.core.util.ArrayUtilities;

public class ShapefileAttributesForSdoAttributeFilter {

  private final IShapefileAttributeDescription[] shapefileAttributeDescriptions;

  public ShapefileAttributesForSdoAttributeFilter(
      IShapefileAttributeDescription[] shapefileAttributeDescriptions) {
    this.shapefileAttributeDescriptions = shapefileAttributeDescriptions;
  }

  /**
   * A new predicate is built on every call, because each one is bound to a single SDO attribute.
   */
  public IShapefileAttributeDescription[] filterMatchingShapefileAttributes(
      ISdoAttributeDescription sdoAttributeDescription) {
    return ArrayUtilities.filter(
        shapefileAttributeDescriptions,
        new ShapefileAttributeForSdoAttributePredicate(sdoAttributeDescription));
  }

}
