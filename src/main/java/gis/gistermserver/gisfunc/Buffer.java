package gis.gistermserver.gisfunc;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.util.Vector;

/**
 * Erzeugt Puffer um Punkte, Linien und Flächen.
 */
public class Buffer implements CommonConstants {

  /**
   * Erzeugt einen Puffer (Kreis) um einen Punkt. Der Puffer wird als
   * zweidimensionales Array geliefert:
   * arr[0] = Hochwerte, arr[1] = Rechtswerte; der letzte Punkt schließt
   * den Ring.
   *
   * @param northing
   *            Hochwert des Mittelpunktes
   * @param easting
   *            Rechtswert des Mittelpunktes
   * @param radius
   *            Radius des zu erzeugenden Puffers
   * @param tolerance
   *            max. Abstand zwischen erzeugter Linie und einem Kreis mit 'radius'
   * @param toleranceIsRelative
   *            bestimmt, ob tolerance relativ verwendet wird (der relative
   *            Fehler ist dann eine Zahl zwischen 0.0 und 1.0)
   * @return two-dimensional array
   * @throws IllegalArgumentException
   */
  public static double[][] create(double northing, double easting, 
                                  double radius, double tolerance,
                                  boolean toleranceIsRelative)
                                            throws IllegalArgumentException
  {
    // locals
    int n;
    double gamma, alpha, altitude;

    // parameter check
    if (radius <= 0 || tolerance <= 0)
      throw new IllegalArgumentException ("radius and tolerance must be positive");
    if (toleranceIsRelative) {
      // tolerance <= 0 was already rejected above, so only the upper bound can fail here.
      if (tolerance <= 0 || tolerance >= 1)
        throw new IllegalArgumentException ("relative tolerance must be between 0.0 and 1.0");
      altitude = radius - tolerance*radius;
    }
    else {
      if (tolerance > radius) tolerance = radius;
      altitude = radius-tolerance;
    }
    // Example: radius 10 and absolute tolerance 1 give altitude 9. asin(0.19) is about 0.191, so
    // gamma is about 0.0731. 2π/gamma is about 85.9, which gives n = 86 and an array of 87 points.
    alpha = Math.asin(1.0 - (altitude*altitude)/(radius*radius));
    gamma = 2.0*alpha*alpha;
    n = (int) ((2 * Math.PI)/gamma);
    ++n; // round
    // When tolerance equals radius, altitude is 0 and gamma is about 4.93, so n is 2; it is raised
    // to 3 to make a triangle.
    if (n < 3) n = 3;
    gamma = (2 * Math.PI) / (double) n;
    // There are n+1 columns, because the last point repeats the first.
    double arr[][] = new double[2][n+1];
    for (int i=0; i<n; i++) {
      alpha = gamma * i;
      // The ring starts at the easting+radius point, and the angle grows from the easting axis
      // towards the northing axis.
      arr[0][i] = northing+radius*Math.sin(alpha);
      arr[1][i] = easting +radius*Math.cos(alpha);
    }
    // close
    arr[0][n] = arr[0][0];
    arr[1][n] = arr[1][0];
    return arr;
  } // end of create


    private static final int BUFFER_LEFT = -1;
    private static final int BUFFER_RIGHT = 1;
    /**
     * These static fields carry the state of one create call into the intersection helpers. Every
     * call of create overwrites them.
     */
    private static int intcount = 0;
    private static double bdist = 0.0;
    private static double bdistSqr = 0.0;
    private static final boolean DEBUG = false;
    private static Logger logger = Logging.getLogger(Buffer.class);

    
/**
 * Erzeugt einen Puffer um eine Polylinie. Ist die Linie geschlossen, wird
 * sie als Fläche behandelt, sonst als offene Linie. Das Ergebnis ist ein
 * Vektor von zweidimensionalen Arrays (array[0] = Hochwerte,
 * array[1] = Rechtswerte), eines je Pufferfläche.
 *
 * @param polyline polyline[0] = Hochwerte, polyline[1] = Rechtswerte
 * @param abstand Pufferabstand
 * @param tolerance
 *         max. Abstand zwischen den erzeugten Puffersegmenten und der idealen
 *         Pufferform
 * @param toleranceIsRelative
 *         bestimmt, ob tolerance relativ verwendet wird (der relative
 *         Fehler ist dann eine Zahl zwischen 0.0 und 1.0, der absolute
 *         Fehler ist multipliziert mit dem Abstand zu berechnen)
 * @param orientat bestimmt zusammen mit boundarytype, auf welcher Seite
 *        einer Fläche gepuffert wird
 * @param boundarytype bestimmt zusammen mit orientat, auf welcher Seite
 *        einer Fläche gepuffert wird
 * @param buffertype wird nicht ausgewertet
 *   
 * @throws IllegalArgumentException
 */
  public static Vector create(double [][] polyline,
                              double abstand,
                              double tolerance,
                              boolean toleranceIsRelative, int orientat, int 
                              boundarytype, int buffertype) throws IllegalArgumentException {

    // This count includes a closing duplicate. A polyline whose first and last vertices are
    // exactly equal under == is buffered as an area, and any other as a line. A single vertex
    // counts as closed.
    final int vertNum = polyline[0].length; //Anzahl der Knoten der Polylinie, inkl.
                         //eines evtl vorhandenen Doppelknotens
    Vector buffer = new Vector(); //Die Linie
    double dist2 = abstand * abstand;
    // bdist keeps the sign passed in, and abstand is made absolute only after it is stored. dist2
    // does not depend on the sign.
    bdist = abstand; // Distance
    bdistSqr = dist2; // Distance ^2
    abstand = abstand > 0 ? abstand :  -abstand; // absolute distance

    //Berechnen des Maximalfehlers den die polysegs haben dürfen in gamma
    double gamma;
    if (tolerance <= 0)
      throw new IllegalArgumentException("tolerance must be positive");

    if (toleranceIsRelative) {
      if (tolerance <= 0 || tolerance >= 1)
        throw new IllegalArgumentException("relative tolerance must be between 0.0 and 1.0");
      double altitude = abstand - tolerance*abstand;
      double alpha = Math.sin(1.0 - (altitude*altitude)/(abstand*abstand));
      gamma = 2.0*alpha*alpha;
    }
    else  {
      /*
       The chord of an arc with angle gamma deviates from the circle
       by at most maxErr:
         r - d = maxErr
         d = r - maxErr
         cos(a) = d/r = 1 - maxErr/r
         a = acos(1 - maxErr/r)
         gamma = 2 * a = 2 * acos(1 - maxErr/r)
      */
       if (tolerance > abstand)
         gamma = Math.PI / 2;
       else {
         // Example: abstand 10 and tolerance 1 give acos(0.9), about 0.451, so gamma is about
         // 0.902. The chord then deviates by 10·(1-0.9) = 1.
         gamma = 2.0 * Math.acos((abstand - tolerance) / abstand);
         // gamma is 0 when (abstand - tolerance)/abstand rounds to 1.0. π/2 keeps the step
         // positive for the division in arcSegs.
         if (gamma == 0) gamma = Math.PI / 2;
       }
    }


    //End of error estimation

    //Falls die Linie geschlossen ist, wird der Puffer um die Fläche berechnet

    if (polyline[0][0] == polyline[0][vertNum -1] &&
        polyline[1][0] == polyline[1][vertNum -1]) {
         // The buffered side is BUFFER_RIGHT when orientat == 1 and boundarytype == 1 are both
         // true or both false, and BUFFER_LEFT otherwise.
         if (orientat == 1) {
           if (boundarytype == 1)
             buffer = createAreaBuffer(polyline, abstand, gamma,BUFFER_RIGHT);
           else
             buffer = createAreaBuffer(polyline, abstand, gamma,BUFFER_LEFT);
         }
         else {
           if (boundarytype == 1)
             buffer = createAreaBuffer(polyline, abstand, gamma,BUFFER_LEFT);
           else
             buffer = createAreaBuffer(polyline, abstand, gamma,BUFFER_RIGHT);
         }
    }
    else { //Es wird eine Linie behandelt
      buffer = createLineBuffer(polyline, abstand, gamma);
   }

    Vector newbuffer = new Vector();
    int buffersize = buffer.size();
    Object [] bufferarray = new Object[buffersize];
    buffer.copyInto(bufferarray);
    // intersectElements adds to the static intcount, so the counter must be reset before the
    // search starts. The test below reads this static field.
    intcount = 0;
    findSelfIntersections(bufferarray, buffersize);
    buffer = getAllVertices(bufferarray,gamma,abstand,buffersize);
    // Without crossings the vertex list is returned unchanged as one ring.
    if (intcount > 0) {
      // fdistance returns squared distances, so the points are compared with dist2. Both values
      // are scaled by one million and truncated to long. For abstand 10, dist2 is 100 and the band
      // is 99999999 to 100000000. A point whose truncated value falls outside that band is marked
      // as within.
      testWithin(buffer,polyline,dist2);
      // Within points are removed first. This puts the two copies of a crossing next to each
      // other, so rmDoublePoints can compare them. Only after that can the duplicates be
      // collapsed.
      buffer = rmWithinPoints(buffer);
      buffer = rmDoublePoints(buffer);
      buffer = rmWithinPoints(buffer);
      DList bufferlist = new DList(buffer);
      newbuffer = separateAreas2(bufferlist,polyline,abstand);
      return(newbuffer);
    }
    double [][] buffera = vector2array(buffer);
    newbuffer.addElement(buffera);
    return(newbuffer);
  }

