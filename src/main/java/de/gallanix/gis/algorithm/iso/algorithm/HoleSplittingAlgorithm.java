/*
 * Splits a hole that touches itself into two holes, using a sharing sequence whose two polygons
 * are that same hole. It only reads the hole and copies its point references into two new
 * Polygon3d objects. It throws IllegalArgumentException when the polygons differ or the polygon is
 * not a hole.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.debug.DebugPrinter;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.PolygonPointSharingSequence;

public class HoleSplittingAlgorithm
{
  public static boolean debug = false;

  /**
   * Splits a hole from one polygon into two separate polygons.
   * 
   * @param sequence
   * @return two splited holes
   */
  public Polygon3d[] perform( final PolygonPointSharingSequence sequence )
  {
    final Polygon3d hole = sequence.getPolygon1();
    if( !hole.equals( sequence.getPolygon2() ) )
    {
      throw new IllegalArgumentException( "Unable to split hole when sequence contains two different polygons." );
    }

    if( !hole.isHole() )
    {
      throw new IllegalArgumentException( "Unable to split hole: no hole." );
    }

    final Polygon3d hole1 = new Polygon3d();
    final Polygon3d hole2 = new Polygon3d();
    if( debug )
    {
      System.out.println( "SPLITTING:" );
      DebugPrinter.print( sequence );
      DebugPrinter.print( hole );
    }
    {
      // Walks forward from end1 and stops before end2. For example, on a 10-point hole with end1 =
      // 2 and end2 = 6 it takes points 2 to 5. Because this is a do-while, equal start and stop
      // indices copy the whole ring.
      int index = sequence.getPointIndexEnd1();
      do
      {
        hole1.getPoints().add( hole.getPoints().get( index ) );
        index = hole.getNormalizedPointIndex( index + 1 );
      }
      while( index != sequence.getPointIndexEnd2() );
      if( debug )
      {
        System.out.println( "Hole1:" );
        DebugPrinter.print( hole1 );
      }
    }
    {
      // Walks forward with wrap-around from start2 and stops before start1; for example, start2 =
      // 7 and start1 = 1 give 7, 8, 9 and 0.
      int index = sequence.getPointIndexStart2();
      do
      {
        hole2.getPoints().add( hole.getPoints().get( index ) );
        index = hole.getNormalizedPointIndex( index + 1 );
      }
      while( index != sequence.getPointIndexStart1() );
      if( debug )
      {
        System.out.println( "Hole2:" );
        DebugPrinter.print( hole2 );
      }
    }
    return new Polygon3d[] { hole1, hole2 };
  }
}
