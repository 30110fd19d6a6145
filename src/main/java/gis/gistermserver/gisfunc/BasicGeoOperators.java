package gis.gistermserver.gisfunc;

import java.util.Vector;

/**
 * All members are static and keep no state. A point list is a double[2][n] with row 0 holding
 * northings and row 1 eastings. When a list is flagged as an area, its last point repeats the
 * first. Loops over "distinct" points therefore stop at n-1, and segment walks reach the closing
 * edge through that repeated point. A bounding box is given by its lower-left and upper-right
 * corners and is assumed to have ll <= ur on both axes. A point list's own bbox parameters are
 * read only when bBoxKnown is true, and then only as a cheap rejection test; with false they may
 * hold any value.
 */
public class BasicGeoOperators implements CommonConstants {
    /**
     * Determines if a given point lies within the given bounding box.
     * @param  northing double - the point's coordinate in north direction
     * @param  easting  double - the point's coordinate in east direction
     * @param  llNorth  double - left lower corner's coordinate of bbox in north direction
     * @param  llEast   double - left lower corner's coordinate of bbox in east direction
     * @param  urNorth  double - upper right corner's coordinate of bbox in north direction
     * @param  urEast   double - upper right corner's coordinate of bbox in east direction
     * @return true if the given point lies within the given bbox<br>
               false if the given point is not within the given bbox
    */
    public static boolean within(double northing, double easting,
                       double llNorth, double llEast, double urNorth, double urEast) {
    // All bounds are inclusive, so a point on the box outline counts as within. A box with ll
    // greater than ur on an axis contains nothing.
    if (northing > urNorth) return false;
    if (northing < llNorth) return false;
    if (easting > urEast) return false;
    if (easting < llEast) return false;
    return true;
    }
    /**
     * Determines if a given point lies within the given bounding box.
     * @param  p        double[2]  - point in form [northing, easting]
     * @param  llNorth  double - left lower corner's coordinate of bbox in north direction
     * @param  llEast   double - left lower corner's coordinate of bbox in east direction
     * @param  urNorth  double - upper right corner's coordinate of bbox in north direction
     * @param  urEast   double - upper right corner's coordinate of bbox in east direction
     * @return true if the given point lies within the given bbox<br>
               false if the given point is not within the given bbox
    */
    public static boolean within(double[] p, double llNorth, double llEast,
                        double urNorth, double urEast) {
    return BasicGeoOperators.within(p[0], p[1], llNorth, llEast, urNorth, urEast);
    }

    /**
     * Determines if a given bounding box lies within another given bounding box.
     * @param  llNorth1  double - left lower corner's coordinate of bbox1 in north direction
     * @param  llEast1   double - left lower corner's coordinate of bbox1 in east direction
     * @param  urNorth1  double - upper right corner's coordinate of bbox1 in north direction
     * @param  urEast1   double - upper right corner's coordinate of bbox1 in east direction
     * @param  llNorth2  double - left lower corner's coordinate of bbox2 in north direction
     * @param  llEast2   double - left lower corner's coordinate of bbox2 in east direction
     * @param  urNorth2  double - upper right corner's coordinate of bbox2 in north direction
     * @param  urEast2   double - upper right corner's coordinate of bbox2 in east direction
     * @return true if the given bbox1 lies within the given bbox2<br>
               false if the given bbox1 is not within the given bbox2
    */
    public static boolean within(double llNorth1, double llEast1,
                                 double urNorth1, double urEast1,
                                 double llNorth2, double llEast2,
                                 double urNorth2, double urEast2) {
    // bbox1 must fit inside bbox2 on both axes with inclusive bounds, so two equal boxes are each
    // within the other.
    if (llNorth1 > urNorth2) return false;
    if (llNorth1 < llNorth2) return false;
    if (llEast1 > urEast2) return false;
    if (llEast1 < llEast2) return false;
    if (urEast1 > urEast2) return false;
    if (urEast1 < llEast2) return false;
    if (urNorth1 > urNorth2) return false;
    if (urNorth1 < llNorth2) return false;

    return true;
    }

    /**
     * Determines if a given point list lies within the given bounding box. <br>
     *
     * @param  la        double[2][n] - point list in form [northing, easting]
     * @param  isArea    boolean - If type is polygon this parameter is true.
                                   It performs to connect the last point with
                                   the first point
     * @param  llNorth1  double - left lower corner's coordinate of bbox1 in north direction.
     * @param  llEast1   double - left lower corner's coordinate of bbox1 in east direction.
     * @param  urNorth1  double - upper right corner's coordinate of bbox1 in north direction.
     * @param  urEast1   double - upper right corner's coordinate of bbox1 in east direction.
     * @param  llNorth2  double - left lower corner's coordinate of bbox2 in north direction
     * @param  llEast2   double - left lower corner's coordinate of bbox2 in east direction
     * @param  urNorth2  double - upper right corner's coordinate of bbox2 in north direction
     * @param  urEast2   double - upper right corner's coordinate of bbox2 in east direction
     * @param  bBoxKnown boolean defines if the bbox of the first object is know or not.
     * @return true if the bounding box of the point list lies within the given bounding box<br>
               false if the bounding box of the point list is not within the given bounding box
     *
    */
    public static boolean within(double[][]la, boolean isArea,
                                 double llNorth1, double llEast1,
                                 double urNorth1, double urEast1,
                                 double llNorth2, double llEast2,
                                 double urNorth2, double urEast2, boolean bBoxKnown) {

    // With a known bbox, only the two boxes are compared and la is not read at all.
    if (bBoxKnown) return within(llNorth1, llEast1, urNorth1, urEast1, llNorth2, llEast2,
                                 urNorth2, urEast2);

    int nDistinctPnts;
    // An area repeats its first point at the end, so that last point is skipped; a closed square
    // of 5 points has 4 distinct ones.
    if (isArea)  nDistinctPnts = la[0].length -1; else nDistinctPnts = la[0].length;

    // The bounds start inverted so the first point sets them. With no points they stay infinite,
    // and the box test then returns false for any finite bbox2.
    llNorth1 = Double.POSITIVE_INFINITY;
    llEast1 = Double.POSITIVE_INFINITY;
    urNorth1 = Double.NEGATIVE_INFINITY;
    urEast1 = Double.NEGATIVE_INFINITY;

    int i;
    for (i=0; i<nDistinctPnts; i++) {
      if (la[0][i] < llNorth1) llNorth1 = la[0][i];
      if (la[1][i] < llEast1) llEast1 = la[1][i];
      if (la[0][i] > urNorth1) urNorth1 = la[0][i];
      if (la[1][i] > urEast1) urEast1 = la[1][i];
    }

    return within(llNorth1, llEast1, urNorth1, urEast1, llNorth2, llEast2,
                                 urNorth2, urEast2);
    }
    /**
     * Determines if a given bounding box lies within the given area. <br>
     *
     * @param  llNorth1  double - left lower corner's coordinate of bbox1 in north direction
     * @param  llEast1   double - left lower corner's coordinate of bbox1 in east direction
     * @param  urNorth1  double - upper right corner's coordinate of bbox1 in north direction
     * @param  urEast1   double - upper right corner's coordinate of bbox1 in east direction
     * @param  a         double[2][n] - list of points defining the area in form [northing, easting]
     * @param  isArea    boolean - A boolean that is true if a is an area and
                                   closed automatically by this function
     * @param  llNorth2  double - left lower corner's coordinate of bbox2 in north direction
     * @param  llEast2   double - left lower corner's coordinate of bbox2 in east direction
     * @param  urNorth2  double - upper right corner's coordinate of bbox2 in north direction
     * @param  urEast2   double - upper right corner's coordinate of bbox2 in east direction
     * @param  bBoxKnown boolean defines if the bbox of the first object is know or not
     * @return true if the given bbox1 is within the area given by a.<br>
               false if the given bbox1 is not within the area given by a.
     * @throws IllegalArgumentException when a is no area (isArea = false)
    */
    public static boolean within(double llNorth1, double llEast1,
                         double urNorth1, double urEast1,
                         double[][] a, boolean isArea,
                         double llNorth2, double llEast2,
                         double urNorth2, double urEast2, boolean bBoxKnown)
                                                           throws IllegalArgumentException {
    double[][] bb;

    // The area flag is checked first, so a non-area throws even when the boxes would reject.
    if (!isArea) throw
      new IllegalArgumentException("Area expected as parameter.");

    if (bBoxKnown)
    if (!within(llNorth1, llEast1, urNorth1, urEast1, llNorth2, llEast2,
                                    urNorth2, urEast2)) return false;

    // The four corners in the order ll, lr, ur, ul, closed by repeating ll. They are passed with
    // isArea true, so all four are tested as vertices and the closing edge is walked as well.
    bb = new double[][] { {llNorth1, llNorth1, urNorth1, urNorth1, llNorth1},
                           {llEast1, urEast1, urEast1, llEast1, llEast1}};

    // the corners of bbox1 as point list tested against the area
    return within(bb, true,
                  llNorth1, llEast1, urNorth1, urEast1,
                  a, isArea, llNorth2, llEast2,
                  urNorth2, urEast2, false);

    }

