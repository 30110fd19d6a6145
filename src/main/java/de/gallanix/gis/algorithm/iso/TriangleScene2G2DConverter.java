/*
 * Turns a TriangleScene into a Scene2d for display by keeping each point's x and y and dropping z.
 * Each public convert method creates a fresh Scene2d, adds one or more layers, each at its own
 * depth value, and then calls adjustScene to fit the bounds and set the preferred size. The layers
 * are raw triangles, triangle index labels, vertex z labels, sub-edge end points, per-triangle
 * sub-polygons and aggregated polygons. Polygon fill colours come from the IsoLevel selected by
 * each polygon's level index, and only when that level's custom object is a Color.
 */
package de.gallanix.gis.algorithm.iso;

import de.gallanix.gis.algorithm.iso.primitives.Edge3d;
import de.gallanix.gis.algorithm.iso.primitives.IIsoPolygon;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.PointList;
import de.gallanix.gis.algorithm.iso.primitives.Polygon2d;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.SubEdge3d;
import de.gallanix.gis.algorithm.iso.primitives.SubEdgeSet;
import de.gallanix.gis.algorithm.iso.primitives.Triangle3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.primitives.TriangleSet;
import de.milelia.gfx.g2d.Bounds2d;
import de.milelia.gfx.g2d.Label2d;
import de.milelia.gfx.g2d.Object2d;
import de.milelia.gfx.g2d.Point2d;
import de.milelia.gfx.g2d.PointPoint2d;
import de.milelia.gfx.g2d.Scene2d;
import de.milelia.gfx.g2d.Triangle2d;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.HashSet;

public class TriangleScene2G2DConverter
{
  /**
   * Draws three layers: triangle outlines at depth 0, index labels at depth 1 and z labels at
   * depth 2.
   */
  public static Scene2d convertRawTriangles( final TriangleScene scene )
  {
    final Scene2d resultant = new Scene2d();
    addRawTriangles( resultant, scene, 0 );
    addRawTriangleNumbering( resultant, scene, 1 );
    addRawDepths( resultant, scene, 2 );
    adjustScene( resultant );
    return resultant;
  }

  public static Scene2d convertAggregatedPolygons(
      final TriangleScene scene,
      final boolean borderlines )
  {
    final Scene2d resultant = new Scene2d();
    addAggregatedPolygons( resultant, scene, 0, borderlines );
    adjustScene( resultant );
    return resultant;
  }

  private static void addAggregatedPolygons(
      final Scene2d scene2d,
      final TriangleScene scene3d,
      final int depth,
      final boolean borderlines )
  {
    for( final Polygon3d aggregatedPolygon : scene3d.getAggregatedPolygons() )
    {
      // The colour set below replaces the black outline that convertToObject2d always sets, so
      // with borderlines false the outline colour ends up null.
      final Object2d object2d = convertToObject2d( aggregatedPolygon, scene3d.getLevels() );

      if( borderlines )
      {
        object2d.setColor( Color.black );
      }
      else
      {
        object2d.setColor( null );
      }

      object2d.setDepth( depth );
      scene2d.add( object2d );
    }
  }

  /**
   * Builds the outer ring first and then converts each hole into its own Polygon2d attached with
   * addHole. The polygon's level index must be a valid index into levels, or the array access
   * throws. When the custom object is not a Color, the fill colour is left as the Polygon2d
   * default.
   */
  public static Object2d convertToObject2d(
      final IIsoPolygon polygon,
      final IsoLevel[] levels )
  {
    final Polygon2d polygon2d = convertToPolygon2d( polygon );
    for( int holeIndex = 0; holeIndex < polygon.getHoleCount(); ++holeIndex )
    {
      polygon2d.addHole( convertToPolygon2d( polygon.getHole( holeIndex ) ) );
    }

    final Object customObject = levels[polygon.getLevelIndex()].getCustomObject();
    if( customObject instanceof Color )
    {
      polygon2d.setFillColor( (Color) customObject );
    }

    polygon2d.setColor( Color.black );

    return polygon2d;
  }

  private static Polygon2d convertToPolygon2d( final IIsoPolygon polygon )
  {
    // Produces one Point2d per polygon point, in the same order, with z discarded.
    final Point2d[] polygonPoints = new Point2d[polygon.getPointCount()];
    for( int j = 0; j < polygonPoints.length; ++j )
    {
      polygonPoints[j] = new Point2d( polygon.getPoint( j ).getX(), polygon.getPoint( j ).getY() );
    }

    return new Polygon2d( polygonPoints );
  }

  public static Scene2d convertSubPolygons(
      final TriangleScene scene,
      final boolean borderlines )
  {
    final Scene2d resultant = new Scene2d();
    // Sub-polygons go in at depth 1, so this scene has nothing at depth 0.
    addSubPolygons( resultant, scene, 1, borderlines );
    adjustScene( resultant );
    return resultant;
  }

  public static Scene2d convertSubEdges( final TriangleScene scene )
  {
    final Scene2d resultant = new Scene2d();
    // Triangle outlines go at depth 0, and the sub-edge end points are drawn over them at depth 1.
    addRawTriangles( resultant, scene, 0 );
    addSubEdgePoints( resultant, scene, 1 );
    adjustScene( resultant );
    return resultant;
  }