  //Berechnet den Abstand^2 eines Punktes von einer Linie
  private static double fdistance(double pNorthing, double pEasting, double [][] la)
  {
    // Squared distance. A line with fewer than two vertices yields positive infinity.
    double minDist = Double.POSITIVE_INFINITY;
    int nPnts = la[0].length;

    // minimum squared distance over all segments of the line
    for (int i=0; i<nPnts-1; i++)
    {
      double dist = BasicGeoOperators.distanceSqr(pNorthing, pEasting,
            la[0][i], la[1][i], la[0][i+1], la[1][i+1]);
      if (dist < minDist) minDist = dist;
    }
    return minDist;
  }


  /** Calculates the parallel segments on both sides of a line. A parallel
  segment is defined for each segment of the given line.
  @param line
               segments of this line are used to generate the parallel segments.
               2 array: line[0] = northing values : line[1] = easting values
  @param abstand
               Distance between line and parallels
  * @return parSegs
  *             parSegs[0], parSegs[1] = start point (northing, easting),
  *             parSegs[2], parSegs[3] = end point (northing, easting).
  *             Indices 0 .. segNum-1 hold the parallels of one side in line
  *             direction, the following indices those of the other side in
  *             reverse order.
  */
public static double [][] parallelSegs(double[][] line,double abstand)
  {

    int j;
    int segNum = line[0].length-1;
    double [][] parSegs = new double [4][segNum*2];

    for(int i=0; i<segNum; i++){
      // For segNum 3, segment 0 also fills index 5 and segment 2 fills index 3, so the second half
      // runs backwards along the right side.
      j = segNum*2-i-1;
      double d = abstand;
      double x1 = line[0][i];
      double y1 = line[1][i];
      double x2 = line[0][i+1];
      double y2 = line[1][i+1];
      double dN = x2-x1;
      double dE = y2-y1;
      double dNdN = dN*dN;
      double dEdE = dE*dE;
      double a,b;

      // b is d·|dE|/length and a is d·|dN|/length. The signs put (b, a) to the left of the
      // direction of travel, with north up and east to the right. Example: dN 3, dE 4, abstand 10
      // gives b 8 and a 6, which becomes -6, so the offset is (+8, -6) and its dot product with
      // (3, 4) is 0.
      if (dN != 0.0 && dE != 0.0) {
        b = abstand/Math.sqrt(1+dNdN/dEdE);
        a = abstand/Math.sqrt(1+dEdE/dNdN);
        if(dN/dE > 0.0) a = -a;
        if(dE < 0.0) {
          a = -a;
          b = -b;
        }
        parSegs[0][i] = x1 + b;
        parSegs[1][i] = y1 + a;
        parSegs[2][i] = x2 + b;
        parSegs[3][i] = y2 + a;
        parSegs[0][j] = x2 - b;
        parSegs[1][j] = y2 - a;
        parSegs[2][j] = x1 - b;
        parSegs[3][j] = y1 - a;
      }
      else {
        // A zero-length segment passes both tests, and the values of the dE == 0 branch stand.
        if(dN == 0.0) {
          if(dE < 0.0) d = -abstand;
          parSegs[0][i] = x1 + d;
          parSegs[1][i] = y1;
          parSegs[2][i] = x2 + d;
          parSegs[3][i] = y2;
          parSegs[0][j] = x2 - d;
          parSegs[1][j] = y2;
          parSegs[2][j] = x1 - d;
          parSegs[3][j] = y1;
        }
        if(dE == 0.0) {
          if(dN < 0.0) d = -abstand;
          parSegs[0][i] = x1;
          parSegs[1][i] = y1 - d;
          parSegs[2][i] = x2;
          parSegs[3][i] = y2 - d;
          parSegs[0][j] = x2;
          parSegs[1][j] = y2 + d;
          parSegs[2][j] = x1;
          parSegs[3][j] = y1 + d;
        }
      }
    } // alle Segs
    return parSegs;
  } // parallel_segs()



/** Calculates the parallel segments of one side (left or right) of a line. A parallel segment
  is defined for each segment of the given line.
  @param line
               segments of this line are used to generate the parallel segments.
               2 array: line[0] = northing : line[1] = easting
  @param abstand
               Distance between line and parallels
  @param side  BUFFER_LEFT=-1, BUFFER_RIGHT=1
  * @return parSegs
  *             parSegs[0], parSegs[1] = start point (northing, easting),
  *             parSegs[2], parSegs[3] = end point (northing, easting)
  *             of each parallel segment.
 */