    /**
     * Determines if p lies within the given area<br>
     *
     * @param pNorthing double - the pnts coordinate in north direction
     * @param pEasting  double - the pnts coordinate in east direction
     * @param a         double[2][n] - list of points defining the area in form [northing, easting]
     * @param isArea    boolean - A boolean that is true if pnts is an area and
                                  closed automatically by this function
     * @param llNorth   double - left lower corner's coordinate of bbox2 in north direction
     * @param llEast    double - left lower corner's coordinate of bbox2 in east direction
     * @param urNorth   double - upper right corner's coordinate of bbox2 in north direction
     * @param urEast    double - upper right corner's coordinate of bbox2 in east direction
     * @param bBoxKnown boolean defines if the bbox of the first object is know or not
     * @return true if the given point is within the area given by a with
               the bbox given by bb.<br>
               false if the given point is not within the area given by poly with
               the bbox given by bb.
     * @throws IllegalArgumentException when poly is no area (isArea = false)
     */
    public static boolean within(double pNorthing, double pEasting,
                          double[][] a, boolean isArea,
                          double llNorth, double llEast,
                          double urNorth, double urEast, boolean bBoxKnown)
                                                                throws
                                                                IllegalArgumentException {
    int i, j, nVertices;
    boolean inPolygon;

    if (!isArea) throw
      new IllegalArgumentException("Area expected as parameter.");

    if (bBoxKnown)
      if (!within(pNorthing, pEasting, llNorth, llEast, urNorth, urEast))
        return false;

    // Counts the edges crossed by a ray from the point towards increasing northing; an odd count
    // means inside. j starts at the last vertex so the first edge closes the ring. For a list that
    // already repeats its first point, this closing edge has zero length and never counts.
    nVertices = a[0].length;
    inPolygon = false;
    i = 0;
    // performs to connect the last point to the first point
    j = nVertices - 1;

    while (i < nVertices)
    {
        // The half-open easting test counts a vertex at exactly the point's easting for only one
        // of its two edges, so a ray through a vertex is not counted twice. It also skips edges of
        // constant easting, which keeps the division that follows from being by zero. Example: a
        // closed square with corners at 0 and 2 on both axes, and the point (1,1). Only the edges
        // along northing 0 and 2 span easting 1. Their crossings are at 0 and 2, only 2 lies above
        // 1, so the point is inside.
        if ( ((a[1][i] <= pEasting && pEasting < a[1][j]) ||
              (a[1][j] <= pEasting && pEasting < a[1][i])) &&
            (pNorthing < (a[0][j] - a[0][i]) * (pEasting - a[1][i]) / (a[1][j] - a[1][i]) + a[0][i]))
                inPolygon = !inPolygon;
        // j has always the predecesser value of i
        j = i++;
    }

    return inPolygon;
    }
    /**
     * Determines if p lies within the given area<br>
     *
     * @param p         double[2] - point in form [northing, easting]
     * @param a         double[2][n] - list of points defining the area in form [northing, easting]
     * @param isArea    boolean - A boolean that is true if pnts is an area and
                                  closed automatically by this function
     * @param llNorth   double - left lower corner's coordinate of bbox2 in north direction
     * @param llEast    double - left lower corner's coordinate of bbox2 in east direction
     * @param urNorth   double - upper right corner's coordinate of bbox2 in north direction
     * @param urEast    double - upper right corner's coordinate of bbox2 in east direction
     * @param bBoxKnown boolean defines if the bbox of the first object is know or not
     * @return true if the given point is within the area given by a with
               the bbox given by bb.<br>
               false if the given point is not within the area given by poly with
               the bbox given by bb.
     * @throws IllegalArgumentException when poly is no area (isArea = false)
     */
    public static boolean within(double[] p, double[][] a, boolean isArea,
                          double llNorth, double llEast,
                          double urNorth, double urEast, boolean bBoxKnown)
                                                                throws
                                                                IllegalArgumentException {
    return BasicGeoOperators.within(p[0], p[1], a, isArea, llNorth, llEast, urNorth,
                           urEast, bBoxKnown);
    }

    /**
     * Determines if the first polygon lies within another given area. <br>
     * First it is checked if all points of la1 are in the area defined by a2.
     * If this is true there is a check for crosses. If there is not intersection
     * la1 lies within a2.<br>
     *
     * @param  la1        double[2][n] - list of points defining the area in form [northing, easting]
     * @param  isArea1    boolean - If type is polygon this parameter is true.
                                   It performs to connect the last point with
                                   the first point
     * @param  llNorth1   double - left lower corner's coordinate of bbox1 in north direction.
     * @param  llEast1    double - left lower corner's coordinate of bbox1 in east direction.
     * @param  urNorth1   double - upper right corner's coordinate of bbox1 in north direction.
     * @param  urEast1    double - upper right corner's coordinate of bbox1 in east direction.
     * @param  a2         double[2][n] - list of points defining the second area in form [northing, easting]
     * @param  isArea2    boolean - If type is polygon this parameter is true.
                                    It performs to connect the last point with
                                    the first point
     * @param  llNorth2   double - left lower corner's coordinate of bbox2 in north direction
     * @param  llEast2    double - left lower corner's coordinate of bbox2 in east direction
     * @param  urNorth2   double - upper right corner's coordinate of bbox2 in north direction
     * @param  urEast2    double - upper right corner's coordinate of bbox2 in east direction
     * @param  bBoxKnown  boolean defines if the bbox of the first object is know or not
     * @return true if the given area a1 is within the area of a2.
               false if the given area a1 is not within the area of a2.
     * @throws IllegalArgumentException when a2 is no area (isArea2 = false)
    */
    public static boolean within(double[][] la1, boolean isArea1,
                          double llNorth1, double llEast1,
                          double urNorth1, double urEast1,
                          double[][] a2, boolean isArea2,
                          double llNorth2, double llEast2,
                          double urNorth2, double urEast2, boolean bBoxKnown)
                                                       throws IllegalArgumentException {
    int i;
    int nPnts1, nDistinctPnts1;

    if (!isArea2)  throw
      new IllegalArgumentException("Area expected as parameter.");

    if (bBoxKnown)
    if (!within(llNorth1, llEast1, urNorth1, urEast1, llNorth2, llEast2,
                                   urNorth2, urEast2)) return false;

    nPnts1 = la1[0].length;

    if (isArea1) nDistinctPnts1 = nPnts1 - 1; else nDistinctPnts1 = nPnts1;

    // Every distinct vertex of la1 must lie inside a2. bBoxKnown is passed on, so a2's bbox also
    // prefilters each vertex.
    for (i=0; i<nDistinctPnts1; i++) {
      if (!within(la1[0][i], la1[1][i], a2, isArea2, llNorth2, llEast2,
                        urNorth2, urEast2, bBoxKnown))
        return false;
    }

    // Vertices inside are not enough for a concave a2, so the outlines must not meet either.
    // Touching counts as meeting, so la1 sharing a boundary point with a2 is not within. cross
    // gets false, so its bboxes are not read.
    return (!cross(la1, isArea1, llNorth1, llEast1, urNorth1, urEast1, a2, isArea2,
                 llNorth2, llEast2, urNorth2, urEast2, false));
    }

    /**
     * Determines if the first polygon lies within another given area. <br>
     * First it is checked if all points of a1 are in the area defined by a2.
     * If this is true there is a check for crosses. If there is not intersection
     * a1 lies within a2.<br>
     *
     * @param  a1       double[2][n] - list of points defining the area in form [northing, easting]
     * @param  isArea1  boolean - If type is polygon this parameter is true.
                                   It performs to connect the last point with
                                   the first point
     * @param  a2       double[2][n] - list of points defining the second area in form [northing, easting]
     * @param  isArea2  boolean - If type is polygon this parameter is true.
                                   It performs to connect the last point with
                                   the first point
     * @return true if the given area a1 is within the area of a2.
               false if the given area a1 is not within the area of a2.
     * @throws IllegalArgumentException when a2 is no area (isArea2 = false)
    */
    public static boolean within(double[][] a1, boolean isArea1,
                          double[][] a2, boolean isArea2) throws IllegalArgumentException {
    // The zero corners are never read because bBoxKnown is false.
    return BasicGeoOperators.within(a1, isArea1,
                           0, 0, 0, 0, a2, isArea2,
                           0, 0, 0, 0, false);
    }
    /**
     * Overlap of two bounding boxes.<br>
     * @param  llNorth1   double - left lower corner's coordinate of bbox1 in north direction.
     * @param  llEast1    double - left lower corner's coordinate of bbox1 in east direction.
     * @param  urNorth1   double - upper right corner's coordinate of bbox1 in north direction.
     * @param  urEast1    double - upper right corner's coordinate of bbox1 in east direction.
     * @param  llNorth2   double - left lower corner's coordinate of bbox2 in north direction
     * @param  llEast2    double - left lower corner's coordinate of bbox2 in east direction
     * @param  urNorth2   double - upper right corner's coordinate of bbox2 in north direction
     * @param  urEast2    double - upper right corner's coordinate of bbox2 in east direction
     * @return True if the two bounding boxes intersect and neither lies within the other
    */
    public static boolean overlap(double llNorth1,double llEast1,double urNorth1,double urEast1, double llNorth2,double llEast2,double urNorth2,double urEast2) {
    // Identical boxes lie within each other, so they do not overlap; neither does any pair where
    // one box contains the other.
    if ((within(llNorth1,llEast1,urNorth1,urEast1,llNorth2,llEast2,urNorth2,urEast2))||
            (within(llNorth2,llEast2,urNorth2,urEast2,llNorth1,llEast1,urNorth1,urEast1)))return false;
    else return intersect(llNorth1,llEast1,urNorth1,urEast1,llNorth2,llEast2,urNorth2,urEast2);
    }

    /**
     * Determines if a given area overlaps a given bounding box. <br>
     *
     * @param  a         double[2][n] - list of points defining the area in form [northing, easting]
     * @param  isArea    boolean - If type is polygon this parameter is true.
     * @param  llNorth1  double - left lower corner's coordinate of bbox1 in north direction.
     * @param  llEast1   double - left lower corner's coordinate of bbox1 in east direction.
     * @param  urNorth1  double - upper right corner's coordinate of bbox1 in north direction.
     * @param  urEast1   double - upper right corner's coordinate of bbox1 in east direction.
     * @param  llNorth2  double - left lower corner's coordinate of bbox2 in north direction
     * @param  llEast2   double - left lower corner's coordinate of bbox2 in east direction
     * @param  urNorth2  double - upper right corner's coordinate of bbox2 in north direction
     * @param  urEast2   double - upper right corner's coordinate of bbox2 in east direction
     * @param  bBoxKnown boolean defines if the bbox of the first object is know or not
     * @return true if the area a overlaps bbox2.
     * @throws IllegalArgumentException when a is no area (isArea = false)
    */
    public static boolean overlap(double[][]a, boolean isArea, double llNorth1, double llEast1, double urNorth1, double urEast1,
                                double llNorth2, double llEast2, double urNorth2, double urEast2, boolean bBoxKnown)
                                  throws IllegalArgumentException {
    double[][]bb;
    if(!isArea)throw
    new IllegalArgumentException("Area expected as parameter.");
    // The rejection uses intersect, not within, since an overlapping area only needs to reach into
    // the box.
    if(bBoxKnown)
    if(!(intersect(llNorth1,llEast1,urNorth1,urEast1,llNorth2,llEast2,urNorth2,urEast2)))
        return false;
    // A closed five-point outline of bbox2, usable as an area.
    bb = new double[][] {{llNorth2, llNorth2, urNorth2, urNorth2, llNorth2}, {llEast2, urEast2, urEast2, llEast2, llEast2}};

    // The box outline goes in as the first area with bbox2 as its bbox, and a goes in second with
    // bbox1. The test thus reduces to the two outlines meeting.
    return overlap(bb, true, llNorth2, llEast2, urNorth2, urEast2, a, isArea, llNorth1, llEast1, urNorth1, urEast1, false);
    }
    /**
     * Determine, if two points are identical
     * @param p1    double[] - first point in the form [northing,easting]
     * @param p2    double[] - second point in the form [northing,easting]
     * @return true if both points are identical
    */
    public static boolean overlap(double[]p1,double[]p2){
    // Exact coordinate equality, as in equalPnt.
    return equalPnt(p1[0],p1[1],p2[0],p2[1]);
    }
    /** 
     * Overlap of two point lists<br>
     * @param a1        double[2][n] - list of points defining the area in form [northing, easting]
     * @param isArea1   boolean - If type is polygon this parameter is true.
     * @param llNorth1  double - left lower corner's coordinate of bbox1 in north direction.
     * @param llEast1   double - left lower corner's coordinate of bbox1 in east direction.
     * @param urNorth1  double - upper right corner's coordinate of bbox1 in north direction.
     * @param urEast1   double - upper right corner's coordinate of bbox1 in east direction.
     * @param a2        double[2][n] - list of points defining the second area in form [northing, easting]
     * @param isArea2   boolean - If type is polygon this parameter is true.
     * @param llNorth2  double - left lower corner's coordinate of bbox2 in north direction
     * @param llEast2   double - left lower corner's coordinate of bbox2 in east direction
     * @param urNorth2  double - upper right corner's coordinate of bbox2 in north direction
     * @param urEast2   double - upper right corner's coordinate of bbox2 in east direction
     * @param bBoxKnown boolean defines if the bboxes are known or not
     * @return true if the point list a1 overlaps the point list a2
     * @throws IllegalArgumentException when a1 or a2 is no area
    */
    public static boolean overlap(double[][] a1, boolean isArea1, double llNorth1, double llEast1, double urNorth1, double urEast1,
                            double[][] a2, boolean isArea2, double llNorth2, double llEast2, double urNorth2, double urEast2,boolean bBoxKnown)
                                    throws IllegalArgumentException {
    // Both lists must be areas; otherwise this throws even if the boxes would reject.
    if(isArea1&&isArea2){
        if(bBoxKnown)
        if(!intersect(llNorth1,llEast1,urNorth1,urEast1,llNorth2,llEast2,urNorth2,urEast2)) return false;
        
        // Overlap means the outlines share at least one point. An area lying wholly inside the
        // other without touching its outline gives false.
        return cross(a1, isArea1,llNorth1,llEast1,urNorth1,urEast1, a2, isArea2,llNorth2,llEast2,urNorth2,urEast2,false);
    }else
        {
            throw new IllegalArgumentException("Area expected as parameter.");
        }
 
    }
    /** 
     * Overlap of two point lists<br> 
     * @param  a1        double[2][n] - point list in form [northing, easting]
     * @param  isArea1   boolean - If type is polygon this parameter is true.
     * @param  a2        double[2][n] - list of points defining the area in form [northing, easting]
     * @param  isArea2   boolean - If type is polygon this parameter is true.
     * @return true if the point list a1 overlaps the point list a2
    */
   public static boolean overlap(double[][] a1, boolean isArea1,double[][] a2, boolean isArea2){
     // The zero bboxes are never read with bBoxKnown false. A non-area still throws
     // IllegalArgumentException, which is unchecked.
     return overlap(a1,isArea1,0,0,0,0,a2,isArea2,0,0,0,0,false);
    }


