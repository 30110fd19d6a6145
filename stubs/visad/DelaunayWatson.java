/*
 * Stand-in for visad.DelaunayWatson (VisAD library, not served by Maven Central): Delaunay
 * triangulation of points in the plane, handed on to the JTS triangulation.
 */
package visad;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.triangulate.DelaunayTriangulationBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelaunayWatson extends Delaunay {

  /**
   * @param samples the points: samples[0] the x, samples[1] the y values; equal points share the
   *          index of the first of them
   */
  public DelaunayWatson(float[][] samples) throws VisADException {
    if (samples == null || samples.length != 2 || samples[0].length != samples[1].length) {
      throw new VisADException("DelaunayWatson needs two rows of coordinates of equal length");
    }
    if (samples[0].length < 3) {
      throw new VisADException("DelaunayWatson needs at least three points");
    }
    Map<Coordinate, Integer> indices = new HashMap<Coordinate, Integer>();
    List<Coordinate> coordinates = new ArrayList<Coordinate>();
    for (int i = 0; i < samples[0].length; i++) {
      Coordinate coordinate = new Coordinate(samples[0][i], samples[1][i]);
      if (!indices.containsKey(coordinate)) {
        indices.put(coordinate, i);
        coordinates.add(coordinate);
      }
    }
    DelaunayTriangulationBuilder builder = new DelaunayTriangulationBuilder();
    builder.setSites(coordinates);
    Geometry triangles = builder.getTriangles(new GeometryFactory());
    Tri = new int[triangles.getNumGeometries()][3];
    for (int t = 0; t < Tri.length; t++) {
      Coordinate[] corners = triangles.getGeometryN(t).getCoordinates();
      for (int c = 0; c < 3; c++) {
        Integer index = indices.get(corners[c]);
        if (index == null) {
          throw new VisADException("Triangulation produced an unknown point " + corners[c]);
        }
        Tri[t][c] = index.intValue();
      }
    }
    computeWalk();
  }
}
