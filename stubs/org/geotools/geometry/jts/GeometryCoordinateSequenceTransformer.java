/*
 * Stand-in for GeoTools' org.geotools.geometry.jts.GeometryCoordinateSequenceTransformer (not
 * served by Maven Central): applies a math transform to every coordinate of a JTS geometry.
 */
package org.geotools.geometry.jts;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateFilter;
import com.vividsolutions.jts.geom.Geometry;

import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;

public class GeometryCoordinateSequenceTransformer {

  private MathTransform transform;

  public void setMathTransform(MathTransform transform) {
    this.transform = transform;
  }

  /**
   * @return a transformed copy of the geometry, of the same class
   */
  public Geometry transform(Geometry geometry) throws TransformException {
    final Geometry copy = (Geometry) geometry.clone();
    final TransformException[] failure = new TransformException[1];
    final double[] point = new double[2];
    copy.apply(new CoordinateFilter() {
      @Override
      public void filter(Coordinate coordinate) {
        if (failure[0] != null) {
          return;
        }
        point[0] = coordinate.x;
        point[1] = coordinate.y;
        try {
          transform.transform(point, 0, point, 0, 1);
          coordinate.x = point[0];
          coordinate.y = point[1];
        }
        catch (TransformException e) {
          failure[0] = e;
        }
      }
    });
    if (failure[0] != null) {
      throw failure[0];
    }
    copy.geometryChanged();
    return copy;
  }
}
