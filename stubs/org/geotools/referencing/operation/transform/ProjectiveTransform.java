/*
 * Stand-in for GeoTools' org.geotools.referencing.operation.transform.ProjectiveTransform (not
 * served by Maven Central): a two dimensional affine transform as a math transform.
 */
package org.geotools.referencing.operation.transform;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

import org.geotools.referencing.operation.LinearTransform;
import org.opengis.referencing.operation.MathTransform;

public class ProjectiveTransform extends AbstractMathTransform implements LinearTransform {

  private final AffineTransform transform;

  protected ProjectiveTransform(AffineTransform transform) {
    this.transform = new AffineTransform(transform);
  }

  /**
   * Always builds a new ProjectiveTransform, where GeoTools may return an identity transform or a
   * two-dimensional subclass.
   */
  public static LinearTransform create(AffineTransform transform) {
    return new ProjectiveTransform(transform);
  }

  @Override
  public void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts) {
    transform.transform(srcPts, srcOff, dstPts, dstOff, numPts);
  }

  @Override
  public boolean isIdentity() {
    return transform.isIdentity();
  }

  @Override
  public MathTransform inverse() throws org.opengis.referencing.operation.NoninvertibleTransformException {
    try {
      return new ProjectiveTransform(transform.createInverse());
    }
    catch (NoninvertibleTransformException e) {
      throw new org.opengis.referencing.operation.NoninvertibleTransformException(e.getMessage());
    }
  }
}
