package gis.gistermserver.gisfunc.coordtrans;

/** A class for coordinate transformation methods
 *  based on the Bessel ellipsoid.
 */

public class CoordinateTransformations {

  /** Converts given coordinate bounding box from GaussKrueger coordinates
   *  to geographcial coordinates and returns the geographical bounding box as
   *  an array of two arrays. The first array contains the southern and
   *  northern boundaries, the second contains  the western and  eastern
   *  boundaries.
   */

  public static double[][] gaussKruegerToGeographic(
                          double llNorth, double llEast,
                          double urNorth, double urEast) {
    // Each corner is converted separately because Gauss-Krueger grid lines do not follow parallels
    // and meridians. South takes the lower latitude of the two bottom corners, north the higher of
    // the two top corners; longitude is treated likewise with the left and right corners.
    double llLat, llLong, urLat, urLong;

    double[] geoLL = gaussKruegerToGeographic(llNorth, llEast);
    double[] geoLR = gaussKruegerToGeographic(llNorth, urEast);
    double[] geoUL = gaussKruegerToGeographic(urNorth, llEast);
    double[] geoUR = gaussKruegerToGeographic(urNorth, urEast);

    if (geoLL[0] < geoLR[0])
      llLat = geoLL[0];
    else
      llLat = geoLR[0];
    if (geoUL[0] > geoUR[0])
      urLat = geoUL[0];
    else
      urLat = geoUR[0];
    if (geoLL[1] < geoUL[1])
      llLong = geoLL[1];
    else
      llLong = geoUL[1];
    if (geoLR[1] > geoUR[1])
      urLong = geoLR[1];
    else
      urLong = geoUR[1];

// if the bounding box crosses a grid meridian, use the geographical
// latitude on the GK meridian as northern boundary

    double meridEast = ((int)llEast/1000000)*1E06 + 500000.0;
    if ((llEast < meridEast) && (urEast > meridEast)) {
      double[] uMerid = gaussKruegerToGeographic(urNorth, meridEast);
      urLat = uMerid[0];
    }

    // Layout: [0][0] south, [0][1] north, [1][0] west, [1][1] east. MapNumber reads the values in
    // this order.
    double[][] geoBox = new double[2][2];
    geoBox[0][0] = llLat;
    geoBox[1][0] = llLong;
    geoBox[0][1] = urLat;
    geoBox[1][1] = urLong;
    return geoBox;
  }
  

 /** Converts given coordinate sequence from GaussKrueger coordinates
   *  to geographcial coordinates and returns the geographical coordinates
   *  as an  two-dimensional array. The first array contains the lat-
   *  itude values, the second the longitude values
   */

  public static double[][] gaussKruegerToGeographic(double[][] gkCoords) {
    // Row 0 holds northings and row 1 eastings, with equal lengths. Each point takes its stripe
    // from its own easting. The output rows are latitude, then longitude.
    int numPoints = gkCoords[0].length;
    double[][] geogrCoords = new double[2][numPoints];
    for (int i = 0; i<numPoints; i++) {
      double[] geo = gaussKruegerToGeographic(gkCoords[0][i],
                                              gkCoords[1][i]);
      geogrCoords[0][i] = geo[0];
      geogrCoords[1][i] = geo[1];
    }
    return geogrCoords;
  }


 /** Converts coordinates from GaussKrueger coordinates to geographic coordinates
  *  @param northing north coordinate in GaussKrueger
  *  @param easting east coordinate in GaussKrueger, i.e. the stripe number
  *                 times 1000000 plus 500000 plus the offset from the
  *                 stripe's meridian
  *  @return two element array containing latitude and longitude in degree
  */

  public static double[] gaussKruegerToGeographic(double northing,
                                                  double easting) {
    // The cast applies to easting before the division, so this is integer division by one million.
    // Example: easting 3512345.6 gives stripe 3, central meridian 9 degrees and an offset of
    // 12345.6 m. Scale 1.0 keeps the central meridian at true length.
    int stripeNr = (int)easting/1000000;
    double lambda0 = stripeNr*3.0;
    BesselEllipsoid e = new BesselEllipsoid();
    return e.gaussIsothermToGeographic(lambda0, 1.0, northing,
                                       easting-(stripeNr*1E06)-500000);
  }

 /** Converts coordinates from GaussKrueger to Geographic system
  *  @param gkCoords two element array containing northing and easting
  *                  in GaussKrueger; the east value is the stripe number
  *                  times 1000000 plus 500000 plus the offset from the
  *                  stripe's meridian
  *  @return two element array containing latitude and longitude in degree
  */

  public static double[] gaussKruegerToGeographic(double[] gkCoords) {
    // Same as the overload above, with index 0 as northing and index 1 as easting.
    int stripeNr = (int)gkCoords[1]/1000000;
    double lambda0 = stripeNr*3.0;
    BesselEllipsoid e = new BesselEllipsoid();
    return e.gaussIsothermToGeographic(lambda0, 1.0, gkCoords[0],
                                       gkCoords[1]-(stripeNr*1E06)-500000);
  }