  private static double [][] parallelSegsLR(double[][] line,double abstand,int side)
  {
    int segNum = line[0].length-1;
    double [][] parSegs = new double [4][segNum];

    // BUFFER_LEFT gives the offsets of the first half of parallelSegs. Any other side gives the
    // opposite offset, keeping the line direction.
    if(side == BUFFER_LEFT) {
      for(int i=0; i<segNum; i++){
        double d = abstand;
        double x1 = line[0][i];
        double y1 = line[1][i];
        double x2 = line[0][i+1];
        double y2 = line[1][i+1];
        double dN = x2-x1;
        double dE = y2-y1;
        double dNdN = dN*dN;
        double dEdE = dE*dE;
        double a,b;

        if (dN != 0.0 && dE != 0.0) {
          b = abstand/Math.sqrt(1+dNdN/dEdE);
          a = abstand/Math.sqrt(1+dEdE/dNdN);
          if(dN/dE > 0.0) a = -a;
          if(dE < 0.0) {
            a = -a;
            b = -b;
          }
          parSegs[0][i] = x1 + b; // start
          parSegs[1][i] = y1 + a;
          parSegs[2][i] = x2 + b; // end
          parSegs[3][i] = y2 + a;
        }
        else {
          if(dN == 0.0) {
            if(dE < 0.0) d = -abstand;
            parSegs[0][i] = x1 + d;
            parSegs[1][i] = y1;
            parSegs[2][i] = x2 + d;
            parSegs[3][i] = y2;
           }
          if(dE == 0.0) {
            if(dN < 0.0) d = -abstand;
            parSegs[0][i] = x1;
            parSegs[1][i] = y1 - d;
            parSegs[2][i] = x2;
            parSegs[3][i] = y2 - d;
          }
        }
      } // alle Segs
    } // Left

    else { // Right

      for(int i=0; i<segNum; i++){
        double d = abstand;
        double x1 = line[0][i];
        double y1 = line[1][i];
        double x2 = line[0][i+1];
        double y2 = line[1][i+1];
        double dN = x2-x1;
        double dE = y2-y1;
        double dNdN = dN*dN;
        double dEdE = dE*dE;
        double a,b;

        if (dN != 0.0 && dE != 0.0) {
          b = abstand/Math.sqrt(1+dNdN/dEdE);
          a = abstand/Math.sqrt(1+dEdE/dNdN);
          if(dN/dE > 0.0) a = -a;
          if(dE < 0.0) {
            a = -a;
            b = -b;
          }
          parSegs[2][i] = x2 - b;
          parSegs[3][i] = y2 - a;
          parSegs[0][i] = x1 - b;
          parSegs[1][i] = y1 - a;
        }
        else {
            if(dN == 0.0) {
              if(dE < 0.0) d = -abstand;
              parSegs[2][i] = x2 - d;
              parSegs[3][i] = y2;
              parSegs[0][i] = x1 - d;
              parSegs[1][i] = y1;
            }
            if(dE == 0.0) {
              if(dN < 0.0) d = -abstand;
              parSegs[2][i] = x2;
              parSegs[3][i] = y2 + d;
              parSegs[0][i] = x1;
              parSegs[1][i] = y1 + d;
            }
          }
        } // alle Segs
    }
    return parSegs;
  } // parSegsLR()


  /**
   * Approximates the arc around the center (bNorth, bEast) from point a to
   * point c with radius distance by intermediate points.
   * @param aNorth, aEast : start point of the arc
   * @param bNorth, bEast : center point of the arc
   * @param cNorth, cEast : end point of the arc
   * @param gamma : maximum angle between subsequent points
   * @param distance : radius of the arc
   *
   * @return the intermediate points (without start and end point):
   *         pnts[0] = northing, pnts[1] = easting
   */

    public static double[][] arcSegs(double aNorth, double aEast,
                                     double bNorth, double bEast,
                                     double cNorth, double cEast,
                                     double gamma, double distance) 
    {
      // Points are placed at northing + r·cos and easting + r·sin, so the riwi angles count from
      // the northing axis. da is folded to the shorter turn in [0, π], but the points always step
      // from a1 by increasing angle. Example: da 1.0 and gamma 0.3 give n 3, step 0.25, and points
      // at a1+0.25, +0.5 and +0.75.
      int minVertices = 0;
      double a1 = BasicGeoOperators.riwi(bNorth, bEast, aNorth, aEast);
      double a2 = BasicGeoOperators.riwi(bNorth, bEast, cNorth, cEast);
      double da = a2-a1;
      da = da > 0 ? da : -da;
      if (da > Math.PI) da = (2 * Math.PI)-da;
      // For an exact half turn at least three points are generated. With gamma π/2, n would be 2;
      // it is raised to 3, with a step of π/4.
      if (da == Math.PI) minVertices = 3;
 
      int n = (int) (da/gamma);
      if (n < minVertices) n = minVertices;
      gamma = da/(n+1);
      // Above 5000 points the arc is reduced to the chord between its end points.
      if (n > 5000) n = 0; // too many points: none are generated

      double [][] pnts = new double[2][n];
      if (n > 0) {
        for (int i = 0; i < n; i++) {
          a1 = (a1+gamma) % (2 * Math.PI);
          pnts[0][i] = bNorth + distance*Math.cos(a1);
          pnts[1][i] = bEast  + distance*Math.sin(a1);
        }
      }
      return pnts;
    } // arcSegs