    /**
     * Determines if two bounding boxes cross. This is in fact identical with the method overlap.<br>
     * <br>
     * @param  llNorth1  double - left lower corner's coordinate of bbox1 in north direction.
     * @param  llEast1   double - left lower corner's coordinate of bbox1 in east direction.
     * @param  urNorth1  double - upper right corner's coordinate of bbox1 in north direction.
     * @param  urEast1   double - upper right corner's coordinate of bbox1 in east direction.
     * @param  llNorth2  double - left lower corner's coordinate of bbox2 in north direction
     * @param  llEast2   double - left lower corner's coordinate of bbox2 in east direction
     * @param  urNorth2  double - upper right corner's coordinate of bbox2 in north direction
     * @param  urEast2   double - upper right corner's coordinate of bbox2 in east direction
     * @return Returns true if the given bboxes cross.
     */
    public static boolean cross(double llNorth1, double llEast1,
                         double urNorth1, double urEast1,
                         double llNorth2, double llEast2,
                         double urNorth2, double urEast2) {
    // Same result as overlap for two boxes.
    return overlap(llNorth1, llEast1, urNorth1, urEast1, llNorth2, llEast2, urNorth2,
                   urEast2);
    }

    /**
     * Determines if a given bounding box crosses a given list of points. <br>
     * The outline of bbox2 is tested for intersection points with the point list.<br>
     *
     * @param  a       double[2][n] - point list in form [northing, easting]
     * @param  isArea  boolean - If type is polygon this parameter is true.
     * @param  llNorth1  double - left lower corner's coordinate of bbox1 in north direction.
     * @param  llEast1   double - left lower corner's coordinate of bbox1 in east direction.
     * @param  urNorth1  double - upper right corner's coordinate of bbox1 in north direction.
     * @param  urEast1   double - upper right corner's coordinate of bbox1 in east direction.
     * @param  llNorth2  double - left lower corner's coordinate of bbox2 in north direction
     * @param  llEast2   double - left lower corner's coordinate of bbox2 in east direction
     * @param  urNorth2  double - upper right corner's coordinate of bbox2 in north direction
     * @param  urEast2   double - upper right corner's coordinate of bbox2 in east direction
     * @param  bBoxKnown boolean defines if the bbox of the first object is know or not
     * @return Returns true if bbox2 and a cross
    */
    public static boolean cross(double[][] a, boolean isArea, double llNorth1, double llEast1,
                         double urNorth1, double urEast1,
                         double llNorth2, double llEast2,
                         double urNorth2, double urEast2, boolean bBoxKnown) {
    double[][] bb;

    if (bBoxKnown)
    if (!intersect(llNorth1, llEast1, urNorth1, urEast1, llNorth2, llEast2,
                              urNorth2, urEast2)) return false;

    bb = new double[][] { {llNorth2, llNorth2, urNorth2, urNorth2, llNorth2}, {
                           llEast2, urEast2, urEast2, llEast2, llEast2}
    };

    // The box outline goes first and a second. The isArea flags have no effect on the result of
    // cross.
    return cross(bb, true, llNorth2, llEast2, urNorth2, urEast2, a, isArea, llNorth1, llEast1, urNorth1, urEast1, false);
    }

    /**
     * Determines if two point lists cross. <br>
     *
     * @param  la1       double[2][n] - point list in form [northing, easting]
     * @param  isArea1   boolean - If type is polygon this parameter is true.
                                   It performs to connect the last point with
                                   the first point
     * @param  llNorth1  double - left lower corner's coordinate of bbox1 in north direction.
     * @param  llEast1   double - left lower corner's coordinate of bbox1 in east direction.
     * @param  urNorth1  double - upper right corner's coordinate of bbox1 in north direction.
     * @param  urEast1   double - upper right corner's coordinate of bbox1 in east direction.
     * @param  la2      double[2][n] - point list in form [northing, easting]
     * @param  isArea2  boolean - If type is polygon this parameter is true.
                                    It performs to connect the last point with
                                    the first point
     * @param  llNorth2  double - left lower corner's coordinate of bbox2 in north direction
     * @param  llEast2   double - left lower corner's coordinate of bbox2 in east direction
     * @param  urNorth2  double - upper right corner's coordinate of bbox2 in north direction
     * @param  urEast2   double - upper right corner's coordinate of bbox2 in east direction
     * @param  bBoxKnown boolean defines if the bbox of the first object is know or not
     * @return Returns true if a1 and a2 cross
    */
    public static boolean cross(double[][] la1, boolean isArea1, double llNorth1, double llEast1,
                         double urNorth1, double urEast1,
                         double[][] la2, boolean isArea2,
                         double llNorth2, double llEast2,
                         double urNorth2, double urEast2, boolean bBoxKnown) {
    // The bbox rejection runs only when bboxes are known and both lists have more than two points;
    // otherwise only the segment test decides. The isArea flags are not used: each list is walked
    // as given, so an area's closing edge is tested through its repeated first point.
    if (bBoxKnown)
    if ((la1[0].length>2)&&(la2[0].length>2))  //minimalbedingung für Punkte, was wäre ne Linie(Punkt) mit einem Punkt(Punklist)
    if (!intersect(llNorth1, llEast1, urNorth1, urEast1, llNorth2, llEast2, urNorth2, urEast2))
      return false;
    return haveIntersectionPoint(la1, la2);
    }

    /**
     * Determines if two bounding boxes intersect.<br>
     * @param  llNorth1  double - left lower corner's coordinate of bbox1 in north direction.
     * @param  llEast1   double - left lower corner's coordinate of bbox1 in east direction.
     * @param  urNorth1  double - upper right corner's coordinate of bbox1 in north direction.
     * @param  urEast1   double - upper right corner's coordinate of bbox1 in east direction.
     * @param  llNorth2  double - left lower corner's coordinate of bbox2 in north direction
     * @param  llEast2   double - left lower corner's coordinate of bbox2 in east direction
     * @param  urNorth2  double - upper right corner's coordinate of bbox2 in north direction
     * @param  urEast2   double - upper right corner's coordinate of bbox2 in east direction
     * @return true if the given bounding boxes intersect with overlaps or crosses.
    */
    public static boolean intersect(double llNorth1,
                         double llEast1,
                         double urNorth1,
                         double urEast1,
                         double llNorth2,
                         double llEast2,
                         double urNorth2,
                         double urEast2) {

    // within is inclusive, so boxes that share only an edge or a corner intersect.
    if(within(llNorth1,llEast1,llNorth2,llEast2,urNorth2,urEast2))return true;//bl1 innerhalb bb2
    if(within(llNorth1,urEast1,llNorth2,llEast2,urNorth2,urEast2))return true;//br1 innerhalb bb2
    if(within(urNorth1,urEast1,llNorth2,llEast2,urNorth2,urEast2))return true;//ur1 innerhalb bb2
    if(within(urNorth1,llEast1,llNorth2,llEast2,urNorth2,urEast2))return true;//ul1 innerhalb bb2
    if(within(llNorth2,llEast2,llNorth1,llEast1,urNorth1,urEast1))return true;//bl2 innerhalb bb1
    if(within(llNorth2,urEast2,llNorth1,llEast1,urNorth1,urEast1))return true;//br2 innerhalb bb1
    if(within(urNorth2,urEast2,llNorth1,llEast1,urNorth1,urEast1))return true;//ur2 innerhalb bb1
    if(within(urNorth2,llEast2,llNorth1,llEast1,urNorth1,urEast1))return true;//ul2 innerhalb bb1
    
    // cross-shaped overlap without any corner inside the other box
    if(((llNorth1>=llNorth2&&llNorth1<=urNorth2)||(urNorth1>=llNorth2&&urNorth1<=urNorth2))&&
     ((llEast1<=llEast2&&urEast1>=llEast2)||(llEast1<=urEast2&&urEast1>=urEast2)))return true;
    // Catches a cross-shaped overlap in which no corner of either box is inside the other.
    // Example: bbox1 spans north 0..10, east 4..6, and bbox2 spans north 4..6, east 0..10. bbox1
    // spans bbox2's north range and its east edge 4 lies within 0..10, so true.
    if(((llNorth1<=llNorth2&&urNorth1>=llNorth2)||(llNorth1<=urNorth2&&urNorth1>=urNorth2))&&
    ((llEast1>=llEast2&&llEast1<=urEast2)||(urEast1>=llEast2&&urEast1<=urEast2)))return true;
    return false;  
    }

