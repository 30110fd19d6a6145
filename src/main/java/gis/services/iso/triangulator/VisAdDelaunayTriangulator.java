/*
 * Triangulates the x/y coordinates of a point collection with VisAD's Watson Delaunay algorithm
 * and turns the result into linked Triangle3D objects. Vertex indices from the library are mapped
 * back to the original points. The library's adjacency table then wires each triangle to its
 * neighbours. Library errors surface as TriangulationException.
 */
package gis.services.iso.triangulator;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.services.iso.geometry.TableModelPoint3DCollection;
import gis.services.iso.geometry.Triangle3D;

import java.util.ArrayList;
import java.util.List;

import visad.Delaunay;
import visad.DelaunayWatson;
import visad.VisADException;

public class VisAdDelaunayTriangulator {

  private static Logger logger = Logging.getLogger(VisAdDelaunayTriangulator.class);
  
  public List<Triangle3D> doTriangulation(TableModelPoint3DCollection points) throws TriangulationException {
	// A null collection yields an empty list rather than an error.
	if (points == null){
	  return new ArrayList<Triangle3D>();
	}
    int pointCount = points.getPoint3DCount();
   
    logger.debug("pointCount: " +   pointCount);

    // Row 0 holds x and row 1 holds y; z is not passed to the triangulation, and coordinates lose
    // precision as float.
    float[][] coordinates = new float[2][pointCount];
    for (int i = 0; i < pointCount; i++) {
      coordinates[0][i] = (float) points.getPoint3D(i).getX();
      coordinates[1][i] = (float) points.getPoint3D(i).getY();
    }

    Delaunay visAdTriangulator = null;
    try {
      visAdTriangulator = doDelaunayTriangulation(coordinates);
    } catch (VisADException e) {
      throw new TriangulationException(e);
    }
    int triangleCount = visAdTriangulator.Tri.length;

    List<Triangle3D> triangles = new ArrayList<Triangle3D>();

    for (int i = 0; i < triangleCount; i++) {
      Triangle3D triangle = new Triangle3D(
          i,
          points.getPoint3D(visAdTriangulator.Tri[i][0]),
          points.getPoint3D(visAdTriangulator.Tri[i][1]),
          points.getPoint3D(visAdTriangulator.Tri[i][2]));
      triangles.add(triangle);
    }

    // This is a second pass because neighbours are looked up by list index, so every triangle must
    // exist first; a Walk entry of -1 means there is no neighbour across that side.
    for (int i = 0; i < triangleCount; i++) {
      Triangle3D triangle = triangles.get(i);
      if (triangle != null) {
        for (int j = 0; j < 3; j++) {
          Triangle3D neighbour = null;
          if (visAdTriangulator.Walk[i][j] != -1) {
            neighbour = triangles.get(visAdTriangulator.Walk[i][j]);
          }
          // Walk column j is stored at slot (j+2)%3: column 0 goes to slot 2, column 1 to slot 0
          // and column 2 to slot 1.
          triangle.setNeighbourTriangle3D((j + 2) % 3, neighbour);
        }
      }
    }

    return triangles;
  }

  private Delaunay doDelaunayTriangulation(float[][] coordinates)
      throws VisADException {
    return new DelaunayWatson(coordinates);
  }
}