  /**
   * Marks all buffer points whose squared distance from the polyline differs
   * from bufdist by more than a small tolerance as within.
   */

  private static void testWithin(Vector buffer,double[][] polyLine,
                                 double bufdist)
  {
    double tol = 0.0000001;
    // the comparison is done via long numbers, as comparing the
    // doubles directly does not always find equal elements
    double pre = 1000000 ;
    // tol is applied before scaling, so it widens the band by only 0.1 scaled units on each side
    // before truncation.
    long bufdist2 = (long)((bufdist-tol)*pre);
    long bufdist2p = (long) ((bufdist+tol)*pre);
   
  	for (int i=0; i<buffer.size(); i++) {
  	  BufferPoint p = (BufferPoint) buffer.elementAt(i);
      double dist = fdistance(p.northing,p.easting,polyLine);
      long distlong = (long)(dist*pre);
		  if  (distlong< bufdist2 || distlong > bufdist2p)
              p.isWithin(true);
   }
  }



/**
 * Marks all buffer points whose distance value from the polyline is smaller
 * than bufdist reduced by the (relative or absolute) tolerance as within.
 */
private static void testWithin(Vector buffer,double[][] polyLine,
                               double bufdist,double tolerance, 
                               boolean toleranceIsRelative)
{

   if (toleranceIsRelative) {
       for (int i=0; i<buffer.size(); i++) {

            BufferPoint p = (BufferPoint) buffer.elementAt(i);
            double dist = fdistance(p.northing,p.easting,polyLine);
         if (dist < (bufdist-(bufdist*tolerance)))  p.isWithin(true);
       }
    } else
    {
      for (int i=0; i<buffer.size(); i++) {
         BufferPoint p = (BufferPoint) buffer.elementAt(i);       
         double dist = fdistance(p.northing,p.easting,polyLine);
         if (dist < (bufdist-tolerance))  p.isWithin(true);
      }
    }
  }

  private static double [][] vector2array(Vector buffer)
    {
      int size = buffer.size();
      double [][] array = new double [2][size];
      for (int i=0; i< size; i++) {
        BufferPoint point = (BufferPoint) buffer.elementAt(i);
        array[0][i] = point.northing;
        array[1][i] = point.easting;
      }
      return(array);
    }

    //------------------------------------------------------
    // Intersect elements
    // findSelfIntersection
    // ------------------------------------------------------


    private static void intersectElements(LineSeg a, LineSeg b, int j, int k)
    {
      double [] intPoint = new double[2];
      BufferPoint a1 = a.start;
      BufferPoint a2 = a.end;
      BufferPoint b1 = b.start;
      BufferPoint b2 = b.end;
      if (BasicGeoOperators.linesIntersect(a1.easting,a1.northing,
              a2.easting,a2.northing,b1.easting,b1.northing,b2.easting,
              b2.northing,intPoint) == 1) {
        // Both segments receive the same BufferPoint instance, so the crossing is emitted once in
        // each segment's vertex run. Each coordinate pair is passed to linesIntersect easting
        // before northing.
        a.intPoint1 = b.intPoint1 = new BufferPoint(intPoint[0], intPoint[1],
              j, j, k);
        intcount++;
      }
    }

    private static void intersectElements(ArcSeg a, ArcSeg b, int j, int k)
    {
      double [] int1 = new double[2];
      double [] int2 = new double[2];
      int status = 0;
      BufferPoint ac = a.center;
      BufferPoint a1 = a.start;
      BufferPoint a2 = a.end;
      BufferPoint bc = b.center;
      BufferPoint b1 = b.start;
      BufferPoint b2 = b.end;
      // Both arcs are intersected with radius bdist, the value create stored before the search.
      // Status 1 yields one shared point.
      status = BasicGeoOperators.intersectTwoArcSegs(ac.coordinates(),
             a1.coordinates(), a2.coordinates(), bdist, bc.coordinates(),
             b1.coordinates(), b2.coordinates(), bdist, int1, int2);
      if (status == 1) { 
        a.intPoint1 = b.intPoint1 = new BufferPoint(int1[0],
                int1[1], j, j, k);
        intcount++;
      }
      else if (status == 4) {// 2 intersections
        a.intPoint1 = b.intPoint1 = new BufferPoint(int1[0],int1[1],
                                              j,j,k);
        a.intPoint2 = b.intPoint2 = new BufferPoint(int2[0],int2[1],
                                              j,j,k);
        intcount += 2;
      }
    }
   
    private static void intersectElements(ArcSeg a, LineSeg b, int j, int k)
    {
      double [] int1 = new double[2];
      double [] int2 = new double[2];
      int status = 0;
      BufferPoint ac = a.center; 
      BufferPoint a1 = a.start;
      BufferPoint a2 = a.end;
      BufferPoint b1 = b.start;
      BufferPoint b2 = b.end;
      status = BasicGeoOperators.intersectArcSegLineSeg(ac.coordinates(),
             a1.coordinates(), a2.coordinates(), bdist,b1.coordinates(),
             b2.coordinates(), int1, int2);
      if (status == 1) { 
         a.intPoint1 = b.intPoint1 = new BufferPoint(int1[0],
                int1[1], j, j, k);
         intcount++;
      }
      else if (status == 4) {// 2 intersections
        a.intPoint1 = b.intPoint1 = new BufferPoint(int1[0],int1[1],
                                              j,j,k);
        a.intPoint2 = b.intPoint2 = new BufferPoint(int2[0],int2[1],
                                              j,j,k);
        intcount += 2;
      }
    }

    private static void intersectElements(LineSeg a, ArcSeg b, int j, int k) {
       intersectElements(b,a,j,k);
    }

