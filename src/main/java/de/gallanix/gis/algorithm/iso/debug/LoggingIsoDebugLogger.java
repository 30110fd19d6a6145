/*
 * Writes debug-level log lines describing triangle scenes, polygons and point-sharing sequences
 * through one internal logger shared by the class. Each public log method starts a dump with an
 * empty prefix and hands off to private print overloads. These overloads recurse from scenes to
 * triangle sets, triangles, edges, sub-edges and points, adding two spaces of indentation per
 * level and bracketing each group with opening and closing lines. Sub-edges print their level by
 * looking up their level index in the scene's level array. logTriangleScene instead emits
 * Java-like source lines that rebuild the scene's triangles from a deduplicated point array.
 */
package de.gallanix.gis.algorithm.iso.debug;

import de.gallanix.gis.algorithm.iso.IsoLevel;
import de.gallanix.gis.algorithm.iso.primitives.Edge3d;
import de.gallanix.gis.algorithm.iso.primitives.IIsoPolygon;
import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.PointList;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.PolygonPointSharingSequence;
import de.gallanix.gis.algorithm.iso.primitives.PolygonSet;
import de.gallanix.gis.algorithm.iso.primitives.SubEdge3d;
import de.gallanix.gis.algorithm.iso.primitives.SubEdgeSet;
import de.gallanix.gis.algorithm.iso.primitives.Triangle3d;
import de.gallanix.gis.algorithm.iso.primitives.TriangleScene;
import de.gallanix.gis.algorithm.iso.primitives.TriangleSet;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.util.ArrayList;
import java.util.List;

public class LoggingIsoDebugLogger implements IIsoDebugLogger {

  private static final Logger logger = Logging.getInternalLogger( LoggingIsoDebugLogger.class );

  /**
   * Logs only the polygon count of each sub-edge of each edge, one line per sub-edge, with no text
   * saying which edge it came from.
   */
  public void printSubEdges( TriangleScene triangleScene ) {

    for( Edge3d edge : triangleScene.getEdges() ) {
      for( int subEdgeIndex = 0; subEdgeIndex < edge.getSubEdges().size(); subEdgeIndex++ ) {
        SubEdge3d subEdge = edge.getSubEdges().get( subEdgeIndex );

        logger.debug( "** " + subEdge.getPolygonCount() );
      }
    }
  }

  /**
   * Builds a multi-line string with a header carrying the array length, then one indented line per
   * level from its toString; an empty array gives "Levels[0]{", a newline and "}".
   */
  public static String toString( final IsoLevel[] levels ) {
    final StringBuffer sb = new StringBuffer();
    sb.append( "Levels[" + levels.length + "]{" );
    sb.append( "\n" );
    for( int i = 0; i < levels.length; i++ ) {
      sb.append( "  " + levels[i] );
      sb.append( "\n" );
    }
    sb.append( "}" );
    return sb.toString();
  }

  private void print( final String prefix, final TriangleSet triangles, final IsoLevel[] levels ) {
    logger.debug( prefix + "Triangles[" + triangles.size() + "]{" );
    for( int i = 0; i < triangles.size(); i++ ) {
      print( prefix + "  ", triangles.get( i ), levels );
    }
    logger.debug( prefix + "}" );
  }

  private void print( final String prefix, final Triangle3d triangle, final IsoLevel[] levels ) {
    logger.debug( prefix + "Triangle{" );
    print( prefix + "  ", triangle.getEdge1(), levels );
    print( prefix + "  ", triangle.getEdge2(), levels );
    print( prefix + "  ", triangle.getEdge3(), levels );
    logger.debug( prefix + "}" );
  }

  private void print( final String prefix, final Edge3d edge, final IsoLevel[] levels ) {
    logger.debug( prefix + "Edge{" );
    print( prefix + "  ", edge.getPoint1() );
    print( prefix + "  ", edge.getPoint2() );
    print( prefix + "  ", edge.getSubEdges(), levels );
    logger.debug( prefix + "}" );
  }

  private void print( final String prefix, final SubEdgeSet subEdges, final IsoLevel[] levels ) {
    logger.debug( prefix + "SubEdgeSet[" + subEdges.size() + "]{" );
    for( int i = 0; i < subEdges.size(); i++ ) {
      print( prefix + "  ", subEdges.get( i ), levels );
    }
    logger.debug( prefix + "}" );
  }

  private void print( final String prefix, final SubEdge3d edge, final IsoLevel[] levels ) {
    logger.debug( prefix + "SubEdge{" );
    print( prefix + "  ", edge.getPoint1() );
    print( prefix + "  ", edge.getPoint2() );
    // The sub-edge's level index is used directly as an index into levels, so it must lie within
    // the array's bounds or an ArrayIndexOutOfBoundsException is thrown.
    print( prefix + "  ", levels[edge.getLevelIndex()] );
    logger.debug( prefix + "}" );
  }

  private void print( final String prefix, final Point3d point ) {
    logger.debug( prefix + point );
  }

  private void print( final String prefix, final IsoLevel level ) {
    logger.debug( prefix + level );
  }

  @Override
  public void log( final Polygon3d polygon ) {
    print( "", polygon );
  }