    /**
     * Determines if a given point is within a given bounding box.<br>
     * @param  p        double[2] - point in the form [northing,easting]
     * @param  llNorth  double - left lower corner's coordinate of bbox in north direction.
     * @param  llEast   double - left lower corner's coordinate of bbox in east direction.
     * @param  urNorth  double - upper right corner's coordinate of bbox in north direction.
     * @param  urEast   double - upper right corner's coordinate of bbox in east direction.
     * @return if the given point is within the given bounding box.
    */
    public static boolean intersect(double[] p,
                         double llNorth,
                         double llEast,
                         double urNorth,
                         double urEast) {
    return within(p[0], p[1], llNorth, llEast, urNorth, urEast);
    }

    /**
     * Determines if the points of the given point list intersect in any way the given bounding box.<br>
     * This method also tests for overlap with given bbox.<br>
     * @param  la        double[2][n] - point list in form [northing, easting]
     * @param  isArea    boolean - If type is polygon this parameter is true.
     * @param  llNorth1  double - left lower corner's coordinate of bbox1 in north direction.
     * @param  llEast1   double - left lower corner's coordinate of bbox1 in east direction.
     * @param  urNorth1  double - upper right corner's coordinate of bbox1 in north direction.
     * @param  urEast1   double - upper right corner's coordinate of bbox1 in east direction.
     * @param  llNorth2  double - left lower corner's coordinate of bbox2 in north direction
     * @param  llEast2   double - left lower corner's coordinate of bbox2 in east direction
     * @param  urNorth2  double - upper right corner's coordinate of bbox2 in north direction
     * @param  urEast2   double - upper right corner's coordinate of bbox2 in east direction
     * @param  bBoxKnown boolean defines if the bbox of the first object is know or not
     * @return if the given point list is within/overlaps the given bounding box.
    */
    public static boolean intersect(double[][] la, boolean isArea, double llNorth1, double llEast1,
                         double urNorth1, double urEast1,
                         double llNorth2, double llEast2,
                         double urNorth2, double urEast2, boolean bBoxKnown) {
    double[][] bb;
    int i, nPnts, nDistinctPnts;

    if (bBoxKnown)
    if (!intersect(llNorth1, llEast1, urNorth1, urEast1, llNorth2, llEast2,
                              urNorth2, urEast2)) return false;

    nPnts = la[0].length;
    if (isArea) nDistinctPnts = nPnts - 1; else nDistinctPnts = nPnts;

    bb = new double[][] { {llNorth2, llNorth2, urNorth2, urNorth2, llNorth2}, {
                           llEast2, urEast2, urEast2, llEast2, llEast2}
    };

    // Any distinct vertex inside the box, with inclusive bounds, is enough.
    for (i=0; i<nDistinctPnts; i++) {
      if (within(la[0][i], la[1][i], llNorth2, llEast2, urNorth2, urEast2))
        return true;
    }

    // is any corner of bb within la?
    if (isArea) {
      // Only the first four entries of bb are distinct corners. This catches a box lying wholly
      // inside the area with no area vertex inside the box. A line cannot contain a box, so this
      // runs only for areas.
      for (i=0; i<4; i++) {
        if (within(bb[0][i], bb[1][i], la, isArea, llNorth1, llEast1, urNorth1,
                                urEast1, bBoxKnown))
          return true;
      }
    }

    // The remaining case is edges crossing the box outline with no vertex inside, e.g. a line
    // passing straight through.
    return cross(la, isArea, llNorth1, llEast1, urNorth1, urEast1, bb, true,
                 llNorth2, llEast2, urNorth2, urEast2, false);

    }

    /**
     * Determines if two points intersect.<br>
     * @param  p1    double[2] - first point in the form [northing,easting]
     * @param  p2    double[2] - second point in the form [northing,easting]
     * @return true if points are identical.
    */
    public static boolean intersect(double[] p1, double[] p2) {
    return overlap(p1, p2);
    }

    /**
     * Determines if a given point lies within the given area.<br>
     *
     * @param p         double[2] - point in form [northing, easting]
     * @param a         double[2][n] - list of points defining the area in form [northing, easting]
     * @param isArea    boolean - A boolean that is true if pnts is an area and
                                  closed automatically by this function
     * @param llNorth   double - left lower corner's coordinate of bbox2 in north direction
     * @param llEast    double - left lower corner's coordinate of bbox2 in east direction
     * @param urNorth   double - upper right corner's coordinate of bbox2 in north direction
     * @param urEast    double - upper right corner's coordinate of bbox2 in east direction
     * @param bBoxKnown boolean defines if the bbox of the first object is known or not
     * @return true if the given point intersects the area given by a with
               the bbox given by bb.<br>
               false if the given point does not intersect the area given by poly with
               the bbox given by bb.
     * @throws IllegalArgumentException when poly is no area (isArea = false)
     */
    public static boolean intersect(double[] p, double[][] a, boolean isArea,
                          double llNorth, double llEast,
                          double urNorth, double urEast, boolean bBoxKnown)
                          throws
                          IllegalArgumentException {
    return within(p, a, isArea, llNorth, llEast, urNorth, urEast, bBoxKnown);
    }

    /**
     * Determines if two point lists intersect, whether one is within the other.<br>
     *
     * @param  la1       double[2][n] - point list in form [northing, easting]
     * @param  isArea1   boolean - If type is polygon this parameter is true.
     * @param  llNorth1  double - left lower corner's coordinate of bbox1 in north direction.
     * @param  llEast1   double - left lower corner's coordinate of bbox1 in east direction.
     * @param  urNorth1  double - upper right corner's coordinate of bbox1 in north direction.
     * @param  urEast1   double - upper right corner's coordinate of bbox1 in east direction.
     * @param  la2       double[2][n] - list of points defining the second area in form [northing, easting]
     * @param  isArea2   boolean - If type is polygon this parameter is true.
     * @param  llNorth2  double - left lower corner's coordinate of bbox2 in north direction
     * @param  llEast2   double - left lower corner's coordinate of bbox2 in east direction
     * @param  urNorth2  double - upper right corner's coordinate of bbox2 in north direction
     * @param  urEast2   double - upper right corner's coordinate of bbox2 in east direction
     * @param  bBoxKnown boolean defines if the bbox of the first object is known or not
     * @return Returns true if a1 and a2 intersect otherwise false is returned.
    */
    public static boolean intersect(double[][] la1,
                                    boolean isArea1,
                                    double llNorth1,
                                    double llEast1,
                                    double urNorth1,
                                    double urEast1,
                                    double[][] la2,
                                    boolean isArea2,
                                    double llNorth2,
                                    double llEast2,
                                    double urNorth2,
                                    double urEast2, boolean bBoxKnown) {
    int i, nPnts1, nPnts2, nDistinctPnts1, nDistinctPnts2;

    // Two lines can meet only by segments crossing or touching, so only the segment test applies.
    if (!isArea1 && !isArea2)
      return cross(la1, isArea1, llNorth1, llEast1, urNorth1, urEast1, la2,
                   isArea2, llNorth2, llEast2,
                   urNorth2, urEast2, bBoxKnown);

    if (bBoxKnown)
      if (!intersect(llNorth1, llEast1, urNorth1, urEast1, llNorth2, llEast2,
                                 urNorth2, urEast2)) return false;

    nPnts1 = la1[0].length;
    nPnts2 = la2[0].length;

    if (isArea1) nDistinctPnts1 = nPnts1 - 1; else nDistinctPnts1 = nPnts1;
    if (isArea2) nDistinctPnts2 = nPnts2 - 1; else nDistinctPnts2 = nPnts2;

    // Containment is tested only towards a list that is an area: first la2's vertices inside la1,
    // then la1's vertices inside la2. These guards keep within from throwing for a non-area.
    if (isArea1) {
      for (i=0; i<nDistinctPnts2; i++) {
        if (within(la2[0][i], la2[1][i], la1, isArea1, llNorth1, llEast1,
                          urNorth1, urEast1, bBoxKnown)) return true;
      }
    }

    if (isArea2) {
      for (i=0; i<nDistinctPnts1; i++) {
        if (within(la1[0][i], la1[1][i], la2, isArea2, llNorth2, llEast2,
                          urNorth2, urEast2, bBoxKnown)) return true;
      }
    }

    // Partial overlaps with no vertex of either list inside the other are found by the segment
    // test. The bboxes were already checked above, so cross gets false.
    return cross(la1, isArea1, llNorth1, llEast1, urNorth1, urEast1, la2,
                 isArea2,
                 llNorth2, llEast2, urNorth2, urEast2, false);

    }

    /**
     * @param  p1Northing double - the point1's coordinate in north direction
     * @param  p1Easting double - the point1's coordinate in east direction
     * @param  p2Northing double - the point2's coordinate in north direction
     * @param  p2Easting double - the point2's coordinate in east direction
     * @return true if points are identical.
    */
    protected static boolean equalPnt(double p1Northing, double p1Easting, double p2Northing, double p2Easting) {
    // Exact comparison with no tolerance; 0.0 and -0.0 are equal, and NaN never matches.
    if ((p1Northing == p2Northing) && (p1Easting == p2Easting))
      return true;
    else
      return false;
    }

    /**
     * Computes the square of the euclidean distance between two points.<br>
     * @param  p1Northing double - the point1's coordinate in north direction
     * @param  p1Easting double - the point1's coordinate in east direction
     * @param  p2Northing double - the point2's coordinate in north direction
     * @param  p2Easting double - the point2's coordinate in east direction
     * @return the square of the euclidean distance between two points.
    */
    protected static double distanceSqr(double p1Northing, double p1Easting, double p2Northing,
                          double p2Easting) {
    return (p2Northing - p1Northing) * (p2Northing - p1Northing) +
        (p2Easting - p1Easting) * (p2Easting - p1Easting);
    }

    /**
     * Computes the euclidean distance between two points.<br>
     * @param  p1Northing double - the point1's coordinate in north direction
     * @param  p1Easting double - the point1's coordinate in east direction
     * @param  p2Northing double - the point2's coordinate in north direction
     * @param  p2Easting double - the point2's coordinate in east direction
     * @return the euclidean distance between two points.
    */
    public static double distance(double p1Northing, double p1Easting, double p2Northing, double p2Easting) {
    return Math.sqrt( (p2Northing - p1Northing) * (p2Northing - p1Northing) +
                      (p2Easting - p1Easting) * (p2Easting - p1Easting));
    }

