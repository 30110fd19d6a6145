/*
 * Adapts a java.awt AffineTransform to the ICoordinateTransformer interface, applying the
 * transform it was given to point arrays unchanged.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.util.ICoordinateTransformer;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public final class AffineCoordinateTransformer implements ICoordinateTransformer {

  private final AffineTransform inverseTransformation;

  public AffineCoordinateTransformer(final AffineTransform inverseTransformation) {
    this.inverseTransformation = inverseTransformation;
  }

  @Override
  public void transform(
      final Point2D.Double[] source,
      final int srcOff,
      final Point2D.Double[] dest,
      final int dstOff,
      final int numPts) {
    // Writes numPts results into dest from dstOff on.
    inverseTransformation.transform(source, srcOff, dest, dstOff, numPts);
  }
}
