/*
 * Joins two different polygons that share a run of points, described by a
 * PolygonPointSharingSequence, into one new polygon, or returns null when no merge applies. An
 * identity match or fewer than two shared points gives null. When the shared count is one more
 * than a polygon's size, that polygon is absorbed, and the result is the other polygon with the
 * shared run cut out; this case throws if either polygon has holes. Otherwise the result walks
 * polygon 1 and then polygon 2 backwards around the shared run and takes the holes of both.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.PolygonPointSharingSequence;

public class DisjunctPolygonMergingAlgorithm
{
  public static boolean debug = false;

  public Polygon3d perform( final PolygonPointSharingSequence sequence )
  {
    if( sequence.getPolygon1().equals( sequence.getPolygon2() ) )
    {
      throw new IllegalArgumentException( "DisjunctPolygonMergingAlgorithm can not be performed on two identical polygons." );
    }

    if( sequence.isIdentityMatch() )
    {
      if( debug )
      {
        System.out.println( "Identity match => no merge" );
      }
      return null;
    }
    if( sequence.getPointCount() < 2 )
    {
      if( debug )
      {
        System.out.println( "sequency.getPointCount()==" + sequence.getPointCount() + " < 2 => no merge" );
      }
      return null;
    }
    // A shared count of size+1 means polygon 1's whole boundary, closed back on its first point,
    // lies along polygon 2.
    if( sequence.getPointCount() == sequence.getPolygon1().getPoints().size() + 1 )
    {
      if( debug )
      {
        System.out.println( "Polygon 1 wird verschluckt" );
      }
      if( sequence.getPolygon2().hasHoles() || sequence.getPolygon1().hasHoles() )
      {
        throw new RuntimeException( "Verschlucken eines Polygons durch ein anderes nur ohne Vorhandensein von L\u00f6chern implementiert!" );
      }
      return createPolygon( sequence.getPolygon2(), sequence.getPointIndexStart2(), sequence.getPointIndexEnd2(), false );
    }
    else if( sequence.getPointCount() == sequence.getPolygon2().getPoints().size() + 1 )
    {
      if( debug )
      {
        System.out.println( "Polygon 2 wird verschluckt" );
      }
      if( sequence.getPolygon2().hasHoles() || sequence.getPolygon1().hasHoles() )
      {
        throw new RuntimeException( "Verschlucken eines Polygons durch ein anderes nur ohne Vorhandensein von L\u00f6chern implementiert!" );
      }
      return createPolygon( sequence.getPolygon1(), sequence.getPointIndexStart1(), sequence.getPointIndexEnd1(), true );
    }

    final Polygon3d newPolygon = new Polygon3d();
    // Walks polygon 1 with decreasing, wrapping indices from start1 and stops before adding the
    // point at end1.
    int index = sequence.getPointIndexStart1();
    do
    {
      newPolygon.getPoints().add( sequence.getPolygon1().getPoints().get( index ) );
      index--;
      index = sequence.getPolygon1().getNormalizedPointIndex( index );
    }
    while( index != sequence.getPointIndexEnd1() );

    index = sequence.getPointIndexStart2();
    // Steps back past the shared run. For example, with start2 = 5 and a count of 3 the walk
    // begins at 3 and goes 3, 2, 1, 0 and then from the last index down, stopping before 5, so
    // point 4 is skipped.
    index -= sequence.getPointCount() - 1;
    index = sequence.getPolygon2().getNormalizedPointIndex( index );
    do
    {
      newPolygon.getPoints().add( sequence.getPolygon2().getPoints().get( index ) );
      index--;
      index = sequence.getPolygon2().getNormalizedPointIndex( index );
    }
    while( index != sequence.getPointIndexStart2() );

    for( int i = 0; i < sequence.getPolygon1().getHoleCount(); ++i )
    {
      // Holes are added as the existing objects, cast to Polygon3d.
      newPolygon.addHole( (Polygon3d) sequence.getPolygon1().getHole( i ) );
    }

    for( int i = 0; i < sequence.getPolygon2().getHoleCount(); ++i )
    {
      newPolygon.addHole( (Polygon3d) sequence.getPolygon2().getHole( i ) );
    }
    return newPolygon;
  }

  /**
   * Creates a new polygon from an existing polygon by throwing away some
   * points.
   */
  private Polygon3d createPolygon( final Polygon3d polygon, final int startIndex, final int endIndex, final boolean direction )
  {
    // Keeps the points outside a half-open index range, in their original order. With direction
    // true it drops [start, end) when end > start and keeps only [end, start) otherwise. With
    // direction false it drops [end, start) when end < start and keeps only [start, end)
    // otherwise. For example, 6 points with start 1, end 4 and direction true keep 0, 4 and 5.
    final Polygon3d newPolygon = new Polygon3d();
    for( int i = 0; i < polygon.getPoints().size(); ++i )
    {
      if( direction )
      {
        if( ( i < startIndex && ( endIndex > startIndex || i >= endIndex ) ) || ( i >= endIndex && endIndex > startIndex ) )
        {
          newPolygon.getPoints().add( polygon.getPoints().get( i ) );
        }
      }
      else
      {
        if( ( i < endIndex && ( endIndex < startIndex || i >= startIndex ) ) || ( i >= startIndex && endIndex < startIndex ) )
        {
          newPolygon.getPoints().add( polygon.getPoints().get( i ) );
        }
      }
    }

    return newPolygon;
  }
}