    /**
     * Computes the euclidean distance between two points.<br>
     * @param  p1  double[2] - first point in the form [northing,easting]
     * @param  p2  double[2] - second point in the form [northing,easting]
     * @return the euclidean distance between two points.
    */
    public static double distance(double[] p1, double[] p2) {
    return Math.sqrt( (p2[0] - p1[0]) * (p2[0] - p1[0]) +
                      (p2[1] - p1[1]) * (p2[1] - p1[1]));
    }

    /**
     * Computes the distance between a point and a line segment given by two points.<br>
     * @param pNorthing double - the point's coordinate in north direction
     * @param pEasting  double - the point's coordinate in east direction
     * @param lp1Northing double - first point of the line
     * @param lp1Easting double - in the form [northing,easting]
     * @param lp2Northing double - second point of the line
     * @param lp2Easting double - in the form [northing,easting]
     * @return the distance between a point and a line segment given by two points.
    */
    public static double distance(double pNorthing, double pEasting, double lp1Northing, double lp1Easting, double lp2Northing,
                          double lp2Easting) {
    double d2pNorth, d2pEast, d1pNorth, d1pEast, d21North, d21East, rXlSegLengthSqr, lSegLengthSqr;
    d21North = lp2Northing - lp1Northing;
    d21East = lp2Easting - lp1Easting;
    lSegLengthSqr = d21North * d21North + d21East * d21East;
    d1pNorth = lp1Northing - pNorthing;
    d1pEast = lp1Easting - pEasting;
    // This is (p - lp1)·(lp2 - lp1). The foot of the perpendicular lies on the segment only if the
    // value is between 0 and the squared length.
    rXlSegLengthSqr = d1pNorth*(-d21North)+d1pEast*(-d21East);
    // Example with lp1=(0,0), lp2=(4,0): p=(2,3) gives a projection of 8 in [0, 16] and a distance
    // of 12/4 = 3. p=(6,0) gives 24 > 16, so the nearer endpoint lp2 is used, at distance 2.
    if (rXlSegLengthSqr<0 || rXlSegLengthSqr>lSegLengthSqr || lSegLengthSqr==0) {
        //distance to nearest endpoint
        d2pNorth = lp2Northing - pNorthing;
        d2pEast = lp2Easting - pEasting;
        double d2Sqr = d2pNorth*d2pNorth + d2pEast*d2pEast;
        double d1Sqr = d1pNorth*d1pNorth + d1pEast*d1pEast;
        return d1Sqr<d2Sqr ? Math.sqrt(d1Sqr) : Math.sqrt(d2Sqr);
    }
    else {
    //distance to "perpendicular"
    return Math.abs((d1pNorth*(d21East)-(d21North)*d1pEast)) / Math.sqrt(lSegLengthSqr);
    }
    }

    /**
     * Computes the square of the distance between a point and a line segment given by two points.
     * @param pNorthing double - the point's coordinate in north direction
     * @param pEasting  double - the point's coordinate in east direction
     * @param lp1Northing double - first point of the line
     * @param lp1Easting double - in the form [northing,easting]
     * @param lp2Northing double - second point of the line
     * @param lp2Easting double - in the form [northing,easting]
     * @return the square of the distance between a point and a line segment given by two points.
    */
    public static double distanceSqr(double pNorthing, double pEasting, double lp1Northing, double lp1Easting, double lp2Northing,
                          double lp2Easting) {
    double d2pNorth, d2pEast, d1pNorth, d1pEast, d21North, d21East, rXlSegLengthSqr, lSegLengthSqr;
    d21North = lp2Northing - lp1Northing;
    d21East = lp2Easting - lp1Easting;
    lSegLengthSqr = d21North * d21North + d21East * d21East;
    
    d1pNorth = lp1Northing - pNorthing;
    d1pEast = lp1Easting - pEasting;
    rXlSegLengthSqr = d1pNorth*(-d21North)+d1pEast*(-d21East);
    // Same decision as in distance above. Squared values are returned so minima can be compared
    // without square roots.
    if (rXlSegLengthSqr<0 || rXlSegLengthSqr>lSegLengthSqr || lSegLengthSqr==0) {
        //distance to nearest endpoint
        d2pNorth = lp2Northing - pNorthing;
        d2pEast = lp2Easting - pEasting;
        double d2Sqr = d2pNorth*d2pNorth + d2pEast*d2pEast;
        double d1Sqr = d1pNorth*d1pNorth + d1pEast*d1pEast;
        return d1Sqr<d2Sqr ? d1Sqr : d2Sqr;
    }
    else {
    //distance to "perpendicular"
      double dd = (d1pNorth*(d21East)-(d21North)*d1pEast);
    return dd*dd / lSegLengthSqr;
    }
    }

    /**
     * Computes the distance between a point and a list of points.<br>
     * @param pNorthing double - the point's coordinate in north direction
     * @param pEasting  double - the point's coordinate in east direction
     * @param la        double[2][n] - point list in the form [northing, easting]
     * @param isArea    boolean - A boolean that is true if la is an area and
                                   closed automatically by this function
     * @param isInnerArea boolean indicates if we have to handle an inner area or not
     * @param llNorth   double - left lower corner's coordinate of bbox2 in north direction
     * @param llEast    double - left lower corner's coordinate of bbox2 in east direction
     * @param urNorth   double - upper right corner's coordinate of bbox2 in north direction
     * @param urEast    double - upper right corner's coordinate of bbox2 in east direction
     * @param bBoxKnown boolean defines if the bbox of the first object is know or not
     * @return the distance between a point and a list of points.
     */
    public static double distance(double pNorthing, double pEasting, double[][] la,
                           boolean isArea, boolean isInnerArea, double llNorth, double llEast,
                           double urNorth, double urEast, boolean bBoxKnown) {

    double dist;
    double minDist;
    int i;
    int nPnts;

    // For an outer area, a point inside is at distance 0. For an inner area the test is reversed:
    // a point outside it gets 0, and only a point inside is measured to its outline. A non-area
    // skips this and is always measured to its segments.
    if (isArea) {
        if (within(pNorthing, pEasting, la, isArea, llNorth, llEast, urNorth, urEast, bBoxKnown)) {
            if (!isInnerArea) return(0);
        }
        else {
             if (isInnerArea) return(0);
        }
    }
    // Segments run from each point to the next, and an area's closing edge is covered by its
    // repeated first point. Squared distances are compared and only the minimum is rooted. With
    // fewer than two points there is no segment and the result is positive infinity.
    minDist = Double.POSITIVE_INFINITY;
    nPnts   = la[0].length;
    for (i=0; i<nPnts-1; i++) {
      dist=distanceSqr(pNorthing, pEasting, la[0][i], la[1][i], la[0][i+1], la[1][i+1]);
      if (dist<minDist) minDist=dist;
    }
    return Math.sqrt(minDist);
    }


    /**
     * Computes the square of the distance between a point and a list of points.<br>
     * @param pNorthing double - the point's coordinate in north direction
     * @param pEasting  double - the point's coordinate in east direction
     * @param la        double[2][n] - point list in the form [northing, easting]
     * @param isArea    boolean - A boolean that is true if la is an area and
                                   closed automatically by this function
     * @param isInnerArea boolean indicates if we have to handle an inner area or not
     * @param llNorth   double - left lower corner's coordinate of bbox2 in north direction
     * @param llEast    double - left lower corner's coordinate of bbox2 in east direction
     * @param urNorth   double - upper right corner's coordinate of bbox2 in north direction
     * @param urEast    double - upper right corner's coordinate of bbox2 in east direction
     * @param bBoxKnown boolean defines if the bbox of the first object is know or not
     * @return the square of the distance between a point and a list of points.
     */
    public static double distanceSqr(double pNorthing, double pEasting, double[][] la,
                           boolean isArea, boolean isInnerArea, double llNorth, double llEast,
                           double urNorth, double urEast, boolean bBoxKnown) {

    double dist;
    double minDist;
    int i;
    int nPnts;

    if (isArea) {
        if (within(pNorthing, pEasting, la, isArea, llNorth, llEast, urNorth, urEast, bBoxKnown)) {
            if (!isInnerArea) return(0);
        }
        else {
             if (isInnerArea) return(0);
        }
    }
    // Same as distance above, without the final square root.
    minDist = Double.POSITIVE_INFINITY;
    nPnts   = la[0].length;
    for (i=0; i<nPnts-1; i++) {
      dist=distanceSqr(pNorthing, pEasting, la[0][i], la[1][i], la[0][i+1], la[1][i+1]);
      if (dist<minDist) minDist=dist;
    }
    return minDist;
    }

     /**
     * Computes the distance between a point and a point list.<br>
     * @param  p     double[2] - point in the form [northing,easting]
     * @param  la    double[2][n] - point list in the form [northing,easting]
     * @param  isArea    boolean - A boolean that is true if la is an area and
                                   closed automatically by this function
     * @param isInnerArea boolean indicates if we have to handle an inner area or not
     * @param llNorth   double - left lower corner's coordinate of bbox in north direction
     * @param llEast    double - left lower corner's coordinate of bbox in east direction
     * @param urNorth   double - upper right corner's coordinate of bbox in north direction
     * @param urEast    double - upper right corner's coordinate of bbox in east direction
     * @param bBoxKnown boolean defines if the bbox of the first object is know or not
     * @return the distance between a point and a point list.
    */
    public static double distance(double[] p, double[][] la, boolean isArea, boolean isInnerArea,
                           double llNorth, double llEast,
                           double urNorth, double urEast,
                           boolean bBoxKnown) {
    return BasicGeoOperators.distance(p[0], p[1], la, isArea, isInnerArea, llNorth, llEast, urNorth,
                         urEast, bBoxKnown);
    }

