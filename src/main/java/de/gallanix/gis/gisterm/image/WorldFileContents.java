/*
 * Holds the six numbers of a world file and turns them into a pixel-to-world affine transform. The
 * constructor rejects any set whose transform cannot be inverted. That is why
 * createInverseTransformation treats a failure as unreachable. getWorldLocation pairs this object
 * with an image size in a RotatedWorldImageLocation, which uses both transforms.
 */
package de.gallanix.gis.gisterm.image;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class WorldFileContents implements IWorldFileContents, IAffineTransformationParameters {

  private final double xResolution;
  private final double negativeYResolution;
  private final double rotationXParameter;
  private final double rotationYParameter;
  private final double minX;
  private final double maxY;

  /**
   * The array must hold at least six values in file order: x resolution, the two rotation terms, y
   * resolution, then the x and y of the origin.
   */
  public WorldFileContents(double[] values) throws WorldFileFormatException {
    this.xResolution = values[0];
    this.negativeYResolution = values[3];
    this.rotationXParameter = values[1];
    this.rotationYParameter = values[2];
    this.minX = values[4];
    this.maxY = values[5];
    try {
      // Inverted only as a check; for example, setting the four resolution and rotation values to
      // zero gives a zero determinant and is rejected here.
      createAffineTransformation().invert();
    }
    catch (NoninvertibleTransformException exception) {
      throw new WorldFileFormatException("affine Transformation ist nicht invertierbar", exception); //$NON-NLS-1$
    }
  }

  public double getMaxY() {
    return maxY;
  }

  public double getMinX() {
    return minX;
  }

  public double getNegativeYResolution() {
    return negativeYResolution;
  }

  public double getRotationYParameter() {
    return rotationYParameter;
  }

  public double getRotationXParameter() {
    return rotationXParameter;
  }

  public double getXResolution() {
    return xResolution;
  }

  @Override
  public IWorldImageLocation getWorldLocation(Dimension imageSize) {
    return new RotatedWorldImageLocation(this, imageSize);
  }

  @Override
  public boolean isRotated() {
    // Exact comparison with zero, so any nonzero rotation term, however tiny, marks the image as
    // rotated.
    return rotationXParameter != 0.0 || rotationYParameter != 0.0;
  }

  @Override
  public AffineTransform createAffineTransformation() {
    // AffineTransform takes m00, m10, m01, m11, m02, m12 in that order. So value 1 shears y by
    // pixel column, and value 2 shears x by pixel row.
    return new AffineTransform(
        xResolution,
        rotationXParameter,
        rotationYParameter,
        negativeYResolution,
        minX,
        maxY);
  }

  @Override
  public AffineTransform createInverseTransformation() {
    try {
      // Builds a fresh inverse each call; the constructor's check guarantees this succeeds.
      return createAffineTransformation().createInverse();
    }
    catch (NoninvertibleTransformException eiex) {
      throw new UnreachableCodeReachedException("(ip)", eiex); //$NON-NLS-1$
    }
  }
}