  private static void addRawDepths( final Scene2d resultant, final TriangleScene scene, final int depth )
  {
    final TriangleSet triangles = scene.getTriangles();
    // Collecting vertices in a set labels a vertex shared by neighbouring triangles once instead
    // of once per triangle.
    final HashSet<Point3d> points = new HashSet<Point3d>();
    for( int i = 0; i < triangles.size(); ++i )
    {
      final Triangle3d t = triangles.get( i );
      points.addAll( Arrays.asList( t.getPoints() ) );
    }
    for( final Point3d point : points )
    {
      final Point2d p2 = new Point2d( point.getX(), point.getY() );
      // The label text is the vertex height as printed by String.valueOf; for example, z = 12.5
      // gives "12.5".
      final Label2d label2d = new Label2d( p2, String.valueOf( point.getZ() ) );
      label2d.setDepth( depth );
      label2d.setStyle( 2 );
      resultant.add( label2d );
    }
  }

  private static void addSubEdgePoints( final Scene2d resultant, final TriangleScene scene, final int depth )
  {
    final TriangleSet triangles = scene.getTriangles();
    final HashSet<Point3d> points = new HashSet<Point3d>();
    for( int i = 0; i < triangles.size(); ++i )
    {
      final Triangle3d t = triangles.get( i );
      final Edge3d[] edges = { t.getEdge1(), t.getEdge2(), t.getEdge3() };

      for( int j = 0; j < edges.length; ++j )
      {
        final SubEdgeSet subEdges = edges[j].getSubEdges();
        for( int k = 0; k < subEdges.size(); ++k )
        {
          final SubEdge3d subEdge = subEdges.get( k );
          // Neighbouring sub-edges share end points, and the set keeps one marker for each.
          points.add( subEdge.getPoint2() );
          points.add( subEdge.getPoint1() );
        }
      }
    }
    for( final Point3d point : points )
    {
      final Point2d p2 = new Point2d( point.getX(), point.getY() );
      final PointPoint2d pp2 = new PointPoint2d( p2, (byte) 0 );
      pp2.setDepth( depth );
      resultant.add( pp2 );
    }
  }

  private static void addSubPolygons( final Scene2d scene, final TriangleScene source, final int depth, final boolean borderlines )
  {
    final TriangleSet triangles = source.getTriangles();
    for( int i = 0; i < triangles.size(); ++i )
    {
      final Triangle3d t = triangles.get( i );

      final Iterable<Polygon3d> polygons = t.getPolygons();
      for( final Polygon3d polygon3d : polygons )
      {
        final PointList polygonPoints3d = polygon3d.getPoints();
        final Point2d[] polygonPoints = new Point2d[polygonPoints3d.size()];
        for( int j = 0; j < polygonPoints3d.size(); ++j )
        {
          polygonPoints[j] = new Point2d( polygonPoints3d.get( j ).getX(), polygonPoints3d.get( j ).getY() );
        }

        final Polygon2d polygon2d = new Polygon2d( polygonPoints );

        final IsoLevel[] levels = source.getLevels();
        // Sub-polygons are coloured by their own level index, not by the triangle's.
        final Object customObject = levels[polygon3d.getLevelIndex()].getCustomObject();
        if( customObject instanceof Color )
        {
          polygon2d.setFillColor( (Color) customObject );
        }

        // With borderlines false the outline colour is null, leaving only the fill.
        if( borderlines )
        {
          polygon2d.setColor( Color.black );
        }
        else
        {
          polygon2d.setColor( null );
        }

        polygon2d.setDepth( depth );

        scene.add( polygon2d );
      }
    }
  }

  public static void adjustScene( final Scene2d scene2d )
  {
    // When getActualBounds returns null the bounds are left as they are, but the preferred size is
    // still set.
    final Bounds2d actualBounds = scene2d.getActualBounds();
    if( actualBounds != null )
    {
      // Widens the content bounds by 10 units so that shapes on the edge are not clipped.
      actualBounds.addBorder( 10 );
      scene2d.setBounds( actualBounds );
    }
    scene2d.setPreferredSize( new Dimension( 500, 350 ) );
  }

  private static void addRawTriangleNumbering( final Scene2d scene2d, final TriangleScene source, final int depth )
  {
    final TriangleSet triangles = source.getTriangles();
    for( int i = 0; i < triangles.size(); ++i )
    {
      final Triangle3d triangle = triangles.get( i );
      final Point3d[] points = triangle.getPoints();
      final Point2d p1 = new Point2d( points[0].getX(), points[0].getY() );
      final Point2d p2 = new Point2d( points[1].getX(), points[1].getY() );
      final Point2d p3 = new Point2d( points[2].getX(), points[2].getY() );
      // Places the label at the triangle's centroid; for example, (0,0), (3,0) and (0,3) give
      // (1,1).
      final double x = ( p1.x + p2.x + p3.x ) / 3;
      final double y = ( p1.y + p2.y + p3.y ) / 3;
      final Point2d point2d = new Point2d( x, y );
      // The label is the triangle's position in the TriangleSet, the same order addRawTriangles
      // walks.
      final Label2d label2d = new Label2d( point2d, String.valueOf( i ) );
      label2d.setDepth( depth );
      scene2d.add( label2d );
    }
  }

  private static void addRawTriangles( final Scene2d scene2d, final TriangleScene source, final int depth )
  {
    final TriangleSet triangles = source.getTriangles();
    for( int i = 0; i < triangles.size(); ++i )
    {
      final Triangle3d triangle = triangles.get( i );
      // Assumes getPoints returns at least three points and uses only the first three.
      final Point3d[] points = triangle.getPoints();
      final Point2d p1 = new Point2d( points[0].getX(), points[0].getY() );
      final Point2d p2 = new Point2d( points[1].getX(), points[1].getY() );
      final Point2d p3 = new Point2d( points[2].getX(), points[2].getY() );
      final Triangle2d triangle2d = new Triangle2d( p1, p2, p3 );
      triangle2d.setDepth( depth );
      scene2d.add( triangle2d );
    }
  }
}