    /**
     * Computes the distance between two point lists.<br>
     * @param la1         double[2][n] - point list in form [northing, easting]
     * @param isArea1     boolean - If type is polygon this parameter is true.
     * @param isInnerArea1 boolean indicates if we have to handle an inner area or not for poly1
     * @param llNorth1    double - left lower corner's coordinate of bbox of poly1 in north direction.
     * @param llEast1     double - left lower corner's coordinate of bbox of poly1 in east direction.
     * @param urNorth1    double - upper right corner's coordinate of bbox of poly1 in north direction.
     * @param urEast1     double - upper right corner's coordinate of bbox of poly1 in east direction.
     * @param la2         double[2][n] - point list in form [northing, easting]
     * @param isArea2     boolean - If type is polygon this parameter is true.
     * @param isInnerArea2 boolean indicates if we have to handle an inner area or not for poly2
     * @param llNorth2    double - left lower corner's coordinate of bbox of poly2 in north direction
     * @param llEast2     double - left lower corner's coordinate of bbox of poly2 in east direction
     * @param urNorth2    double - upper right corner's coordinate of bbox of poly2 in north direction
     * @param urEast2     double - upper right corner's coordinate of bbox of poly2 in east direction
     * @param bBoxKnown   boolean defines if the bbox of the first object is know or not
     * @return the distance between two point lists.
    */
    public static double distance(double[][] la1,
                           boolean isArea1,
                           boolean isInnerArea1,
                           double llNorth1,
                           double llEast1,
                           double urNorth1,
                           double urEast1,
                           double[][] la2,
                           boolean isArea2,
                           boolean isInnerArea2,
                           double llNorth2,
                           double llEast2,
                           double urNorth2,
                           double urEast2, boolean bBoxKnown) {
    double dist;
    double minDist;
    int i;
    int nPnts1;
    boolean intersectionFound;
    boolean isWithin;
    int nDistinctPnts1, nDistinctPnts2;

    // Intersection settles the zero-distance cases that vertex distances alone cannot see, e.g.
    // two lines crossing between their vertices.
    intersectionFound = intersect(la1, isArea1, llNorth1, llEast1, urNorth1, urEast1,
                   la2,
                   isArea2,
                   llNorth2, llEast2,
                   urNorth2, urEast2, bBoxKnown);
    if(intersectionFound) {
        if (!isArea1 && !isArea2) return(0); // two lines intersect
        if (isArea1) {
            if (!isInnerArea1) return(0); // outer area intersects another object
            // la1 is an inner area here. An object wholly within it is measured to its outline;
            // otherwise the distance is 0. isArea1 is true on this path, so within cannot throw.
            isWithin = within(la2, isArea2, llNorth2, llEast2, urNorth2, urEast2, la1, isArea1, llNorth1, llEast1, urNorth1, urEast1, bBoxKnown);
            if (!isWithin) return(0);     // object not completely within inner area
        }
        else {
            if (isArea2) {            // area2 intersects line1
             if (!isInnerArea2) return(0);
                // Same rule for an inner area2 around line la1; isArea2 is true on this path.
                isWithin = within(la1, isArea1, llNorth1, llEast1, urNorth1, urEast1, la2, isArea2, llNorth2, llEast2, urNorth2, urEast2, bBoxKnown);
                if (!isWithin) return(0);
            }
        }
    }
    // The result is the smallest distance from la1's distinct vertices to la2 and from la2's
    // distinct vertices to la1, each using the other figure's own area and inner-area rules. Two
    // empty figures give positive infinity.
    minDist = Double.POSITIVE_INFINITY;
    nPnts1 = la1[0].length;
    nDistinctPnts1 =  (isArea1) ? nPnts1-1 : nPnts1;
    for (i=0; i<nDistinctPnts1; i++) {
      dist = distance(la1[0][i], la1[1][i], la2, isArea2, isInnerArea2, llNorth2, llEast2, urNorth2, urEast2, bBoxKnown);
      if (dist<minDist) minDist=dist;
    }
    nDistinctPnts2 =  (isArea2) ? la2[0].length-1 : la2[0].length;
    for (i=0; i<nDistinctPnts2; i++) {
      dist = distance(la2[0][i], la2[1][i], la1, isArea1, isInnerArea1, llNorth1, llEast1, urNorth1, urEast1, bBoxKnown);
      if (dist<minDist) minDist=dist;
    }
    return minDist;

    }


    /**
     * Determines if two line segments intersect, overlap or touch at the endpoints.
     * If the segments lie on top of one another no point is returned in the
     * reference argument. <br>
     * @param x1 X coordinate of the first point of the first line segment
     * @param y1 Y coordinate of the first point of the first line segment
     * @param x2 X coordinate of the second point of the first line segment
     * @param y2 Y coordinate of the second point of the first line segment
     * @param x3 X coordinate of the first point of the second line segment
     * @param y3 Y coordinate of the first point of the second line segment
     * @param x4 X coordinate of the second point of the second line segment
     * @param y4 Y coordinate of the second point of the second line segment
     * @param intersectionPoint Reference parameter - coordinates of the point
                             of intersection are stored in this parameter in the form [y, x]
     * @return According to the fact wheter first linestring intersects the second or not 0,1,2 is returned.<br>
     *         0 will be returned for no intersection!<br>
     *         1 will be returned when the two line segments cross or touch at one point!<br>
     *         2 will be returned when the two line segments overlap or are identical!<br>
     */
    public static int linesIntersect(double x1, double y1, double x2, double y2,
                               double x3, double y3, double x4, double y4, double[] intersectionPoint) {
        // Coordinates here are plain x/y. haveIntersectionPoint and computeIntersectionPoints pass
        // easting as x and northing as y, which is why intersectionPoint is filled as [y, x], i.e.
        // [northing, easting]. The crossing is found parametrically as p1 + (d/f)*(p2 - p1). Every
        // range test on d/f and e/f compares numerators with f, so nothing is divided before the
        // segments are known to meet.
        double d, e, f, Ax, Bx, Ay, By, x1lo, x1hi, y1lo, y1hi, Cx, Cy;

        Ax = x2 - x1;
        // B is taken as p3 - p4, not p4 - p3, and the signs of d, e and f below depend on that. Bx
        // > 0 therefore means x4 < x3, which decides which end of the second segment is its low x
        // bound in the rejection test.
        Bx = x3 - x4;

        // X bound box test
        if (Ax < 0)
        {
                x1lo = x2;
                x1hi = x1;
        }
        else
        {
                x1hi = x2;
                x1lo = x1;
        }

        if (Bx > 0)
        {
                if (x1hi < x4 || x3 < x1lo)
                        return 0;
        }
        else
        {
                if (x1hi < x3 || x4 < x1lo)
                        return 0;
        }

        Ay = y2 - y1;
        By = y3 - y4;

        // Y bound box test
        if (Ay < 0)
        {
                y1lo = y2;
                y1hi = y1;
        }
        else
        {
                y1hi = y2;
                y1lo = y1;
        }

        if (By > 0)
        {
                if (y1hi < y4 || y3 < y1lo)
                        return 0;
        }
        else
        {
                if (y1hi < y3 || y4 < y1lo)
                        return 0;
        }

        Cx = x1 - x3;
        Cy = y1 - y3;
        // Worked example: (0,0)-(2,2) against (0,2)-(2,0) gives Ax=2, Ay=2, Bx=-2, By=2, Cx=0,
        // Cy=-2. So d=-4, f=-8 and e=-4, both parameters are 0.5, and the point is x=1, y=1.
        d = By*Cx - Bx*Cy;  // alpha numerator
        f = Ay*Bx - Ax*By;  // both denominator

        // alpha tests
        if (f > 0)
        {
                // Keeps d/f within [0, 1] without dividing; for a negative f the inequalities
                // flip. An endpoint touch makes d equal to 0 or f and still passes, so segments
                // that only touch count as meeting.
                if (d < 0 || d > f)
                        return 0;
        }
        else
        {
                if (d > 0 || d < f)
                        return 0;
        }

        e = Ax*Cy - Ay*Cx;  // beta numerator

        // beta tests
        if (f > 0)
        {
                if (e < 0 || e > f)
                        return 0;
        }
        else
        {
                if (e > 0 || e < f)
                        return 0;
        }

        // check if they are parallel
        if (f == 0)
            return 2;

        // f is nonzero here. With a zero f, the tests above pass only when d and e are both zero,
        // i.e. for collinear segments whose extents overlap. Those return 2 before this point,
        // including collinear segments that share just one endpoint. Parallel segments lying apart
        // return 0.
        if (null != intersectionPoint)
        {
                // compute intersection point
                intersectionPoint[1]  = x1 + d*Ax/f;
                intersectionPoint[0]  = y1 + d*Ay/f;
        }

        return 1;
    }
    /**
     * This method tests whether there exist at least one intersection point between two linestrings.
     * @param l1 double[2][n] - first linestring in form [northing, easting]
     * @param l2 double[2][n] - second linestring in form [northing, easting]
     * @return true - if there exist an intersection point otherwise false
    */
    public static boolean haveIntersectionPoint(double[][] l1, double[][] l2) {
    int numPnt1, numPnt2, i, j;
    numPnt1 = l1[0].length;
    numPnt2 = l2[0].length;
    // Only a result of 1 counts. Collinear overlapping segments (result 2) do not make this true,
    // while segments that merely touch at an endpoint do. Each list is walked as n-1 consecutive
    // segments; a list with fewer than two points has none and gives false.
    for (i=0; i < numPnt1-1; i++)
      for (j=0; j < numPnt2-1; j++)
        if (linesIntersect(l1[1][i], l1[0][i], l1[1][i+1], l1[0][i+1],
                                    l2[1][j], l2[0][j], l2[1][j+1], l2[0][j+1], null) ==1)
          return true;
    return false;
    }
    /**
     * This method computes all intersection points of two linestrings.
     * @param l1 double[2][n] - first linestring in form [northing, easting]
     * @param l2 double[2][n] - second linestring in form [northing, easting]
     * @return the found intersection points as double[2][k] in form [northing, easting],
     *         where k is the number of found intersection points.
    */
    public static double[][] computeIntersectionPoints(double[][] l1, double[][] l2) {
    Vector intersectionPoints = new Vector();
    // iPnt is overwritten by every hit, so each point is copied into a new array before it is
    // stored.
    double[] iPnt             = new double[2];
    int numPnt1, numPnt2, i, j;
    numPnt1 = l1[0].length;
    numPnt2 = l2[0].length;
    for (i=0; i < numPnt1-1; i++)
      for (j=0; j < numPnt2-1; j++)
        if (linesIntersect(l1[1][i], l1[0][i], l1[1][i+1], l1[0][i+1],
                                    l2[1][j], l2[0][j], l2[1][j+1], l2[0][j+1], iPnt) ==1) {
          intersectionPoints.addElement(new double[]{iPnt[0],iPnt[1]});
    }
    // With no hits the result is double[2][0]. A crossing at a vertex shared by two consecutive
    // segments is found by both segment pairs, so the same point can appear more than once.
    // Collinear overlaps are not included.
    double[][] iPoints = new double[2][intersectionPoints.size()];
    for (i=0;i<intersectionPoints.size();i++){
      double[] element = (double[])intersectionPoints.elementAt(i);
      iPoints[0][i] = element[0];
      iPoints[1][i] = element[1];
    }
    return iPoints;
    }

    /**
     * Intersects two circles.
    * @param double c1Northing y coordinate center of first circle
     * @param double c1Easting x coordinate of the center of the first circle
     * @param double r1 radius of first circle
     * @param double c2Northing y coordinate center of second circle
     * @param double c2Easting x coordinate of the center of the second circle
     * @param double r2 radius of second circle
     * @param double int1 first intersection point
     * @param double int2 second intersection point
     * @return an int, which indicates the number of intersection (1 or 4 for two) as well
     *         as if the circles are identical (3) or not intersecting (0)
    */
    public static int intersectTwoCircles(double c1Northing, double c1Easting, double r1,
                                      double c2Northing, double c2Easting, double r2,
                                      double[] int1, double[] int2) {
    // Fresh arrays are built here, so the temporary centre swap in the array variant cannot touch
    // the caller's data.
    return intersectTwoCircles(new double[] {c1Northing, c1Easting}, r1,
                               new double[] {c2Northing, c2Easting}, r2,
                               int1, int2);
    }

