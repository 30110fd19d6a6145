package gis.shared.shapefile;

import de.gallanix.gis.gisterm.shapefile.ShapeType;

import net.gallanix.commons.core.util.Ensure;

/**
 * Implementation of shape type polygon according to ArcShape specification.
 * <pre>
 * ShapeType = POLYGON
 * Box       Box
 * NumParts  Integer   // # of Parts (1 if not specified)
 * NumPoints Integer   // number of points for all parts
 * Parts     Integer[] // starting point for each part
 * Points    Point[]   // the points for all parts
 * </pre>
 */
public class ArcPolygon extends AbstractArcBoxedParts implements IArcPolygon {

  /**
   * Starts with no parts.
   */
  public ArcPolygon() {
    // Nothing to do.
  }

  /**
   * Constructor for loading ArcPolygon from shapefile
   */
  public ArcPolygon(byte[] rec) {
    super(rec);
  }

  /**
   * The outer part is added first, then the holes in array order. isMultiPolygon treats only the
   * later parts as possible extra outer rings. A null hole element fails when its orientation is
   * read.
   */
  public ArcPolygon(ArcPart outerPart, ArcPart[] holeParts) {
    this();
    Ensure.ensureArgumentNotNull(outerPart);
    Ensure.ensureArgumentNotNull(holeParts);
    addOuterPart(outerPart);
    for (int i = 0; i < holeParts.length; i++) {
      addHolePart(holeParts[i]);
    }
  }

  @Override
  public ShapeType getShapeTypeEnum() {
    return ShapeType.POLYGON;
  }

  @Override
  public void addOuterPart(ArcPart outerPart) {
    ArcPolygonUtilities.addOuterPart(outerPart, this);
  }

  @Override
  public void addHolePart(ArcPart holePart) {
    ArcPolygonUtilities.addHolePart(holePart, this);
  }
}
