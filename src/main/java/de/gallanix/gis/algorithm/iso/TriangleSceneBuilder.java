/*
 * Collects triangles into a TriangleSet so that neighbouring triangles share point and edge
 * objects. Each point is passed through a PointPool and each edge through EdgeSet.addIfNotExists,
 * so a second triangle on the same edge takes the instance already stored. getTriangleScene wraps
 * the collected set together with the levels given to the constructor.
 */
package de.gallanix.gis.algorithm.iso;

import de.gallanix.gis.algorithm.iso.primitives.Edge3d;
import de.gallanix.gis.algorithm.iso.primitives.EdgeSet;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.PointPool;
import de.gallanix.gis.algorithm.iso.primitives.Triangle3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.primitives.TriangleSet;

public class TriangleSceneBuilder
{
  private final TriangleSet set;
  private final PointPool points;
  private final EdgeSet edges;
  private final IsoLevel[] levels;

  public TriangleSceneBuilder( final IsoLevel[] levels )
  {
    this.levels = levels;
    set = new TriangleSet();
    points = new PointPool();
    edges = new EdgeSet();
  }

  public void addTriangle(
      final double x1, final double y1, final double z1, final double x2, final double y2, final double z2, final double x3, final double y3,
      final double z3 )
  {
    final Point3d pt0 = new Point3d( x1, y1, z1 );
    final Point3d pt1 = new Point3d( x2, y2, z2 );
    final Point3d pt2 = new Point3d( x3, y3, z3 );
    addTriangle( pt0, pt1, pt2 );
  }

  public TriangleScene getTriangleScene()
  {
    return new TriangleScene( set, levels );
  }

  /**
   * Adds a triangle, shared edges are shared
   * 
   * @param pt0
   *          point of triangle
   * @param pt1
   *          point of triangle
   * @param pt2
   *          point of triangle
   */
  public void addTriangle( final Point3d pt0, final Point3d pt1, final Point3d pt2 )
  {
    // The edges are built from the points the pool returns, not from the argument objects.
    final Point3d p0 = points.get( pt0 );
    final Point3d p1 = points.get( pt1 );
    final Point3d p2 = points.get( pt2 );

    // Edges run p0→p1, p1→p2, p2→p0, closing the triangle's boundary loop.
    Edge3d edge1 = new Edge3d( p0, p1 );
    Edge3d edge2 = new Edge3d( p1, p2 );
    Edge3d edge3 = new Edge3d( p2, p0 );

    // Each edge variable is replaced with the value returned, so an edge already added by a
    // neighbour is reused rather than duplicated.
    edge1 = edges.addIfNotExists( edge1 );
    edge2 = edges.addIfNotExists( edge2 );
    edge3 = edges.addIfNotExists( edge3 );

    final Triangle3d newTriangle = new Triangle3d( edge1, edge2, edge3 );

    set.add( newTriangle );
  }

}