    /**
     * Intersects two circles.
     * @param double[] c1 center of first circle [northing, easting]
     * @param double r1 radius of first circle
     * @param double[] c2 center of second circle [northing, easting]
     * @param double r2 radius of second circle
     * @param double int1 first intersection point
     * @param double int2 second intersection point
     * @return an int, which indicates the number of intersection (1 or 4 for two) as well
     *         as if the circles are identical (3) or not intersecting (0)
    */
    public static int intersectTwoCircles(double[] c1, double r1, double[] c2,
                                      double r2, double[] int1, double[] int2) {
    double[] c = new double[2];
     double[] q1 = new double[2],q2 = new double[2], rot = new double[2];
    int N=0,E=1;
    boolean swaped = false;

    // Make sure c1 easting <= c2 easting
    if (c2[E] < c1[E]) {
      // swapPoints exchanges the contents of the caller's arrays in place. Every return below
      // swaps them back first, so c1 and c2 leave unchanged. The radii are swapped in step so each
      // radius stays with its centre.
      swapPoints(c1, c2);
      double tempr = r2; r2 = r1; r1 = tempr;
      swaped = true;
    }

    // The center-center vector
    c[N]=c2[N]-c1[N];
    c[E]=c2[E]-c1[E];

    // All tests compare squared distances and need no square roots. They use exact equality, so
    // tangency is reported only when the squared values match exactly; near-tangent circles fall
    // to the zero or two-point branch.
    double dc2 = c[N]*c[N] + c[E]*c[E];
    double rplus2=(r1+r2)*(r1+r2);
    double rminus2=(r1-r2)*(r1-r2);

    // Zero intersections test
    if(dc2>rplus2 || dc2<rminus2) {
      if (swaped) swapPoints(c1, c2);
      return(0);
    }

    // One intersection test
    if(dc2==rplus2) {
      // External tangency: the point lies on the centre line at r1/(r1+r2) of the way. Example:
      // c1=(0,0), r1=1, c2=(0,3), r2=2 gives dc2=9=rplus2, f=1/3 and int1=(0,1).
      double f=r1/(r1+r2);
      int1[N] = c1[N]+f*c[N];
      int1[E] = c1[E]+f*c[E];
      if (swaped) swapPoints(c1, c2);
      return(1);
    }

    // Here dc2 equals rminus2. If that is zero, the centres coincide and the radii are equal, so
    // the circles are identical. 3 is returned and int1, int2 are left untouched. Concentric
    // circles with different radii already returned 0 above.
    if(dc2==rminus2) {
      // The intersection point is located away from the center of the smaller circle
      // the scaling factor f1 will be a quantity larger than 1
      if(rminus2==0) {
        if (swaped) swapPoints(c1, c2);
        return(3);
      }
      // Internal tangency. Example: c1=(0,0), r1=3, c2=(0,1), r2=2 gives dc2=1=rminus2, f=3 and
      // int1=(0,3), which is 3 from c1 and 2 from c2. When r1 < r2, f is negative and the point
      // lies on the side of c1 away from c2.
      double f=r1/(r1-r2);
      int1[N] = c1[N]+f*c[N];
      int1[E] = c1[E]+f*c[E];
      if (swaped) swapPoints(c1, c2);
      return(1);
    }

    // Two intersections
    double a2=Math.sqrt(dc2);
    // The points are first built in a local frame whose easting axis runs from c1 towards c2, then
    // rotated back. q1[E] is the distance from c1 to the common chord along the centre line, and
    // plus or minus q1[N] is half the chord. Example: c1=(0,0), c2=(0,2), r1=r2=√2 gives a2=2,
    // riwi=π/2 and angle=0. Then q1=(1,1), q2=(-1,1), int1=(1,1) and int2=(-1,1), each √2 from
    // both centres.
    double angle=-(riwi(new double[]{0,0},c)-Math.PI/2);
      q1[E]=q2[E]=(a2+(r1*r1-r2*r2)/a2)/2;
      q1[N]=Math.sqrt(r1*r1-q1[E]*q1[E]);
    q2[N]=-q1[N];

    rot=rotate(q1,angle);

    int1[N]=c1[N]+rot[N];
    int1[E]=c1[E]+rot[E];

    rot=rotate(q2,angle);

    int2[N]=c1[N]+rot[N];
    int2[E]=c1[E]+rot[E];

    // Restores the caller's centres; int1 and int2 keep the computed points.
    if (swaped) { // restore the swapped circles
      swapPoints(c1, c2);
      double tempr = r2; r2=r1; r1=tempr;
    }

    return(4);

    }

    /**
     * Computes the intersection of a circle and a line segment defined by 2 points.
     * @param double cNorthing y coordinate of center of state circle
     * @param double cEasting x coordinate of the center of the state circle
     * @param double r radius of state circle
     * @param double lp1Northing y coordinate of the first point of state line segment
     * @param double lp1Easting x coordinate of the first point of the state line segment
     * @param double lp2Northing y coordinate of the second point of the state line segment
     * @param double lp2Easting x coordinate of the second point of the state line segment
     * @param double int1 first intersection point
     * @param double int2 second intersection point
     * @return an int, which indicates the number of intersection<br>
            0 - no intersection
            1 - one intersection: coordinate is stored in int1
            4 - two intersections, int1 and int2 contain the coordinates<br>
    */
    public static int intersectCircleLineSeg(double cNorthing, double cEasting, double r,
                                         double lp1Northing, double lp1Easting,
                                         double lp2Northing, double lp2Easting,
                                         double[] int1, double[] int2) {
    return intersectCircleLineSeg(new double[] {cNorthing, cEasting}, r,
                                  new double[] {lp1Northing, lp1Easting},
                                  new double[] {lp2Northing, lp2Easting},
                                  int1, int2);
    }

    /**
     * Intersects a circle and a line segment
    * @param double[] c center of circle [northing, easting]
    * @param double r radius of circle
    * @param double[] lp1 first line point [northing, easting]
    * @param double[] lp2 second line point [northing, easting]
     * @param double int1 first intersection point
     * @param double int2 second intersection point
     * @return an int, which indicates the number of intersection<br>
            0 - no intersection
            1 - one intersection: coordinate is stored in int1
            4 - two intersections, int1 and int2 contain the coordinates<br>
    */
    public static int intersectCircleLineSeg(double[] c, double r,
                                         double[] lp1, double[] lp2,
                                         double[] int1, double[] int2) {
    // Comparisons use the magnitude of r, so a negative radius acts like its absolute value.
    double absR = (r > 0.) ? r : -r;
    double[] lp = new double[2], c0 = new double[2], zero = {0,0},
      crot = new double[2];
    double len, angle, sq, dist, n1, n2, rr;
    int N=0,E=1,intnum=0;

    // This is the distance to the segment, not to the infinite line. A circle farther than absR
    // from every point of the segment returns 0 at once, even if it meets the line's extension.
    dist = distance(c[N], c[E], lp1[N], lp1[E], lp2[N], lp2[E]);
    if (dist > absR) return (0);
    if (dist == absR) {
      // Solve for rr, where lp1+rr*lp is the foot of the perpendicular from c
      rr = perpendProj(c, lp1, lp2, int1);
      // int1 always receives the foot of the perpendicular, also when 0 is returned. A tangent
      // point counts only if its parameter rr lies in [0, 1] along lp1 to lp2. This branch is
      // reached only when dist equals absR exactly.
      if (!(rr < 0.) && !(rr > 1.)) return(1);
      else return(0);
    }

    lp[N] = (lp2[N] - lp1[N]);
    lp[E] = (lp2[E] - lp1[E]);
    c0[N] = c[N] - lp1[N];
    c0[E] = c[E] - lp1[E];

    len = Math.sqrt(lp[N]*lp[N]+lp[E]*lp[E]);

    angle = riwi(zero, lp);

    // Both branches give the same sine and cosine as -riwi, since 2π - angle and -angle differ by
    // 2π. Rotating c0 by riwi (see rotate) turns the segment direction onto the northing axis.
    // crot[N] is then the position of the centre's foot along the segment, measured from lp1, and
    // crot[E] is its signed offset from the line.
    if (angle>Math.PI) angle = 2*Math.PI - angle;
    else angle = -angle;

    // rotate the circle center so the line segment lies on the
    // northing axis
    crot = rotate(c0,-angle);

    // Easting value of circle is now the distance from the segment
    sq = Math.sqrt(r*r-crot[E]*crot[E]);

    // positions of the intersections along the segment = crot(northing) +- sq
    n1 = crot[N] + sq;
    // On this path the segment distance is below absR and the offset from the infinite line is
    // never larger, so the square root above is real. n1 is always the larger position, so when
    // both points lie on the segment int1 is the one farther from lp1.
    n2 = crot[N] - sq;

    // position 1 is on the segment, if 0 <= n1 <= len
    if (n1>=0. && n1<=len) {
      intnum++;
      crot = rotate(new double[] {n1, 0.}, angle);
      int1[N] = lp1[N] + crot[N];
      int1[E] = lp1[E] + crot[E];
    }

    if (n2>=0. && n2<=len) {
      crot = rotate(new double[] {n2, 0.}, angle);
      if (intnum == 1) {
        int2[N] = lp1[N] + crot[N];
        int2[E] = lp1[E] + crot[E];
      }
      else { // only n2 lies on the segment
        int1[N] = lp1[N] + crot[N];
        int1[E] = lp1[E] + crot[E];
      }
      intnum++;
    }

    // Two hits are reported as 4, matching the codes of intersectTwoCircles; 0, 1 and 4 are the
    // only results.
    switch(intnum) {
      case 1:
        return(1);
      case 2:
        return(4);
      default:
        return(0);
    }

    }


    /**
     * Intersects two arc segments
     * @param double[] c1 x and y coordinates of circle of first arc segment
     * @param double[] a1 x and y coordinates of start point of first arc segment
     * @param double[] b1 x and y coordinates of end point of first arc segment
      * @param double[] c2 x and y coordinates of circle of second arc segment
     * @param double[] a2 x and y coordinates of start point of second arc segment
     * @param double[] b2 x and y coordinates of end point of second arc segment
     * @param double int1 first intersection point
     * @param double int2 second intersection point
     * @return an int, which indicates the number of intersection<br>
    */
    public static int intersectTwoArcSegs(double[] c1, double[] a1, double[] b1,
                                      double[] c2, double[] a2, double[] b2,
                                      double[] int1, double[] int2) {
    // Each radius is the distance from the centre to the arc's start point. b is used only for its
    // direction from the centre, so it need not lie exactly on the circle.
    return intersectTwoArcSegs(c1, a1, b1, distance(c1, a1),
                               c2, a2, b2, distance(c2, a2), int1, int2);
    }