 /** Converts coordinates from geographic to GaussKrueger system
  *  Chooses a meridian stripe containing all points for the calculation of
  *  the GaussKrueger coordinates. Uses the toEastStripe parameter if both
  *  the easterly and the westerly stripe are possible.
  *  @param geogrCoords two arrays containing the latitudes and the
  *                     longitudes in degree
  *  @param toEastStripe calculate GaussIsohterm coordinates in the easterly
  *                      meridian, if geographic coordinates are on a meridian
  *  @return two arrays containing the northings and the eastings
  *          (geographic coordinate sequence in gk coordinates) as
  *          described for method geographicToGaussKrueger(double[]
  *          geogrCoords, boolean toEastStripe).
  */

  public static double[][] geographicToGaussKrueger(double[][] geogrCoords,
                                          boolean toEastStripe)
                                          throws IllegalArgumentException {
// compute the stripes number even for points on a meridian

    int eastStripeNr = ((int)geogrCoords[1][0] + 2)/3;
    // Stripes are 3 degrees wide around multiples of 3 degrees, and only the integer degree
    // counts. For 10.3 the east stripe is (10+2)/3 = 4 and the west stripe (10+1)/3 = 3; for 8.2
    // both give 3. So only integer parts one above a multiple of three leave a choice. An empty
    // sequence fails on index 0.
    int westStripeNr = ((int)geogrCoords[1][0] + 1)/3;

    boolean notToEast = false;
    boolean notToWest = false;

    int numPoints = geogrCoords[0].length;

    // Every point is compared with the first. If both stripes fail for some point, no shared
    // stripe exists. If only one fails, the other is forced and overrides toEastStripe.
    for (int i=1; i<numPoints; ++i) {
      int pEast = ((int)geogrCoords[1][i]+2)/3;
      int pWest = ((int)geogrCoords[1][i]+1)/3;
      if (pEast != eastStripeNr && pWest != eastStripeNr)
        notToEast = true;
      if (pEast != westStripeNr && pWest != westStripeNr)
        notToWest = true;
    }
    if (notToEast && notToWest)
          throw new IllegalArgumentException(
    "area or polyline too large to fit into one meridian stripe");
    if (notToEast) toEastStripe = false;
    if (notToWest) toEastStripe = true;

    double[][] gkCoords = new double[2][numPoints];
    int stripeNr = toEastStripe ? eastStripeNr : westStripeNr;

    for (int i = 0; i<numPoints; i++) {
      double[] gk = geographicToGaussKrueger(geogrCoords[0][i],
                                             geogrCoords[1][i],
                                             ((int)geogrCoords[1][i]+2)/3 == stripeNr);
      gkCoords[0][i] = gk[0];
      gkCoords[1][i] = gk[1];
    }
    return gkCoords;
  }

 /** Converts coordinates from geographic to gaussKrueger system
  *  @param geogrCoords two element array containing latitude and longitude
  *                     in degree
  *  @param toEastStripe calculate GaussIsohterm coordinates in the easterly
  *                      meridian, if geographic coordinates are on a meridian
  *  @return two element array containing northing and easting
  */

  public static double[] geographicToGaussKrueger(double[] geogrCoords,
                                                  boolean toEastStripe) {
    int stripeNr;
    if (toEastStripe)
      stripeNr = ((int)geogrCoords[1]+2)/3;
    else
      stripeNr = ((int)geogrCoords[1]+1)/3;
    double lambda0 = stripeNr*3.0;
    BesselEllipsoid e = new BesselEllipsoid();
    double[] gk = e.geographicToGaussIsotherm(lambda0, 1.0,
                                              geogrCoords[0],
                                              geogrCoords[1]);
    // Adds the 500000 m false easting plus the stripe number in millions; stripe 3 gives 3500000.
    // gaussKruegerToGeographic removes this again.
    gk[1] += (0.5 + stripeNr)*1000000;
    return gk;
  }

 /** Converts coordinates from geographic to gaussKrueger system
  *  @param northing Latitude in degree
  *  @param easting Longitude in degree
  *  @param toEastStripe calculate GaussIsohterm coordinates in the easterly
  *                      meridian, if geographic coordinates are on a meridian
  *  @return two element array containing northing and easting
  */

  public static double[] geographicToGaussKrueger(double northing,
                                                  double easting,
                                                  boolean toEastStripe) {
    int stripeNr;
    if (toEastStripe)
      stripeNr = ((int)easting+2)/3;
    else
      stripeNr = ((int)easting+1)/3;
    double lambda0 = stripeNr*3.0;
    BesselEllipsoid e = new BesselEllipsoid();
    double[] gk = e.geographicToGaussIsotherm(lambda0, 1.0,
                                              northing, easting);
    gk[1] += (0.5 + stripeNr)*1000000;
    return gk;
  }

}
