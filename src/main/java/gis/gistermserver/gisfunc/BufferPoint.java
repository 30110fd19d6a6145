package gis.gistermserver.gisfunc;

//--------------------------------------------------------------------------

/*!
* Class containing Point information needed in buffering
* @class BufferPoint
*/
public final class BufferPoint
{
    /*
     * Constructors
     */

    /**
     * @param northing noerdliche Koordinate
     * @param easting oestliche Koordinate
     */
    BufferPoint( final double northing, final double easting )
    {
      this.northing = northing;
      this.easting = easting;
      // A new point counts as outside the new polygon unless the three-argument constructor says
      // otherwise.
      within = false;
    }

    /**
     * @param northing noerdliche Koordinate
     * @param easting oestliche Koordinate
     * @param within ist der Punkt in dem neuen Polygon
     */
    BufferPoint( final double northing, final double easting, final boolean within )
    {
      this.northing = northing;
      this.easting = easting;
      this.within = within;
    }

    /**
     * @param northing noerdliche Koordinate
     * @param easting oestliche Koordinate
     * @param intPoint hat dieser Punkt den Schnitt
     */
    BufferPoint( final double northing, final double easting, final int intPoint )
    {
      this.northing = northing;
      this.easting = easting;
      within = false;
      // Any intPoint of 0 or more marks an intersection point; the default -1 means none.
      this.intPoint = intPoint;
    }

    /**
    * @param northing noerdliche Koordinate
    * @param easting oestliche Koordinate
    * @param intPoint ist das der Trennpunkt, 1 == Vorgaenger, 2 == Nachfolger
    * @param intPointid1 ID of int point
    * @param intPointid2 ID of Splitpoint
    */
    BufferPoint( final double northing, final double easting, final int intPoint, final int intPointid1, final int intPointid2 )
    {
      this.northing = northing;
      this.easting = easting;
      within = false;
      this.intPoint = intPoint;
      this.intPointid1 = intPointid1;
      this.intPointid2 = intPointid2;
    }

    /**
    * @param northing noerdliche Koordinate
    * @param easting oestliche Koordinate
    * @param intPoint ist das der Trennpunkt, 1 == Vorgaenger, 2 == Nachfolger
    * @param origin origin of intersecting line in the original linestring
    */
    BufferPoint( final double northing, final double easting, final int intPoint, final int origin )
    {
      this.northing = northing;
      this.easting = easting;
      within = false;
      this.intPoint = intPoint;
      this.origin = origin;
    }

    /**
     *
     * @return ist dieser Punkt ein Schnittpunkt
     */
    final boolean isIntPoint()
    {
      // Checks only the sign, so 0, 1 and 2 all count as intersection points.
      if( intPoint < 0 )
      {
        return false;
      }
      return true;
    }

    /**
     * @param within liegt der Punkt in dem neuen Polygon
     */
    final void isWithin( final boolean within )
    {
      this.within = within;
    }

    /*! Set wether the point is an intersecting point or not
     * @param intPoint Schnittpunkt oder nicht
     */
    final void intPoint( final int intPoint )
    {
      this.intPoint = intPoint;
    }


    /**
     * Matches only when both points have intPointid1 set (not -1) and both ids agree; coordinates
     * are not compared. Two points with equal intPointid1 and intPointid2 both -1 still match.
     */
    final boolean isEqualIntPoint( final BufferPoint point )
    {
      if( ( point.intPointid1 != -1 ) && ( intPointid1 != -1 ) )
      {
        if( ( point.intPointid1 == intPointid1 ) && ( point.intPointid2 == intPointid2 ) )
        {
          return true;
        }
        return false;
      }
      return false;
    }

    /**
     * @return information about the point
     */
    @Override
    public String toString()
    {
      return "N:" + northing + ",E:" + easting + ",within:" + within + ",ID(" + intPointid1 + "," + intPointid2 + "),o:" + origin + ",intP:" + isIntPoint() + "," + intPoint;
    }

    /**
     * @return coordinates as array double[0] -> northing double[1] -> easting
     */
    final double[] coordinates()
    {
      // A fresh array each call, so writing to it leaves the point unchanged; index 0 and 1 match
      // N and E in CommonConstants.
      return new double[] { northing, easting };
    }

    /**
     * Coordinates
     */
    public double northing;
    public double easting;
    public boolean within;
    /**
     * -1 in these fields means not set.
     */
    public int intPoint = -1;
    public int origin = -1;
    public int intPointid1 = -1;
    public int intPointid2 = -1;
}
