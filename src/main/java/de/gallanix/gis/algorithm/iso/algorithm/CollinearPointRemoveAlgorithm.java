/*
 * Removes the middle point of any three consecutive points whose x/y direction vectors have a
 * cross product of exactly zero; z is ignored. The check wraps around the ring, and it never
 * reduces a polygon below three points.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;

public class CollinearPointRemoveAlgorithm implements IPolygonOptimizationAlgorithm
{
  @Override
  public void perform( final Polygon3d polygon )
  {
    removeCollinearPoints( polygon );
  }

  @SuppressWarnings( "boxing" )
  public void removeCollinearPoints( final Polygon3d polygon )
  {
    if( polygon.getPoints().size() < 3 )
    {
      return;
    }
    // The size is read again on every pass because points are removed inside the loop; i-- tests
    // the same start point again against its new neighbours.
    for( int i = 0; i < polygon.getPoints().size() && polygon.getPoints().size() >= 3; i++ )
    {
      final Point3d p1 = polygon.getPoints().get( i );
      final Point3d p2 = polygon.getPoints().get( polygon.getNormalizedPointIndex( i + 1 ) );
      final Point3d p3 = polygon.getPoints().get( polygon.getNormalizedPointIndex( i + 2 ) );

      if( areCollinear( p1, p2, p3 ) )
      {
        polygon.getPoints().removePointAt( polygon.getNormalizedPointIndex( i + 1 ) );
        i--;
      }
    }
  }

  private boolean areCollinear( final Point3d p1, final Point3d p2, final Point3d p3 )
  {
    final double v1x = p2.getX() - p1.getX();
    final double v1y = p2.getY() - p1.getY();

    final double v2x = p3.getX() - p2.getX();
    final double v2y = p3.getY() - p2.getY();

    // This is the 2D cross product. For (0,0), (1,1), (2,2) both vectors are (1,1), so 1·1 − 1·1 =
    // 0 and the middle point goes. A back-and-forth spike such as (0,0), (1,0), (0,0) also gives
    // 0. Because equality is exact, nearly collinear floating-point points stay.
    final double skalar = ( v1x * v2y - v2x * v1y );
    return skalar == 0.0;
  }
}
