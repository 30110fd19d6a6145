/*
 * Adds rings to a polygon in a fixed orientation. Outer parts are kept clockwise and holes are
 * kept not clockwise, as judged by ArcPart.isClockwise. When a part points the wrong way, its
 * coordinates are reversed into a new ArcPart.
 */
package gis.shared.shapefile;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;

/**
 * Utility class for polygons
 */
public class ArcPolygonUtilities {

  public static void addOuterPart(ArcPart outerPart, AbstractArcBoxedParts polygon) {
    if (outerPart.isClockwise()) {
      polygon.addPart(outerPart);
    }
    else {
      polygon.addPart(getInvertedDirectionArcPart(outerPart));
    }
  }

  public static void addHolePart(ArcPart holePart, AbstractArcBoxedParts polygon) {
    if (holePart.isClockwise()) {
      polygon.addPart(getInvertedDirectionArcPart(holePart));
    }
    else {
      polygon.addPart(holePart);
    }
  }

  private static ArcPart getInvertedDirectionArcPart(ArcPart arcPart) {
    BasicCoordinateSequence coordinates = arcPart.getCoordinates();
    return new ArcPart(coordinates.getInvertedDirection());
  }

  /**
   * Part 0 is skipped as the outer ring, and any later clockwise part marks a further outer ring.
   * Zero or one part gives false.
   */
  public static boolean isMultiPolygon(AbstractArcBoxedParts arcPolygon) {
    for (int i = 1; i < arcPolygon.getNumParts(); i++) {
      if (arcPolygon.getPart(i).isClockwise()) {
        return true;
      }
    }
    return false;
  }
}