 private static Vector getAllVertices(Vector buffer, double gamma,
                                     double distance)
  {
      Vector bufferPoints = new Vector();
      LineSeg fseg = (LineSeg) buffer.firstElement();
      bufferPoints.addElement(fseg.start);

      for (int i=0; i < buffer.size(); i++)
      {
        Object oseg = buffer.elementAt(i);
        if (oseg instanceof LineSeg) {
          LineSeg seg = (LineSeg) oseg;
          if (seg.hasIntPoint1()) {
            bufferPoints.addElement(seg.intPoint1);
            if (seg.hasIntPoint2())
              bufferPoints.addElement(seg.intPoint2);
          }
          bufferPoints.addElement(seg.end);
        }
        else {
          ArcSeg seg = (ArcSeg) oseg;
          double [] a = seg.start.coordinates();
          double [] b = seg.end.coordinates();
          double [] c = seg.center.coordinates();

          switch (seg.numberOfInts()) {
            case 0:
              approxArc(a,c,b,gamma,distance,bufferPoints,i);
              break;
            case 1: {
              double [] int1 = seg.intPoint1.coordinates();
              approxArc(a,c,int1,gamma,distance,bufferPoints,i);
              bufferPoints.addElement(seg.intPoint1);
              approxArc(int1,c,b,gamma,distance,bufferPoints,i);
              break;
            }
            case 2: {
              double [] int1 = seg.intPoint1.coordinates();
              double [] int2 = seg.intPoint2.coordinates();
              approxArc(a,c,int1,gamma,distance,bufferPoints,i);
              bufferPoints.addElement(seg.intPoint1);
              approxArc(int1,c,int2,gamma,distance,bufferPoints,i);
              bufferPoints.addElement(seg.intPoint2);
              approxArc(int2,c,b,gamma,distance,bufferPoints,i);
              break;
            }
          }
          bufferPoints.addElement(seg.end);
        } //endif
      } //endfor
      return bufferPoints;
  }

  private static Vector getAllVertices(Object [] buffer,
        double gamma, double distance, int buffersize)
  {
      Vector bufferPoints = new Vector();
      // The first element is cast to LineSeg, and its start opens the list. Each element then adds
      // only the points after its start, so shared endpoints appear once. Crossing points split
      // the arcs, so they appear in boundary order.
      LineSeg fseg = (LineSeg) buffer[0];
      bufferPoints.addElement(fseg.start);

      for (int i=0; i < buffersize; i++)
      {
        Object oseg = buffer[i];
        if (oseg instanceof LineSeg) {
          LineSeg seg = (LineSeg) oseg;
          if (seg.hasIntPoint1()) {
            bufferPoints.addElement(seg.intPoint1);
            if (seg.hasIntPoint2())
              bufferPoints.addElement(seg.intPoint2);
          }
          bufferPoints.addElement(seg.end);
        }
        else {
          ArcSeg seg = (ArcSeg) oseg;
          double [] a = seg.start.coordinates();
          double [] b = seg.end.coordinates();
          double [] c = seg.center.coordinates();

          switch (seg.numberOfInts()) {
            case 0:
              approxArc(a,c,b,gamma,distance,bufferPoints,i);
              break;
            case 1: {
              double [] int1 = seg.intPoint1.coordinates();
              approxArc(a,c,int1,gamma,distance,bufferPoints,i);
              bufferPoints.addElement(seg.intPoint1);
              approxArc(int1,c,b,gamma,distance,bufferPoints,i);
              break;
            }
            case 2: {
              double [] int1 = seg.intPoint1.coordinates();
              double [] int2 = seg.intPoint2.coordinates();
              approxArc(a,c,int1,gamma,distance,bufferPoints,i);
              bufferPoints.addElement(seg.intPoint1);
              approxArc(int1,c,int2,gamma,distance,bufferPoints,i);
              bufferPoints.addElement(seg.intPoint2);
              approxArc(int2,c,b,gamma,distance,bufferPoints,i);
              break;
            }
          }
          bufferPoints.addElement(seg.end);
        } //endif
      } //endfor
      return bufferPoints;
   }


  private static void approxArc(double [] a,double [] c,double [] b,
                              double gamma, double distance,Vector bufferPoints,
                              int i)
  {
      // Only intermediate points are added, each tagged with the element index i.
      double [][] arcpts =  arcSegs(a[0],a[1],c[0],c[1],b[0],b[1],
                         gamma, distance);

      for  (int j=0; j<arcpts[0].length; j++)
        bufferPoints.addElement(new
        BufferPoint(arcpts[0][j],arcpts[1][j],-3,i));
  }


  // Ausgabe des gesamten Buffers
  private static void dumpSegs(Vector buffer)
  {
    System.out.println("\nDumpSegs: Buffer: "+buffer.size());

    for (int i=0; i<buffer.size(); i++) {
        System.out.println("i["+i+"] ");
        System.out.println(buffer.elementAt(i));
    }
  }


  
  private static int findSelfIntersections(Vector buffer) {

    int buffersize = buffer.size();
    int intcount = 0;

    for (int j=0; j < buffersize; j++) {
      for(int k=0; k< buffersize; k++) {
        if (j != k && j+1 != k && j-1 != k) { 
          Object a = buffer.elementAt(j);
          Object b = buffer.elementAt(k);
          if (a instanceof LineSeg) {
            if (b instanceof LineSeg) {
              intersectElements((LineSeg) a, (LineSeg) b,j,k);
            }
            else {
              intersectElements((LineSeg) a, (ArcSeg) b,j,k);
            }
          }
          else {
            if (b instanceof LineSeg) {
              intersectElements((ArcSeg) a, (LineSeg) b,j,k);
            }
            else {
              intersectElements((ArcSeg) a, (ArcSeg) b,j,k);
            }
          }
        }
      }
    }
    return(intcount);
  }
  

private static int findSelfIntersections(Object [] buffer, int buffersize) {

    int intcount = 0;

    for (int j=0; j < buffersize; j++) {
      for(int k=0; k< buffersize; k++) {
        // Neighbouring elements share an endpoint and are skipped. Every other pair is visited in
        // both orders, so each crossing is found twice, and intcount grows twice per crossing. The
        // second visit stores a new shared point with the two ids swapped. Only whether intcount
        // is non-zero is used afterwards.
        if (j != k && j+1 != k && j-1 != k) {
          Object a = buffer[j];
          Object b = buffer[k];
          if (a instanceof LineSeg) {
            if (b instanceof LineSeg) {
              intersectElements((LineSeg) a, (LineSeg) b,j,k);
            }
            else {
              intersectElements((LineSeg) a, (ArcSeg) b,j,k);
            }
          }
          else {
            if (b instanceof LineSeg) {
              intersectElements((ArcSeg) a, (LineSeg) b,j,k);
            }
            else {
              intersectElements((ArcSeg) a, (ArcSeg) b,j,k);
            }
          }
        }
      }
    }
    return(intcount);
} 

/**
 * Intersects the infinite lines through AB and CD. Example: A(0,0), B(1,0), C(2,-1), D(2,1) give
 * denom -2 and s 2, so the result is (2,0). Parallel lines return B.
 */
private static void meinintersect(double ax, double ay,
                                  double bx, double by,
                                  double cx, double cy,
                                  double dx, double dy,
                                  double [] intPoint)
{
   double byay = by-ay;
   double denom = ax*(dy-cy)+bx*(cy-dy)+dx*byay+cx*(ay-by);

   if (denom == 0) {
      intPoint[0] = bx;
      intPoint[1] = by;
    }
    else {
      double s = (ax*(dy-cy)+cx*(ay-dy)+dx*(cy-ay))/denom;
      intPoint[0] = ax+s*(bx-ax) ;
      intPoint[1] = ay+s*byay;
    }
}