  private void print( final String prefix, final IIsoPolygon polygon ) {
    // A null polygon or hole logs "null" without the prefix, so it appears unindented in the dump.
    if( polygon == null ) {
      logger.debug( "null" );
      return;
    }
    if( polygon.isHole() ) {
      logger.debug( prefix + "Hole{" );
    } else {
      logger.debug( prefix + "Polygon{" );
    }
    logger.debug( prefix + "  level = " + polygon.getLevelIndex() );
    // Only Polygon3d instances have their points printed; other IIsoPolygon implementations show
    // just their level and holes.
    if( polygon instanceof Polygon3d ) {
      this.print( prefix + "  ", ( (Polygon3d) polygon ).getPoints() );
    }
    if( polygon.hasHoles() ) {
      logger.debug( prefix + "  Holes [" + polygon.getHoleCount() + "]{" );
      for( int holeIndex = 0; holeIndex < polygon.getHoleCount(); holeIndex++ ) {
        // Holes go through this same method four spaces deeper, so holes that have holes of their
        // own recurse further.
        print( prefix + "    ", polygon.getHole( holeIndex ) );
      }
      logger.debug( prefix + "  }" );
    }
    logger.debug( prefix + "}" );
  }

  private void print( final String prefix, final PointList points ) {
    logger.debug( prefix + "PointSet[" + points.size() + "]{" );
    for( int i = 0; i < points.size(); i++ ) {
      this.print( prefix + "  ", points.get( i ) );
    }
    logger.debug( prefix + "}" );
  }

  @Override
  public void log( final PolygonPointSharingSequence polygonPointSharingSequence ) {
    print( "", polygonPointSharingSequence );
  }

  private void print( final String prefix, final PolygonPointSharingSequence polygonPointSharingSequence ) {
    logger.debug( prefix + "PolygonPointSharingSequence{" );
    logger.debug( prefix + "  pointCount=" + polygonPointSharingSequence.getPointCount() );
    logger.debug( prefix + "  pointIndexStart1=" + polygonPointSharingSequence.getPointIndexStart1() + " " );
    logger.debug( prefix + "  pointIndexStart2=" + polygonPointSharingSequence.getPointIndexStart2() + " " );
    logger.debug( prefix + "}" );
  }

  private void print( final String prefix, final PolygonSet polygons ) {
    logger.debug( prefix + "PolygonSet[" + polygons.size() + "]{" );
    for( Polygon3d polygon : polygons ) {
      print( prefix + "  ", polygon );
    }
    logger.debug( prefix + "}" );
  }

  @Override
  public void log( final TriangleScene triangleScene ) {
    print( "", triangleScene );
  }

  private void print( final String prefix, final TriangleScene triangleScene ) {
    logger.debug( prefix + "TriangleScene{" );
    logger.debug( prefix + "  <Original Triangles>" );
    // The scene's own level array is passed down so each sub-edge's level index resolves against
    // it.
    print( "    ", triangleScene.getTriangles(), triangleScene.getLevels() );
    logger.debug( prefix + "  </Original Triangles>" );
    logger.debug( prefix + "  <Aggregated Polygons>" );
    print( "    ", triangleScene.getAggregatedPolygons() );
    logger.debug( prefix + "  </Aggregated Polygons>" );
    logger.debug( prefix + "}" );
  }

  @Override
  public void logTriangleScene( final TriangleScene triangleScene ) {
    // Points are collected in first-seen order using List.contains, which relies on
    // Point3d.equals, so a point shared by several triangles gets one slot, and its position in
    // this list becomes its p[...] number below. Each contains call scans the whole list, so the
    // cost grows quadratically with the point count.
    final List<Point3d> points = new ArrayList<Point3d>();
    for( int i = 0; i < triangleScene.getTriangles().size(); i++ ) {
      final Triangle3d triangle = triangleScene.getTriangles().get( i );
      final Point3d[] p = triangle.getPoints();
      if( !points.contains( p[0] ) ) {
        points.add( p[0] );
      }
      if( !points.contains( p[1] ) ) {
        points.add( p[1] );
      }
      if( !points.contains( p[2] ) ) {
        points.add( p[2] );
      }
    }
    logger.debug( "  Point3d[] p = new Point3d[]{" );
    for( int i = 0; i < points.size(); i++ ) {
      final Point3d p = points.get( i );
      // Each line has the form "new Point3d(x, y, z),", so the logged block reads as a Java array
      // initializer.
      logger.debug( "    new Point3d(" + this.getCoordinateString( p.getX() ) + ", " + this.getCoordinateString( p.getY() )
          + ", " + p.getZ() + ")," );
    }
    logger.debug( "  };" );
    // In this second pass each triangle becomes "builder.addTriangle(p[a], p[b], p[c]);", where
    // indexOf finds the same equals-based position assigned above. For example, triangles (A,B,C)
    // and (B,C,D) print p[0], p[1], p[2] and then p[1], p[2], p[3].
    for( int i = 0; i < triangleScene.getTriangles().size(); i++ ) {
      final Triangle3d triangle = triangleScene.getTriangles().get( i );
      final Point3d[] p = triangle.getPoints();
      StringBuffer buffer = new StringBuffer();
      buffer.append( "  builder.addTriangle(" );
      buffer.append( "p[" + points.indexOf( p[0] ) + "], " );
      buffer.append( "p[" + points.indexOf( p[1] ) + "], " );
      buffer.append( "p[" + points.indexOf( p[2] ) + "]" );
      buffer.append( ");" );
      logger.debug( buffer.toString() );
    }
  }

  /*
   * String.valueOf always uses '.' as decimal separator, independent of the
   * default locale.
   */
  private String getCoordinateString( final double coordinate ) {
    return String.valueOf( coordinate );
  }
  
  
  @Override
  public void log( String message ){
    // Plain messages go to debug level unchanged, like all other output of this class.
    logger.debug( message );
  }

}
