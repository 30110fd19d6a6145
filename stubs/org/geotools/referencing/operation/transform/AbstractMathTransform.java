/*
 * Stand-in for GeoTools' org.geotools.referencing.operation.transform.AbstractMathTransform (not
 * served by Maven Central): base of two dimensional transforms; subclasses transform arrays of
 * x, y pairs, all other forms are derived from that.
 */
package org.geotools.referencing.operation.transform;

import org.opengis.geometry.DirectPosition;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.Matrix;
import org.opengis.referencing.operation.NoninvertibleTransformException;
import org.opengis.referencing.operation.TransformException;

public abstract class AbstractMathTransform implements MathTransform {

  @Override
  public int getSourceDimensions() {
    // Fixed at 2 here for source and target, where GeoTools leaves both dimension getters to
    // subclasses.
    return 2;
  }

  @Override
  public int getTargetDimensions() {
    return 2;
  }

  @Override
  public abstract void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts)
      throws TransformException;

  @Override
  public void transform(float[] srcPts, int srcOff, float[] dstPts, int dstOff, int numPts)
      throws TransformException {
    double[] buffer = toDoubles(srcPts, srcOff, numPts);
    transform(buffer, 0, buffer, 0, numPts);
    for (int i = 0; i < buffer.length; i++) {
      dstPts[dstOff + i] = (float) buffer[i];
    }
  }

  @Override
  public void transform(float[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts)
      throws TransformException {
    transform(toDoubles(srcPts, srcOff, numPts), 0, dstPts, dstOff, numPts);
  }

  @Override
  public void transform(double[] srcPts, int srcOff, float[] dstPts, int dstOff, int numPts)
      throws TransformException {
    double[] buffer = new double[2 * numPts];
    transform(srcPts, srcOff, buffer, 0, numPts);
    for (int i = 0; i < buffer.length; i++) {
      dstPts[dstOff + i] = (float) buffer[i];
    }
  }

  private static double[] toDoubles(float[] points, int offset, int numPts) {
    double[] buffer = new double[2 * numPts];
    for (int i = 0; i < buffer.length; i++) {
      buffer[i] = points[offset + i];
    }
    return buffer;
  }

  @Override
  public DirectPosition transform(DirectPosition ptSrc, DirectPosition ptDst) throws TransformException {
    double[] point = {ptSrc.getOrdinate(0), ptSrc.getOrdinate(1)};
    transform(point, 0, point, 0, 1);
    // With a null ptDst this overwrites ptSrc, where the GeoAPI contract allocates a new position.
    DirectPosition result = ptDst != null ? ptDst : ptSrc;
    result.setOrdinate(0, point[0]);
    result.setOrdinate(1, point[1]);
    return result;
  }

  @Override
  public Matrix derivative(DirectPosition point) throws TransformException {
    throw new TransformException("Derivative not supported");
  }

  @Override
  public MathTransform inverse() throws NoninvertibleTransformException {
    throw new NoninvertibleTransformException("Inverse not supported");
  }

  @Override
  public boolean isIdentity() {
    return false;
  }

  @Override
  public String toWKT() {
    // Throws, where GeoTools formats the transform as WKT.
    throw new UnsupportedOperationException("No WKT for " + getClass().getName());
  }
}