    private static Vector rmWithinPoints(Vector buffer) {
       Vector newbuffer = new Vector();
       for (int i=0; i < buffer.size(); i++) {
         BufferPoint point = (BufferPoint) buffer.elementAt(i);
         if (point.within == false) {
           newbuffer.addElement(point);
         }
       }
       return(newbuffer);
   }

    /**
     * lastpoint starts as the final element, so a duplicate across the seam of the ring is also
     * caught. When an intersection point matches the point before it, it is dropped and the
     * earlier point loses its intersection mark, leaving one plain vertex. lastpoint advances even
     * when a point is dropped.
     */
    private static Vector rmDoublePoints(Vector buffer) {
         Vector newbuffer = new Vector();
         BufferPoint lastpoint = (BufferPoint) buffer.lastElement();
         BufferPoint point;

         for (int i=0; i < buffer.size(); i++) {
            point = (BufferPoint) buffer.elementAt(i);
           if (point.isIntPoint()) {
              if (lastpoint.isEqualIntPoint(point)) {
                  lastpoint.intPoint(-1); //unmark IntPoint
               }
              else newbuffer.addElement(point);
            }
            else newbuffer.addElement(point);
                 lastpoint = point;
         }
     return(newbuffer);
     }

  private static void rmDoublePoints(DList buffer) {

      buffer.setFirst();
      while (buffer.isInList()) {
        BufferPoint point = (BufferPoint) buffer.currValue();
        if (point.isIntPoint() && point.isEqualIntPoint((BufferPoint)
                buffer.getNext()))
        { 
          point = (BufferPoint) buffer.remove();
        }
        buffer.next();
      }
     
  } 



    public static double [][] buffer2array(Vector buffer)
  {
    int size = buffer.size();
    double [][] array = new double [2][size];

    for (int i=0; i < size; i++)
    {
      BufferPoint p = (BufferPoint) buffer.elementAt(i);
      array[0][i] = p.northing;
      array[1][i] = p.easting;
    }

    return(array);

  }


  private static void dumpbuffer(Vector buffer )
  {
    for (int i=0; i < buffer.size(); i++) {
      BufferPoint p = (BufferPoint) buffer.elementAt(i);
      System.out.println("i:"+i+" "+p);
    }
  } 


  private static Vector separateAreas2(DList buffer, double [][]
                                  polyline, double bufferdistance) {
    Vector allAreas = new Vector(10,1);


    allAreas = separate(buffer);

    int areas = allAreas.size();
    Vector buf  = new Vector(areas+1);
   
    for (int j=0; j<areas; j++) {
      Vector allj = (Vector) allAreas.elementAt(j); 
      // Areas with two points or fewer are dropped.
      if (allj.size() > 2) { // a 'real' line curve
         BufferPoint firstpoint = (BufferPoint) allj.firstElement();
         BufferPoint lastpoint  = (BufferPoint) allj.lastElement();
         if (lastpoint.northing != firstpoint.northing
             || lastpoint.easting != firstpoint.easting) {
           allj.addElement(firstpoint); // close the ring
        }
        if  (allj.size() >= 3)
          buf.addElement(buffer2array(allj));
      }
    }
   return(buf);
  }   

 /**
  * Each intersection point appends {position, intPoint, intPointid1, intPointid2}. x counts every
  * point, so the position is the index that separate later passes to elementAt.
  */
 private static int getintList(DList buffer, DList intPoints) {
   int x = 0;
   int isize = 0;
   buffer.setFirst();
   while(buffer.isInList()) {
      BufferPoint point = (BufferPoint) buffer.currValue();
      if (point.isIntPoint()) { 
         isize++;
         intPoints.append(new int[]{x,point.intPoint,
                            point.intPointid1,point.intPointid2});
      }
    x++;
    buffer.next();
    } 
   return (isize);
 }