    /**
     * Intersects two arc segments.
    * @param double[] c1 x and y coordinates of circle of first arc segment
     * @param double[] a1 x and y coordinates of start point of first arc segment
     * @param double[] b1 x and y coordinates of end point of first arc segment
     * @param double r1 radius of first circle
      * @param double[] c2 x and y coordinates of circle of second arc segment
     * @param double[] a2 x and y coordinates of start point of second arc segment
     * @param double[] b2 x and y coordinates of end point of second arc segment
     * @param double r2 radius of second circle
     * @param double int1 first intersection point
     * @param double int2 second intersection point
     * @return an int, which indicates the number of intersection<br>
    */
    public static int intersectTwoArcSegs(double[] c1, double[] a1, double[] b1, double r1,
                                      double[] c2, double[] a2, double[] b2, double r2,
                                      double[] int1, double[] int2) {
    int status = 0, inttest1 = 0, inttest2 = 0;

    status = intersectTwoCircles(c1, r1, c2, r2, int1, int2);

    if (status == 0) return(0);
    // Identical circles (3) are returned as they are, without testing the arcs, and int1, int2
    // then hold no points.
    if (status == 2 || status == 3) return (status);

    double c1a1 = riwi(c1, a1);
    double c1b1 = riwi(c1, b1);
    double c2a2 = riwi(c2, a2);
    double c2b2 = riwi(c2, b2);

    double c1int1 = riwi(c1, int1);
    double c2int1 = riwi(c2, int1);

    // A circle point is kept only if it lies on both arcs, each running from its start direction
    // to its end direction.
    if (angleBetween(c1a1, c1int1, c1b1) && angleBetween(c2a2, c2int1, c2b2))
      inttest1 = 1;

    if (status > 1) {
      double c1int2 = riwi(c1, int2);
      double c2int2 = riwi(c2, int2);
      if (angleBetween(c1a1, c1int2, c1b1) && angleBetween(c2a2, c2int2, c2b2))
        inttest2 = 1;
    }

    // status is 1 or 4 here and each test adds 0 or 1. The product is 1 for a tangent point on
    // both arcs, 4 when one of two points survives, 8 when both survive, and 0 otherwise.
    switch (status*(inttest1+inttest2)) {
      case 1:
        // one real intersection in int1
        return 1;
      case 4:
        if (inttest1 == 1)
        // one real intersection in int1
          return 1;
        else {
        // one real intersection in int2
          int1[0] = int2[0];
          // Moves the surviving second point into int1, so a single result is always found in
          // int1.
          int1[1] = int2[1];
          return 1;
        }
      case 8:
        // 2 real intersections
        return 4;
      default:
        return 0;
    }

    }


    /**
     * True when direction c lies on the arc from a to b in the sense of increasing riwi, north
     * towards east. All three angles are expected in [0, 2π), as riwi returns them. Example in
     * degrees: a=350, b=10, c=0 shift to b=20, c=10, so true. c equal to a counts because it
     * shifts to 0, c equal to b does not, and a equal to b gives an empty arc.
     */
    private static boolean angleBetween(double a, double c, double b) {

    // shift all angles so that a becomes 0, range is between 0 and 2PI
    double d = 2*Math.PI - a;
    a = 0;
    b = (d + b) % (2*Math.PI);
    c = (d + c) % (2*Math.PI);

    if (c<b) return true;
    else return false;
    }

    /**
     * Intersects a line segment and an arc segment
    * @param double[] c x and y coordinates of circle of state arc segment
     * @param double[] a x and y coordinates of start point of state arc segment
     * @param double[] b x and y coordinates of end point of state arc segment
     * @param double[] lp1 x and y coordinates of first point of state line segment
     * @param double[] lp2 x and y coordinates of second point of state line segment
     * @param double int1 first intersection point
     * @param double int2 second intersection point
     * @return an int, which indicates the number of intersection
    */
    public static int intersectArcSegLineSeg(double[] c, double[] a, double[] b,
                                       double[] lp1, double[] lp2,
                                       double[] int1, double[] int2) {
    return intersectArcSegLineSeg(c, a, b, distance(c, a),
                                  lp1, lp2, int1, int2);
    }

    /**
     * Intersects a line segment and an arc segment
     * @param double[] c x and y coordinates of circle of state arc segment
     * @param double[] a x and y coordinates of start point of state arc segment
     * @param double[] b x and y coordinates of end point of state arc segment
     * @param double r radius of state circle
     * @param double[] lp1 x and y coordinates of first point of state line segment
     * @param double[] lp2 x and y coordinates of second point of state line segment
     * @param double int1 first intersection point
     * @param double int2 second intersection point
     * @return an int, which indicates the number of intersection<br>
            0 - no intersection
            1 - one intersection: coordinate is stored in int1
            4 - two intersections, int1 and int2 contain the coordinates<br>
    */
    public static int intersectArcSegLineSeg(double[] c, double[] a, double[] b,
                                       double r, double[] lp1, double[] lp2,
                                       double[] int1, double[] int2) {
    int status = intersectCircleLineSeg(c, r, lp1, lp2, int1, int2);
    int inttest1 = 0, inttest2 = 0;

    if (status == 0) return(0);
    if (status == 2 || status == 3) return (status);

    double ca = riwi(c, a);
    double cb = riwi(c, b);
    // The segment bounds were already enforced by intersectCircleLineSeg, so only the arc range is
    // tested here.
    if (angleBetween(ca, riwi(c, int1), cb)) inttest1 = 1;
    if (status > 1) {
      if (angleBetween(ca, riwi(c, int2), cb)) inttest2 = 1;
    }

    switch (status*(inttest1+inttest2)) {
      case 1:
        // one real intersection in int1
        return 1;
      case 4:
        if (inttest1 == 1)
        // one real intersection in int1
          return 1;
        else {
        // one real intersection in int2
          int1[0] = int2[0];
          int1[1] = int2[1];
          return 1;
        }
      case 8:
        // 2 real intersections
        return 4;
      default:
        return 0;
    }

    }


    /**
     * Projects a point perpendicularly onto the line through a and b
     * @param double[] c point to be projected
     * @param double[] a start point of line segment
     * @param double[] b end point of line segment
     * @param double[] p foot of the perpendicular on the line - p is output
     * @return the position of p on the line as multiple of (b - a). Values greater
     *         than 1 or less than 0 mean that p is either before or after the line segment!!<br>
    */
    public static double perpendProj(double[] c, double[] a, double[] b, double[] p) {
    double bNaN = b[0] - a[0];
    double bEaE = b[1] - a[1];
    // r is the projection of c - a onto b - a divided by the squared length of b - a. Example:
    // a=(0,0), b=(4,0), c=(2,3) gives r=8/16=0.5 and p=(2,0).
    double r = ((c[1]-a[1])*bEaE+(c[0]-a[0])*bNaN)/(bNaN*bNaN+bEaE*bEaE);

    p[0] = a[0] + r*bNaN;
    p[1] = a[1] + r*bEaE;

    return r;
    }

    /**
     * Rotates a point in two dimensions
    * @param point point to be rotated
    * @param angle angle to be rotated
    * @return new rotated point<br>
    */
    public static double[] rotate(double[] point, double angle) {
    double[] rot = new double[2];
    double sinangle = Math.sin(angle);
    double cosangle = Math.cos(angle);
    // Rotating by a direction's riwi angle turns that direction onto the northing axis. For
    // example, rotate({0,1}, π/2) gives {1,0} up to rounding, since due east has riwi π/2. A new
    // array is returned and point is not changed.
    rot[0] = sinangle*point[1] + cosangle*point[0];
    rot[1] = cosangle*point[1] - sinangle*point[0];
    return rot;
    }

      /**
       * Swaps contents in place, so both arrays change for the caller; c2 must be at least as long
       * as c1.
       */
      private static void swapPoints(double[] c1, double[] c2) {
    int i;
    for (i=0; i<c1.length; i++) {
      double temp = c2[i];
      c2[i] = c1[i];
      c1[i] = temp;
    }
    }

    /**
     * Computes the direction angle from point1 to point2, measured from north towards east.<br>
     * @param  p1Northing double - the point1's coordinate in north direction
     * @param  p1Easting  double - the point1's coordinate in east direction
     * @param  p2Northing double - the point2's coordinate in north direction
     * @param  p2Easting  double - the point2's coordinate in east direction
     * @return The direction angle of two points. Value is from 0 to 2PI.
    */
    public static double riwi(double p1Northing, double p1Easting, double p2Northing,
                double p2Easting) {
    double t12;
    double dNorth, dEast;

    dNorth = p2Northing - p1Northing;
    dEast = p2Easting - p1Easting;

    // atan2 takes the east difference first, giving an angle from north turning towards east. Due
    // east gives π/2, due south π, and due west -π/2, shifted to 3π/2. Identical points give 0.
    t12 = Math.atan2(dEast, dNorth);
    if (t12<0.0) t12=t12+(Math.PI*2.0); // to make t12 to the range [0, 2PI]
    return(t12);
    }

    /**
     * Computes the direction angle from point1 to point2, measured from north towards east.<br>
     * @param  p1  double[] - first point in the form [northing,easting]
     * @param  p2  double[] - second point in the form [northing,easting]
     * @return The direction angle of two points. Value is from 0 to 2PI.
    */
    public static double riwi(double[] p1, double[] p2) {
    return riwi(p1[0], p1[1], p2[0], p2[1]);
    }


    /**
     * @param polyline Input polyline-coord as double-Array
     * @param abstand distance of the buffer
     * @param tolerance tolerance describes distance between two points of the buffer
     * @param toleranceIsRelative true if tolerance is relative, false otherwise
     * @param orientat describes orientation of computing
     * @param boundarytype boundarytype describes the boundary type
     * @param buffertype describes the buffer type
     * @return result is a Vector consisting of Vector-Elements (one for each point) containing a
     *                double-Array
     *
     */
     public static Vector createBuffer(double[][] polyline, double abstand, double tolerance, boolean toleranceIsRelative, int orientat, int boundarytype, int buffertype) {
    return Buffer.create(polyline, abstand, tolerance, toleranceIsRelative, orientat, boundarytype, buffertype);
    }

    /**
     * Returns circle
     * @param northing northing of the circle midpoint
     * @param easting easting of the circle midpoint
     * @param radius
     * @param tolerance
     * @param toleranceIsRelative
     * @return circle as array of points
     */
     public static double[][] createBuffer(double northing, double easting,
                                        double radius,
                                        double tolerance, boolean toleranceIsRelative)
    {
    return Buffer.create(northing, easting, radius, tolerance, toleranceIsRelative);
    }


}
