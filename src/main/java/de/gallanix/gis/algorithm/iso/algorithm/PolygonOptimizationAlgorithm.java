/*
 * Cleans a polygon's point ring and then its holes. It removes consecutive equal points, then
 * out-and-back spikes of the form A, B, A, then consecutive equal points again, because removing a
 * spike can bring equal points together. Each hole is then optimised the same way, and any hole
 * left with fewer than three points is removed.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;

public class PolygonOptimizationAlgorithm implements IPolygonOptimizationAlgorithm
{
  @Override
  public void perform( final Polygon3d polygon )
  {
    removeDuplicatePoints( polygon );
    removeUnnecessaryPoints( polygon );
    removeDuplicatePoints( polygon );
    optimizeHoles( polygon );
  }

  public void removeUnnecessaryPoints( final Polygon3d polygon )
  {
    if( polygon.getPoints().size() < 3 )
    {
      return;
    }
    for( int i = 0; i < polygon.getPoints().size(); i++ )
    {
      final Point3d p1 = polygon.getPoints().get( i );
      final Point3d p3 = polygon.getPoints().get( polygon.getNormalizedPointIndex( i + 2 ) );

      if( p1.equals( p3 ) )
      {
        // Deletes the points at i+1 and i+2, removing the higher index first so the lower one
        // still points at the right element. For example, A, B, A, C becomes A, C, and at i = 3 on
        // 4 points indices 1 and 0 go. The method then restarts from the beginning.
        final int r1 = polygon.getNormalizedPointIndex( i + 2 );
        final int r2 = polygon.getNormalizedPointIndex( i + 1 );
        final int lowerIndex = r1 < r2 ? r1 : r2;
        final int greaterIndex = r1 > r2 ? r1 : r2;
        polygon.getPoints().removePointAt( greaterIndex );
        polygon.getPoints().removePointAt( lowerIndex );
        removeUnnecessaryPoints( polygon );
        return;
      }

    }
  }

  public void removeDuplicatePoints( final Polygon3d polygon )
  {
    for( int i = 0; i < polygon.getPoints().size(); i++ )
    {
      final Point3d p1 = polygon.getPoints().get( i );
      final Point3d p2 = polygon.getPoints().get( polygon.getNormalizedPointIndex( i + 1 ) );

      if( p1.equals( p2 ) )
      {
        // i-- compares the same point with its new neighbour; for example, A, A, A, B becomes A,
        // B. The last point is compared with the first point.
        polygon.getPoints().removePointAt( polygon.getNormalizedPointIndex( i + 1 ) );
        i--;
      }
    }
  }

  private void optimizeHoles( final Polygon3d polygon )
  {
    final Polygon3d[] holes = polygon.getHoles();
    // remove with descending index!
    for( int i = holes.length - 1; i >= 0; i-- )
    {
      // Each hole runs through the full optimisation. Walking from the last hole keeps the indices
      // of holes not yet visited valid when removeHole shifts the later ones.
      perform( holes[i] );
      // A hole with fewer than three points encloses no area.
      if( holes[i].getPointCount() < 3 )
      {
        polygon.removeHole( i );
      }
    }
  }

}