 /**
  * Four consecutive intersection records t1 to t4 are examined. A hole is recorded when t1 and t4
  * share one intPoint value, t2 and t3 share a different one, and more than two list positions lie
  * between t2 and t3. The stored pair is the positions of t2 and t3. Fewer than four records never
  * yield a hole.
  */
 private static int findHoles(int buffersize, DList ilist,
                              Vector all) {
  int isize = ilist.length();
  int stat = 0;
  int count = 0;

  if (isize > 3) {
    ilist.setFirst();
    while(ilist.isInList()) {
      int t1[] = (int[]) ilist.currValue();
      int t2[] = (int[]) ilist.getNext();
      int t3[] = (int[]) ilist.getNextn(2);
      int t4[] = (int[]) ilist.getNextn(3);
      if (t1[1] == t4[1] && t2[1] == t3[1] &&
           t3[0]-t2[0] > 2 && t1[1] !=
          t2[1]) {
            all.addElement(new int[] {t2[0],t3[0]});
            count++;
      }
    stat++;
    ilist.next();
    }
  } 
return(count);
}


/**
 * The points of each hole run [ac[0], ac[1]) go into their own Vector and are marked within. The
 * final pass then leaves them out of element 0. The point at ac[1] stays in the outer ring.
 */
private static Vector separate(DList buffer) {
  // erstellt Vector mit einem Vector je Bereich:
  // Element 0 enthaelt die grosse Flaeche,
  // danach folgt je ein Vector pro gefundenem Loch
  Vector all = new Vector();
  BufferPoint point;
  int bsize = buffer.length();
  DList ints = new DList();

  int intnum = getintList(buffer,ints);

  int bdnum =  findHoles(bsize,ints,all);

 // The initial capacity allows one outer area plus one hole per four intersection records.
 Vector finalbuffer = new Vector((intnum/4)+1,1); //Bereiche
 finalbuffer.addElement(new Vector());
 for (int i=0; i< bdnum; i++) { 
    int [] ac = (int []) all.elementAt(i);
    finalbuffer.addElement(new Vector());
    for (int j=ac[0]; j < ac[1]; j++) {
      point = (BufferPoint) buffer.elementAt(j);
      point.isWithin(true);
      ((Vector) finalbuffer.elementAt(i+1)).addElement(point);
    }
  }
  buffer.setFirst();
  while(buffer.isInList()) {
    point = (BufferPoint) buffer.currValue();
    if (point.within == false)
      ((Vector) finalbuffer.elementAt(0)).addElement(point);
    buffer.next();
  } 
 return(finalbuffer);
}


//--------------------------------------------------------------
//* Buffer a line
//-------------------------------------------------------------

private static Vector createLineBuffer(double[][] line, double abstand,
                                      double gamma) {
    // At least two vertices are required; with segNum 0 the turnaround index segNum-1 is negative.
    int vertNum = line[0].length;
    int segNum = vertNum-1;
    double [] intAngles = new double[segNum*2];  //Winkel im Uhrzeigersinn
    double [] iPnt = new double[2];
    double line2N, line2E ;
    int iplus1, i, k;

    // The line is copied forward and then backward, sharing the far vertex. Vertices v0, v1, v2
    // become v0, v1, v2, v1, v0, giving length 2*vertNum-1 and matching the parallel layout of
    // parallelSegs.
    double[][] line2 = new double[2][2*vertNum-1]; //verdoppelte Linie
    //Die originale Linie wird hin und zurueck angelegt

    for (i=0; i<vertNum; i++) {  //Hauptlinie kommt 2 mal vor
      k = 2*(vertNum-1);
      line2N = line[0][i];
      line2E = line[1][i];
      line2[0][i] = line2N;
      line2[1][i] = line2E;
      line2[0][k-i] = line2N;
      line2[1][k-i] = line2E;
    }

    // The angle at vertex i+1 on the forward pass is stored at i. The same vertex seen on the way
    // back is stored at k with 2π minus that angle, because the other side sees the complement.
    // For segNum 3, i=0 fills 0 and 4, i=1 fills 1 and 3, and index 2 is the end turnaround, set
    // to 2π after the loop.
    for (i=0; i < segNum-1; i++) { //Winkel im Bogenmass
      double angle;
      k = 2*segNum-i-2;
      line2N = line2[0][i+1];
      line2E = line2[1][i+1];
      angle = BasicGeoOperators.riwi(line2N, line2E,line2[0][i+2],
                                   line2[1][i+2])
           - BasicGeoOperators.riwi(line2N, line2E,
                                line2[0][i],line2[1][i]);
      if (angle < 0) angle += (2 * Math.PI);
      intAngles[i] = angle;
      intAngles[k] = (2 * Math.PI) - angle;
    }
    // Wendepunkt am Linienende
    intAngles[segNum-1]  = (2 * Math.PI);

    //Bestimmen der Linienkoordinaten der Parallelen (im Abstand abstand)
    double [][] parSeg = parallelSegs(line,abstand);

    Vector bufferPts = new Vector();
    BufferPoint p2 = new BufferPoint(-1.0,-1.0);
    BufferPoint p3 = new BufferPoint(-1.0,-1.0);
    double angle;
    BufferPoint p0;
    BufferPoint prevp;

    // Startpunkt: Anfang der ersten Parallelen

    prevp = p0 = new BufferPoint(parSeg[0][0],parSeg[1][0]);

    // Winkel im Uhrzeigersinn,Segment rechts abgehen

    for (i=0; i<2*segNum-1; i++) {
      // intAngles[i] is the angle between parallels i and i+1. Up to π the parallels meet inside
      // the turn, and the corner is their crossing; meinintersect extends them when the segments
      // stop short. Above π they leave a gap, which an ArcSeg around the original vertex bridges.
      // The 2π end turnaround always takes this path.
      angle = intAngles[i];
      iplus1 = i+1;
      if (angle <= Math.PI) {
        if (angle != Math.PI) {
              if ((BasicGeoOperators.linesIntersect
                  (parSeg[1][i],
                   parSeg[0][i],
                   parSeg[3][i],
                   parSeg[2][i],
                   parSeg[1][iplus1],
                   parSeg[0][iplus1],
                   parSeg[3][iplus1],
                   parSeg[2][iplus1],iPnt)) == 1) {
                p2 = new BufferPoint(iPnt[0],iPnt[1],-2,iplus1);
                // Schnittpunkt gefunden
                bufferPts.addElement(new LineSeg(prevp,p2));
              }
              else {
                 meinintersect(parSeg[0][i],parSeg[1][i],
                  parSeg[2][i],parSeg[3][i],
                  parSeg[0][iplus1],parSeg[1][iplus1],
                  parSeg[2][iplus1],parSeg[3][iplus1],
                  iPnt);
                p2 = new BufferPoint(iPnt[0],iPnt[1],-2,iplus1);
                // Schnittpunkt der verlaengerten Parallelen
                bufferPts.addElement(new LineSeg(prevp,p2));
              }
        prevp = p2;
        }
      }
      else {  // interior angle > PI
        p3 = new BufferPoint(parSeg[0][iplus1],parSeg[1][iplus1],-3,iplus1);
        p2 = new BufferPoint(parSeg[2][i],parSeg[3][i],-3,i);

        bufferPts.addElement(new LineSeg(prevp,p2));
        bufferPts.addElement(new ArcSeg(p2,p3,
            new BufferPoint(line2[0][iplus1],line2[1][iplus1])));
        prevp = p3;
      } //endif
    } // end for

    // letztes Segment und Bogen zurueck zum Startpunkt
    i = segNum*2-1;
    // The walk now stands on parallel 2*segNum-1, the far side of the first segment. A line to its
    // end and an arc around the first vertex back to p0 form the start cap and close the ring.
    bufferPts.addElement(new LineSeg(prevp,
                         new BufferPoint(parSeg[2][i],parSeg[3][i],-3,i)));
    bufferPts.addElement(new ArcSeg(
                         new BufferPoint(parSeg[2][i],parSeg[3][i],-5,i),p0,
                         new BufferPoint(line2[0][0],line2[1][0])));
   return(bufferPts);
}


    //Direction gibt an, ob rechts (+1)  oder links (-1) Richtung des segments
    //entscheidend ist
private static Vector createAreaBuffer(double[][] area, double abstand,
                                     double gamma, int dir) {

    // The area must be closed, with the last vertex repeating the first, so segNum counts the real
    // edges. dir selects the side, and the angle is taken on that side by swapping the order of
    // the subtraction.
    int vertNum = area[0].length;
    int segNum = vertNum-1;
    double angle;
    double [] intAngles = new double[segNum];  //Winkel im Uhrzeigersinn
	double [] iPnt = new double[2];
    double areaN, areaE, areaNp, areaEp;
    int k;

    int i;

     // The predecessor of vertex 0 is area[segNum-1], the vertex before the closing duplicate, so
     // the first corner is measured against the real previous edge.
     areaNp = area[0][segNum-1];
     areaEp = area[1][segNum-1];

    if (dir==BUFFER_LEFT) {
      //Winkel all  (im Uhrzeigersinn)
      for (i=0; i<segNum; i++) {
         areaN = area[0][i];
         areaE = area[1][i];
         angle = BasicGeoOperators.riwi(areaN, areaE, area[0][i+1],
                                        area[1][i+1])  -
                 BasicGeoOperators.riwi(areaN, areaE, areaNp, areaEp);
         if (angle < 0) angle += (2 * Math.PI);
         areaNp = areaN  ;
         areaEp = areaE;
         intAngles[i] = angle;
      }
    }

    else {
      //Winkel all  (im Uhrzeigersinn)
      for (i=0; i<segNum; i++) {
         areaN = area[0][i];
         areaE = area[1][i];
         angle = BasicGeoOperators.riwi(areaN, areaE, areaNp, areaEp)
                 - BasicGeoOperators.riwi(areaN, areaE, area[0][i+1],
                                          area[1][i+1]);
         if (angle < 0) angle += (2 * Math.PI);
         areaNp = areaN  ;
         areaEp = areaE;
         intAngles[i] = angle;
     }
    }

    //Bestimmen der Linienkoordinaten der Parallelen (im Abstand abstand)
    double [][] parSeg = parallelSegsLR(area,abstand,dir);

    Vector bufferPts = new Vector();
    BufferPoint p2 = new BufferPoint(-1.0,-1.0);
    BufferPoint p3 = new BufferPoint(-1.0,-1.0);
    BufferPoint prevp;
    double parSegAN;
    double parSegAE;
    double parSegBN;
    double parSegBE;

	// letztes Segment als Vorgaenger des ersten
    parSegAN = parSeg[0][segNum-1];   
	parSegAE = parSeg[1][segNum-1];
	parSegBN = parSeg[2][segNum-1];
	parSegBE = parSeg[3][segNum-1];
	   
     // parSegAN to parSegBE hold the previous parallel and start as the last one, so the corner at
     // vertex 0 joins the last edge to the first. For a corner above π the ring starts where the
     // arc around vertex 0 begins.
     if (intAngles[0] > Math.PI) { 
      // Winkel > PI: Endpunkt der letzten Parallelen als Startpunkt
      prevp = new BufferPoint(parSegBN,parSegBE);
     }
     else {
       k = segNum -2;
       if (BasicGeoOperators.linesIntersect(parSegAE, parSegAN, parSegBE,
              parSegBN, parSeg[1][k], parSeg[0][k], parSeg[3][k],
              parSeg[2][k],iPnt)
              == 1)
         prevp = new BufferPoint(iPnt[0],iPnt[1],-2,k);
       else { // there wasnt a cut found
         meinintersect(parSegAN, parSegAE,
                       parSegBN, parSegBE, parSeg[0][k],
                       parSeg[1][k], parSeg[2][k], parSeg[3][k],
                       iPnt);
         prevp = new BufferPoint(iPnt[0],iPnt[1],-2,k);
       }
    }

    for (i=0; i<segNum; i++) {
      angle = intAngles[i];
      // Up to π the ring turns at the crossing of the previous and the current parallel. Above π
      // it runs to the end of the previous parallel and then arcs around vertex i to the start of
      // parallel i.
      if (angle <= Math.PI) {
        if (angle != Math.PI) {
              if ((BasicGeoOperators.linesIntersect
                  (parSegAE, parSegAN, parSegBE, parSegBN, parSeg[1][i],
                   parSeg[0][i], parSeg[3][i],parSeg[2][i],iPnt)) == 1) {
                p2 = new BufferPoint(iPnt[0],iPnt[1],-2,i);
                // Schnittpunkt gefunden
                bufferPts.addElement(new LineSeg(prevp,p2));
              }
              else {
                meinintersect(parSegAN, parSegAE,parSegBN, parSegBE,
                    parSeg[0][i],parSeg[1][i],
                    parSeg[2][i],parSeg[3][i],
                    iPnt);
               
                p2 = new BufferPoint(iPnt[0],iPnt[1],-2,i);
                // Schnittpunkt der verlaengerten Parallelen
                bufferPts.addElement(new LineSeg(prevp,p2));
              }
        prevp = p2;
       }
      }
      else {  // interior angle > PI
        p2 = new BufferPoint(parSegBN,parSegBE);
	    p3 = new BufferPoint(parSeg[0][i],parSeg[1][i]);
        bufferPts.addElement(new LineSeg(prevp,p2));
        bufferPts.addElement(new ArcSeg(p2,p3,
                         new BufferPoint(area[0][i],area[1][i])));
        prevp = p3;
      } //endif
	  parSegAN = parSeg[0][i];
	  parSegAE = parSeg[1][i];
	  parSegBN = parSeg[2][i];
	  parSegBE = parSeg[3][i];
    }

    // Ring schliessen
    p2 =  ((BufferSeg) bufferPts.firstElement()).start();
    // This last LineSeg runs to the start of the first element and closes the ring.
    bufferPts.addElement(new LineSeg(prevp,p2));

    return(bufferPts);

  }

} /* end class */
