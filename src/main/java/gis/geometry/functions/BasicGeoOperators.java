package gis.geometry.functions;

import java.util.Vector;

/**
 * Static planar tests and measures on [N, E] coordinates. A shape is double[2][n], with northings
 * in row 0 and eastings in row 1; an area repeats its first point at the end. Boxes are given by
 * lower-left and upper-right corners, and bBoxKnown says whether they may be used for quick
 * rejection.
 */
public class BasicGeoOperators implements CommonConstants {

    // check if point p is completely contained in the bounding box defined by
    // the lower left and upper right point of the rectangle
    public static boolean within(double northing, double easting, double llNorth,
								 double llEast, double urNorth, double urEast) {

			// Edges count as inside, so a point on the boundary is within.
			if (northing > urNorth || northing < llNorth || easting > urEast
					|| easting < llEast)
				return false;
			else
				return true;

    } // Ende within(point, RechEckdaten)

    // check if point p is completely contained in the bounding box defined by
    // the lower left and upper right point of the rectangle
    public static boolean within(double p[], double llNorth,
								 double llEast, double urNorth, double urEast) {

			if (p[0] > urNorth || p[0] < llNorth || p[1] > urEast
					|| p[1] < llEast)
				return false;
			else
				return true;

    } // Ende within(point, RechEckdaten)

    // check if first bounding box is completely contained in the second bounding
    // box defined
    public static boolean within(double llNorth1, double llEast1, double urNorth1,
								 double urEast1, double llNorth2, double llEast2, double urNorth2,
								 double urEast2) {

			// Both corners of box 1 must lie in box 2, edges included, so identical boxes are
			// within each other.
			if (llNorth1 > urNorth2 || llNorth1 < llNorth2 ||
					llEast1 > urEast2 || llEast1 < llEast2 ||
					urEast1 > urEast2 || urEast1 < llEast2 ||
					urNorth1 > urNorth2 || urNorth1 < llNorth2)
				return false;
			else
				return true;

    } // Ende within(Rechteck, Rechteck)

    public static boolean within(double[][] la, boolean isArea,
								 double llNorth1, double llEast1, double urNorth1,
								 double urEast1, double llNorth2,
								 double llEast2, double urNorth2,
								 double urEast2, boolean bBoxKnown) {

			// With a known box only the boxes are compared; the vertices are not examined.
			if (bBoxKnown)
				return within(llNorth1, llEast1, urNorth1, urEast1,
						llNorth2, llEast2, urNorth2, urEast2);
			// el bounding box esta desconocido

			// hallar el nro de puntos
			int nDistinctPnts;
			// An area repeats its first point at the end; that closing point is skipped.
			if (isArea)
				nDistinctPnts = la[0].length - 1;
			else nDistinctPnts = la[0].length;

			// computar el bounding box
			llNorth1 = Double.POSITIVE_INFINITY;
			// Starting from the opposite infinities lets the first vertex set all four bounds.
			// With no distinct vertex the box stays inverted, and the test below returns false for
			// any finite box 2.
			llEast1 = Double.POSITIVE_INFINITY;
			urNorth1 = Double.NEGATIVE_INFINITY;
			urEast1 = Double.NEGATIVE_INFINITY;

			for (int i = 0; i < nDistinctPnts; i++) {
			    if (la[0][i] < llNorth1) llNorth1 = la[0][i];
			    if (la[1][i] < llEast1) llEast1 = la[1][i];
	    			if (la[0][i] > urNorth1) urNorth1 = la[0][i];
	    			if (la[1][i] > urEast1) urEast1 = la[1][i];
			}


			// Schnelle Überprüfung
			return within(llNorth1, llEast1, urNorth1, urEast1,
					llNorth2, llEast2, urNorth2, urEast2);

    } // Ende within(LineArray, RechEckdaten)

    // CHECK if the given bounding box is within the area
    // Grundgedanke: Wenn die einzelnen Eckpunkte nicht innerhalb der Flaeche
    // liegen, kann das Rechteck auch nicht innerhalb liegen. Liegen die Punkte
    // alle in der Flaeche, muss aber noch gecheckt werden, ob Kanten aus dem
    // Flaecheninneren austreten (und sei es nur knapp)
    public static boolean within(double llNorth1, double llEast1, double urNorth1,
								 double urEast1, double[][] a, boolean isArea,
								 double llNorth2, double llEast2, double urNorth2,
								 double urEast2, boolean bBoxKnown) throws IllegalArgumentException {

			if (!isArea) {
			    throw (new IllegalArgumentException("Area expected as " +
							    "parameter."));
			} else {

			    // After this, the rectangle's corners are checked as a closed ring against the
			    // area.
			    if (bBoxKnown) {
					if (!within(llNorth1, llEast1, urNorth1, urEast1,
							llNorth2, llEast2, urNorth2, urEast2))
					    return false;
			    }

			    // die Rechteckecken werden als Punkte fuer die Linie betrachtet
			    double bb[][] = {
				{llNorth1, llNorth1, urNorth1, urNorth1, llNorth1},// Norths
				{llEast1, urEast1, urEast1, llEast1, llEast1}};// Easts

			    // die Rechteckecken werden als geschlossene Linie geprueft
			    return within(bb, true,
					  llNorth1, llEast1, urNorth1, urEast1,
					  a, isArea,
					  llNorth2, llEast2, urNorth2, urEast2,
					  false);

			} // if (isArea)

    } // Ende within (Rechteck in area)

    // POINT in Area
    public static boolean within(double pNorthing, double pEasting,
			double a[][], boolean isArea,
			double llNorth, double llEast, double urNorth, double urEast,
								 boolean bBoxKnown) throws IllegalArgumentException {

				if (!isArea) {
					throw (new IllegalArgumentException("Area expected as " +
									"parameter."));
				} else {

					if (bBoxKnown) {
						if (!within(pNorthing, pEasting,
								llNorth, llEast, urNorth, urEast))
							return false;
					}

					// Point in Polygon (Strahlverfahren)
					int nVertices = a[0].length;
					// Ray casting along the northing axis. Each edge whose easting range straddles
					// the point and which lies north of it flips the parity; an odd count means
					// inside.
					boolean inPolygon = false;
					// j trails i and starts at the last vertex, so the edge from last back to
					// first is tested too. For a ring that repeats its first point, this extra
					// edge has zero length and never flips the parity.
					for (int i = 0, j = nVertices - 1; i < nVertices; j = i++) {
						// The half-open easting test counts a vertex shared by two edges only
						// once. It also guarantees a[1][j] != a[1][i], so the division below never
						// divides by zero.
						if ((( (a[1][i] <= pEasting && pEasting < a[1][j]) ||
							   (a[1][j] <= pEasting && pEasting < a[1][i]) ) &&
								 (pNorthing < (a[0][j] - a[0][i]) * (pEasting - a[1][i]) / (a[1][j] - a[1][i]) + a[0][i]) ) )
							inPolygon = !inPolygon;
					}
					return inPolygon;
				}
		}

    // POINT in Area
    public static boolean within(double p[], double a[][], boolean isArea,
			double llNorth, double llEast, double urNorth, double urEast,
								 boolean bBoxKnown)
			throws IllegalArgumentException {

			return within(p[0], p[1], a, isArea, llNorth, llEast,
					urNorth, urEast, bBoxKnown);
    } // within (p in area)

    // LINIENSEGMENT in Area
    public static boolean within(double[][] la1, boolean isArea1,
								 double llNorth1, double llEast1,
								 double urNorth1, double urEast1,
								 double a2[][], boolean isArea2,
								 double llNorth2, double llEast2,
								 double urNorth2, double urEast2,
								 boolean bBoxKnown) throws IllegalArgumentException {

			if (!isArea2) {
			    throw (new IllegalArgumentException("Area expected as " +
							    "parameter."));
			} else {

			    if (bBoxKnown) {
	        		if (!within(llNorth1, llEast1, urNorth1, urEast1,
							llNorth2, llEast2, urNorth2, urEast2))
					        return false;
			    }

			    // Vertex ueber Vertex muss ueberprueft werden, ob jede Koordinate der
			    // la1 Linie innerhalb einer Flaeche liegt
			    int nPnts1 = la1[0].length; // Anzahl der Knoten der ersten Linie
			    int nDistinctPnts1;
			    if (isArea1) nDistinctPnts1 = nPnts1 - 1;
			    else nDistinctPnts1 = nPnts1;

			    // Every distinct vertex must lie inside the area; the per-point box check runs
			    // when bBoxKnown is set.
			    for (int i = 0; i < nDistinctPnts1; i++) {
						if (!within(la1[0][i], la1[1][i],
					    a2, isArea2, llNorth2, llEast2, urNorth2, urEast2,
					    bBoxKnown)) {
					    return false;
						}
				}

			    // computa los puntos de intersección
			    boolean cross = cross(la1, isArea1, llNorth1, llEast1,
									  urNorth1, urEast1,
									  a2, isArea2, llNorth2, llEast2,
					urNorth2, urEast2, false);

	        // Inside only if no segment crosses the area boundary in a single point. Collinear
	        // runs along the boundary are not counted as crossings.
	        return !cross;

			} // if (isArea)

    } // Ende within (Line in area)

    // LINIENSEGMENT in Area
    public static boolean within(double[][] a1, boolean isArea1,
								 double a2[][], boolean isArea2) throws IllegalArgumentException {

			// The box arguments are not read when bBoxKnown is false, so their values do not
			// matter here.
			return within(a1, isArea1, 0,0,0,0, a2, isArea2, 0,0,0,0,false);

    } //

    // check, ob area 2 ueberlappt area 1
    public static boolean overlap(double llNorth1, double llEast1,
								  double urNorth1, double urEast1,
								  double llNorth2, double llEast2,
								  double urNorth2, double urEast2) {

			// Overlap means touching while neither box contains the other; containment in either
			// direction gives false.
			if (!within(llNorth1, llEast1, urNorth1, urEast1,
					llNorth2, llEast2, urNorth2, urEast2) &&
					!within(llNorth2, llEast2, urNorth2, urEast2,
					llNorth1, llEast1, urNorth1, urEast1))
	    		return intersect(llNorth1, llEast1, urNorth1, urEast1,
					 llNorth2, llEast2, urNorth2, urEast2);
			else
	    		return false; // ist enthalten, ueberlappt also nicht

    } // Ende overlap(rechteckdaten, rechteckdaten)

    // check, ob Rechteck 2 die Flaeche ueberlappt
    public static boolean overlap(double a[][], boolean isArea,
								  double llNorth1, double llEast1, double urNorth1,
								  double urEast1, double llNorth2, double llEast2, double urNorth2,
								  double urEast2, boolean bBoxKnown) throws IllegalArgumentException {

			if (!isArea) {
			    throw (new IllegalArgumentException("Area expected as " +
							    "parameter."));
			} else {

			    if (bBoxKnown) {
					if (!intersect(llNorth1, llEast1, urNorth1, urEast1,
							llNorth2, llEast2, urNorth2, urEast2))
					    return false;
			    }

			    // The rectangle as a closed ring, with its first corner repeated to match the area
			    // layout.
			    double bb[][] = {{llNorth2, llNorth2, urNorth2, urNorth2, llNorth2}, // N
				    {llEast2, urEast2, urEast2, llEast2, llEast2}}; // E

			    // The rectangle goes first, and overlap of two areas then reduces to a boundary
			    // crossing.
			    return overlap(bb, true, llNorth2, llEast2, urNorth2, urEast2,
					   a, isArea,llNorth1, llEast1, urNorth1,
					   urEast1, false);
			} // if (isArea)

    } // Ende overlap(Linienobjekt, bereich1)

    // check, ob zwei Punkte gleich sind
    public static boolean overlap(double[] p1, double[] p2) {

			// Exact comparison, with no tolerance.
			return equalPnt(p1[0], p1[1], p2[0], p2[1]);

    } //


    // check, ob area 2 area 1 ueberlappt
    public static boolean overlap(double[][] a1, boolean isArea1,
									  double llNorth1, double llEast1,
									  double urNorth1, double urEast1,
									  double[][] a2, boolean isArea2,
									  double llNorth2, double llEast2,
									  double urNorth2, double urEast2,
									  boolean bBoxKnown) throws IllegalArgumentException {

			if (!isArea1 || !isArea2) {
			    throw (new IllegalArgumentException("Area expected as " +
							    "parameter."));
			} else {

	    		if (bBoxKnown) {
	        		if (!intersect(llNorth1, llEast1, urNorth1, urEast1,
					       llNorth2, llEast2, urNorth2, urEast2))
					    return false;
	    		}

	    		// Two areas overlap only if their boundaries cross in a single point. An area
	    		// lying wholly inside the other is not an overlap.
	    		return cross(a1, isArea1, llNorth1, llEast1, urNorth1, urEast1,
								 a2, isArea2, llNorth2, llEast2, urNorth2, urEast2, false);
			}

    } // Ende overlap(area area)


    // check, ob area 2 area 1 ueberlappt
    public static boolean overlap(double[][] a1, boolean isArea1, double[][] a2,
								  boolean isArea2) {

			return overlap(a1, isArea1, 0, 0, 0, 0,
					a2, isArea2, 0, 0, 0, 0, false);

    } //

    //==============================================
    // Check ob cross
    //==============================================
    // check, ob Rechtecke kreuzen
    public static boolean cross(double llNorth1, double llEast1,
							double urNorth1, double urEast1,
							double llNorth2, double llEast2, double urNorth2,
								double urEast2) {

			return overlap(llNorth1, llEast1, urNorth1, urEast1,
					llNorth2, llEast2, urNorth2, urEast2);
    } //

    // check, ob Bereichgebiet Rechteckgebiet kreuzen
    public static boolean cross(double[][] a, boolean isArea, double llNorth1,
				double llEast1, double urNorth1, double urEast1,
				double llNorth2, double llEast2, double urNorth2,
				double urEast2, boolean bBoxKnown) {

	if (bBoxKnown) {
	    if (!intersect(llNorth1, llEast1, urNorth1, urEast1,
			   llNorth2, llEast2, urNorth2, urEast2))
		return false;
	}

	// Das Rechteck wird als geschlossene Flaeche mit dem Bereich geschnitten
	double bb[][] = {{llNorth2, llNorth2, urNorth2, urNorth2, llNorth2}, // N
	    {llEast2, urEast2, urEast2, llEast2, llEast2}}; // E

	return cross(bb, true, llNorth2, llEast2, urNorth2, urEast2,
		     a, isArea,
		     llNorth1, llEast1, urNorth1, urEast1, false);

    } // cross (area/rechteck)

    // check, ob kreuzen in mindestens einem Punkt
    public static boolean cross(double[][] la1, boolean isArea1, double llNorth1,
		double llEast1, double urNorth1, double urEast1,
		double[][] la2, boolean isArea2, double llNorth2,
		double llEast2, double urNorth2, double urEast2,
		boolean bBoxKnown) {

	// The box pre-check runs only when both shapes have more than two vertices; two-point shapes
	// go straight to the segment test.
	if (bBoxKnown && la1[0].length > 2 && la2[0].length > 2) {
	    if (!intersect(llNorth1, llEast1, urNorth1, urEast1,
			   llNorth2, llEast2, urNorth2, urEast2))
		return false;
	}

	return haveIntersectionPoint(la1, la2);

    } // Ende cross(Linienobjekt, Linienobjekt)


    //==============================================
    // Check ob nur spuren von beruhrung
    //==============================================
    // check, ob Rechtecke beruheren
    public static boolean intersect(double llNorth1, double llEast1,
							   double urNorth1, double urEast1,
							   double llNorth2, double llEast2, double urNorth2,
									double urEast2) {

			// Boxes touch if any corner of one lies in the other, edges included, or otherwise if
			// they form a cross. Example: N 0..10, E 4..6 against N 4..6, E 0..10 has no corner
			// inside either box and is caught by the last clause.
			return ((within(llNorth1, llEast1, llNorth2, llEast2,
					urNorth2, urEast2)) ||
					(within(llNorth1, urEast1, llNorth2, llEast2, urNorth2,
							urEast2)) ||
					(within(urNorth1, urEast1, llNorth2, llEast2, urNorth2,
							urEast2)) ||
					(within(urNorth1, llEast1, llNorth2, llEast2, urNorth2,
							urEast2)) ||

					(within(llNorth2, llEast2, llNorth1, llEast1, urNorth1,
							urEast1)) ||
					(within(llNorth2, urEast2, llNorth1, llEast1, urNorth1,
							urEast1)) ||
					(within(urNorth2, urEast2, llNorth1, llEast1, urNorth1,
							urEast1)) ||
					(within(urNorth2, llEast2, llNorth1, llEast1, urNorth1,
							urEast1)) ||

					(((llNorth1 >= llNorth2 && llNorth1 <= urNorth2) ||
					(urNorth1 >= llNorth2 && urNorth1 <= urNorth2))
					&&
					((llEast1 <= llEast2 && urEast1 >= llEast2) ||
					(llEast1 <= urEast2 && urEast1 >= urEast2))
					) ||

					(((llNorth1 <= llNorth2 && urNorth1 >= llNorth2) ||
					(llNorth1 <= urNorth2 && urNorth1 >= urNorth2))
					&&
					((llEast1 >= llEast2 && llEast1 <= urEast2) ||
					(urEast1 >= llEast2 && urEast1 <= urEast2))
					)

					);

    } // Ende intersect(Rechtecke)

    // check, ob Koord in Rechteckgebiet beruhrt
    public static boolean intersect(double p[], double llNorth, double llEast,
									double urNorth, double urEast) {

			return within(p[0], p[1], llNorth, llEast, urNorth, urEast);

    } // Ende intersect(Point, Rechteckdaten)

    // check, ob Bereichgebiet Rechteckgebiet beruhrt
    public static boolean intersect(double[][] la, boolean isArea,
							double llNorth1, double llEast1, double urNorth1,
									double urEast1, double llNorth2, double llEast2,
									double urNorth2, double urEast2, boolean bBoxKnown) {

			if (bBoxKnown) {
	    		if (!intersect(llNorth1, llEast1, urNorth1, urEast1,
				       llNorth2, llEast2, urNorth2, urEast2))
					return false;
			}

			// Anzahl der Knoten der ersten Linie
			int nPnts = la[0].length;
			int nDistinctPnts;
			if (isArea) nDistinctPnts = nPnts - 1;
			else nDistinctPnts = nPnts;

			// Das Rechteck als geschlossene Flaeche
			double bb[][] = {{llNorth2, llNorth2, urNorth2, urNorth2, llNorth2}, // N
			{llEast2, urEast2, urEast2, llEast2, llEast2}}; // E

			// Vertex ueber Vertex muss ueberprueft werden, ob eine Koordinate der
			// Linie innerhalb der Rechteckgrenzen liegt
			for (int i = 0; i < nDistinctPnts; i++) {
				// Any vertex inside the rectangle, edges included, is enough.
				if (within(la[0][i], la[1][i],
								llNorth2, llEast2, urNorth2, urEast2))
					return true;
			}

			// Falls die Linie eine Flaeche ist: liegt eine Rechteckecke darin?
			if (isArea) {
			    // Catches a rectangle lying wholly inside the area, with no vertex of the area in
			    // it.
			    for (int i = 0; i < 4; i++) {
						if (within(bb[0][i], bb[1][i], la, isArea,
						   llNorth1, llEast1, urNorth1, urEast1, bBoxKnown)) {
						    return true;
						}
			    }
			}

			// computa los puntos de intersección
			return cross(la, isArea, llNorth1, llEast1, urNorth1, urEast1,
						 bb, true, llNorth2, llEast2,
			urNorth2, urEast2, false);

    } // Ende intersect(Linienobjekt, Rechteck)

    // check, ob zwei Punkte gleich sind
    public static boolean intersect(double[] p1, double[] p2) {

			return overlap(p1, p2);

    } // Ende intersect(Punkt, Punkt)

    // check, ob Punkt in  Bereichgebiet beruhrt
    public static boolean intersect(double p[], double[][] a, boolean isArea, double llNorth,
		    double llEast, double urNorth,
									double urEast, boolean bBoxKnown) throws IllegalArgumentException {

			return within(p, a, isArea, llNorth, llEast, urNorth,
					urEast, bBoxKnown);

    } // Ende intersect(point, area)

    // check, ob Bereichgebiet Bereichgebiet beruhrt
    public static boolean intersect(double[][] la1, boolean isArea1,
								double llNorth1, double llEast1, double urNorth1,
									double urEast1, double[][] la2,
									boolean isArea2, double llNorth2, double llEast2, double urNorth2,
									double urEast2, boolean bBoxKnown) {

			// Unterscheidung Bereich und Linie
			if (!isArea1 && ! isArea2)
					return cross(la1, isArea1, llNorth1, llEast1,
						 urNorth1, urEast1, la2, isArea2,
						 llNorth2, llEast2, urNorth2,
						 urEast2, bBoxKnown);

			// Two lines were handled above by segment crossing alone; from here on, at least one
			// shape is an area.
			if (bBoxKnown) {
					if (!intersect(llNorth1, llEast1, urNorth1, urEast1,
					   llNorth2, llEast2, urNorth2, urEast2))
						return false;
			}

			// Anzahl der Knoten der Linien
			int nPnts1 = la1[0].length;
			int nPnts2 = la2[0].length;
			int nDistinctPnts1;
			int nDistinctPnts2;
			if (isArea1) nDistinctPnts1 = nPnts1 - 1;
			else nDistinctPnts1 = nPnts1;
			if (isArea2) nDistinctPnts2 = nPnts2 - 1;
			else nDistinctPnts2 = nPnts2;

			// Ueberpruefen, ob ein Knoten von la2 in Flaeche la1 liegt
			if (isArea1) {
			    // A vertex of la2 inside area la1 means they touch; la2 may itself be a line.
			    for (int i = 0; i < nDistinctPnts2; i++) {
				if (within(la2[0][i], la2[1][i],
					   la1, isArea1, llNorth1, llEast1, urNorth1, urEast1, bBoxKnown)) {
						    return true;
			    }
			  }
			}

			// Ueberpruefen, ob ein Knoten von la1 in Flaeche la2 liegt
			if (isArea2) {
			    // Same test the other way round: a vertex of la1 inside area la2.
			    for (int i = 0; i < nDistinctPnts1; i++) {
					if (within(la1[0][i], la1[1][i],
					   la2, isArea2, llNorth2, llEast2, urNorth2, urEast2, bBoxKnown)) {
						    return true;
					}
			  }
			}

			// computa los puntos de intersección
			return cross(la1, isArea1, llNorth1, llEast1,
			     urNorth1, urEast1, la2, isArea2, llNorth2, llEast2,
			     urNorth2, urEast2, false);
    }


//==============================================
// Abstand zwischen Punkten
//==============================================

    // check, ob zwei Punkte gleich sind
    protected static boolean equalPnt(double p1Northing, double p1Easting, // ** dos puntos son iguales?
                                      double p2Northing, double p2Easting) {

			if (p1Northing == p2Northing && p1Easting == p2Easting)
				return true;
			else return false;

    } //

    // -----------------------------------------------------------------
    // Abstand zwischen zwei Koordinate
    // -----------------------------------------------------------------
    protected static double distanceSqr(double p1Northing,double p1Easting, // ** distancia de punto a punto (cuadrado)
		    				double p2Northing, double p2Easting){

        return (p2Northing - p1Northing) * (p2Northing - p1Northing) +
                (p2Easting - p1Easting) * (p2Easting - p1Easting);
    }

    // -----------------------------------------------------------------
    // Abstand zwischen zwei Koordinate
    // -----------------------------------------------------------------
    public static double distance(double p1Northing, double p1Easting, // ** distancia de punto a punto
				  double p2Northing, double p2Easting) {

	return Math.sqrt( (p2Northing - p1Northing) * (p2Northing - p1Northing) +
			  (p2Easting - p1Easting) * (p2Easting - p1Easting) );

    }

    // -----------------------------------------------------------------
    // Abstand zwischen zwei Koordinate
    // -----------------------------------------------------------------
    public static double distance(double p1[], double p2[]) { // ** distancia de punto a punto

	return Math.sqrt( (p2[0] - p1[0]) * (p2[0] - p1[0]) +
			  (p2[1] - p1[1]) * (p2[1] - p1[1]) );

    }

    // -----------------------------------------------------------------
    // Abstand von Punkt p1 zu lp1 lp2
    // -----------------------------------------------------------------
    public static double distance(double pNorthing, double pEasting, // ** distancia de punto a línea dada por 2 puntos
                                  double lp1Northing, double lp1Easting,
                                  double lp2Northing, double lp2Easting) {

			double d21North = lp2Northing - lp1Northing;
			double d21East = lp2Easting - lp1Easting;

			// Laenge der linie zwischen punkte lp1 lp2
			double lSegLengthSqr = d21North * d21North + d21East * d21East;

			// Lange der linie zwischen p1 lp1
			double d1pNorth = lp1Northing - pNorthing;
			double d1pEast = lp1Easting - pEasting;

			// Dot product of (p - lp1) and (lp2 - lp1), i.e. the projection parameter times the
			// squared length. Between 0 and lSegLengthSqr, the foot of the perpendicular lies on
			// the segment.
			double rXlSegLengthSqr = d1pNorth * (-d21North) + d1pEast * (-d21East);

			// When the foot lies outside the segment, the nearer endpoint gives the distance.
			if (rXlSegLengthSqr < 0 || rXlSegLengthSqr > lSegLengthSqr || lSegLengthSqr == 0) {
					// Abstand von p1 zu lp1 und lp2
					double d2pNorth = lp2Northing - pNorthing;
					double d2pEast = lp2Easting - pEasting;
					double d2Sqr = d2pNorth * d2pNorth + d2pEast * d2pEast;

					double d1Sqr = d1pNorth * d1pNorth + d1pEast * d1pEast;

					// liefere die kurze distance
					if (d1Sqr < d2Sqr)
						return Math.sqrt(d1Sqr);
					else
						return Math.sqrt(d2Sqr);
			} else {
					// determinante laesst sich sehr schick mit dem kreuzprodukt berechnen..
					// d = cross(dxy, l1v1) wobei dxy = l2v2 - l1v2.
					// Der Faktor der Einheitsnormalen von dxy bestimmt die orthogonale Distanz
					double d = d1pNorth * d21East - d1pEast * d21North;
					// Cross product divided by the segment length. Example with p = (3,4) and
					// segment (0,0)-(0,10), all in [N, E]: dot = 40 lies in [0, 100], cross = -30,
					// so the distance is 30 / 10 = 3.
					return Math.abs(d) / Math.sqrt(lSegLengthSqr);
			}

    } // distance to line


    // -----------------------------------------------------------------
    // Abstand von Punkt p1 zu lp1 lp2
    // -----------------------------------------------------------------
    public static double distanceSqr(double pNorthing, double pEasting, // ** distancia de punto a linea (cuadrados)
                                     double lp1Northing, double lp1Easting,
                                     double lp2Northing, double lp2Easting){

			double d21North = lp2Northing - lp1Northing;
			double d21East = lp2Easting - lp1Easting;

			// Laenge der linie zwischen punkte lp1 lp2
			double lSegLengthSqr = d21North * d21North + d21East * d21East;

			// Lange der linie zwischen p1 lp1
			double d1pNorth = lp1Northing - pNorthing;
			double d1pEast = lp1Easting - pEasting;

			double rXlSegLengthSqr = d1pNorth * (-d21North) + d1pEast * (-d21East);

			if (rXlSegLengthSqr < 0 || rXlSegLengthSqr > lSegLengthSqr || lSegLengthSqr == 0) {
					// Abstand von p1 lp1 und p1 lp2 berechnen
					double d2pNorth = lp2Northing - pNorthing;
					double d2pEast = lp2Easting - pEasting;
					double d2Sqr = d2pNorth * d2pNorth + d2pEast * d2pEast;

					double d1Sqr = d1pNorth * d1pNorth + d1pEast * d1pEast;

					// liefere die kurze distance
					if (d1Sqr < d2Sqr)
						return d1Sqr;
					else
						return d2Sqr;
			} else {
					// determinante laesst sich sehr schick mit dem kreuzprodukt berechnen..
					// d = cross(dxy, l1v1) wobei dxy = l2v2 - l1v2.
					// Der Faktor der Einheitsnormalen von dxy bestimmt die orthogonale Distanz
					double dd = d1pNorth * d21East - d1pEast * d21North;
					// With the same example this returns 900 / 100 = 9.
					return dd * dd / lSegLengthSqr;
			}

    } // distanceSqr to line

    // -----------------------------------------------------------------
    // Abstand von Punkt zur Flaeche bzw. Linie
    // -----------------------------------------------------------------
    public static double distance(double pNorthing, double pEasting, // ** distancia de punto a fig
				  double[][] la, boolean isArea, boolean isInnerArea,
				  double llNorth, double llEast, double urNorth, double urEast,
				  boolean bBoxKnown) {

	// For areas, containment decides first. With isInnerArea false a point inside gets 0; with
	// isInnerArea true a point outside gets 0. Otherwise the distance to the boundary is computed
	// below.
	if (isArea) {
	    // Hier ist es schlimmer.

	    if (within(pNorthing, pEasting, la, isArea,
		       llNorth, llEast, urNorth, urEast, bBoxKnown))
	    {
		// Punkt liegt in der Figur. isInnerArea gibt an, ob Abstand zum
		// Inneren der Figur zu berechnen ist
		if (!isInnerArea) return 0;
	    }
	    else
	    {
		// Punkt liegt ausserhalb der Figur. isInnerArea gibt an, ob Abstand zum
		// Inneren der Figur zu berechnen ist
		if (isInnerArea) return 0;
	    }

	}

	// Hier kommt man nur mit einer Line an. Aber wir wissen nicht, ob der Punkt
	// wirklich drin liegt. dann waere der Abstand auch 0

	double minDist = Double.POSITIVE_INFINITY;

	// Anzahl der Knoten der ersten Linie
	int nPnts = la[0].length;

	// Consecutive vertex pairs form the segments; for an area the repeated closing point makes the
	// last pair the closing edge. With fewer than two vertices the loop does not run and the
	// result is positive infinity.
	double dist;

	// Vertex ueber Vertex einer Linie muss ueberprueft werden

	for (int i = 0; i < nPnts-1; i++) {
	    dist = distanceSqr(pNorthing, pEasting, la[0][i], la[1][i],
			       la[0][i+1], la[1][i+1]);
	    if (dist < minDist) minDist = dist;
	}

	// Hier sind wir noch mit Quadraten gearbeitet. Die echte distance
	return Math.sqrt(minDist);

    } // distance to line or area

    // -----------------------------------------------------------------
    // Abstand von Punkt zur Flaeche bzw. Linie
    // -----------------------------------------------------------------
    public static double distanceSqr(double pNorthing, double pEasting, // **
				     double[][] la, boolean isArea, boolean isInnerArea,
				     double llNorth, double llEast, double urNorth, double urEast,
				     boolean bBoxKnown) {

	if (isArea) {
	    // Hier ist es schlimmer.

	    if (within(pNorthing, pEasting, la, isArea,
		       llNorth, llEast, urNorth, urEast, bBoxKnown))
	    {
		// Punkt liegt in der Figur. isInnerArea gibt an, ob Abstand zum
		// Inneren der Figur zu berechnen ist
		if (!isInnerArea) return 0;
	    }
	    else
	    {
		// Punkt liegt ausserhalb der Figur. isInnerArea gibt an, ob Abstand zum
		// Inneren der Figur zu berechnen ist
		if (isInnerArea) return 0;
	    }

	}

	// Hier kommt man nur mit einer Line an. Aber wir wissen nicht, ob der Punkt
	// wirklich drin liegt. dann waere der Abstand auch 0

	double minDist = Double.POSITIVE_INFINITY;

	// Anzahl der Knoten der ersten Linie
	int nPnts = la[0].length;

	// Squared values keep their order, so they are compared directly. Fewer than two vertices
	// leave the result at positive infinity.
	double dist;

	// Vertex ueber Vertex einer Linie muss ueberprueft werden

	for (int i = 0; i < nPnts-1; i++) {
	    dist = distanceSqr(pNorthing, pEasting, la[0][i], la[1][i],
			       la[0][i+1], la[1][i+1]);
	    if (dist < minDist) minDist = dist;
	}

	// Ergebnis bleibt quadriert
	return minDist;

    } // distance to line or area


    // -----------------------------------------------------------------

    public static double distance(double p[], double[][] la, boolean isArea, // ** distance punto-figura
				  boolean isInnerArea, double llNorth, double llEast, double urNorth,
				  double urEast, boolean bBoxKnown) {

			return distance(p[0], p[1], la, isArea, isInnerArea,
					llNorth, llEast, urNorth, urEast, bBoxKnown);

    } // distance to line or area

    // -----------------------------------------------------------------
    // Abstand zwischen Linie bzw. Flaeche
    // -----------------------------------------------------------------
    public static double distance(double[][] la1,
				  boolean isArea1, boolean isInnerArea1,
		    double llNorth1, double llEast1, double urNorth1, double urEast1,
				  double[][] la2,
				  boolean isArea2, boolean isInnerArea2,
				  double llNorth2, double llEast2, double urNorth2, double urEast2,
				  boolean bBoxKnown) {

	// 1. Wenn Linien keine Flaechen sind, kann der Abstand aus den
	//    Punkt-Linie-Abstaenden der Linienobjekte berechnet werden.
	// 2. Wenn linie1 keine Flaeche ist, linie2 aber Flaeche ist oder umgekehrt,
	//    wird vorher geprueft, ob die Linie innerhalb der Flaeche liegt
	// 3. Haben wir zwei Flaechen, gilt dasselbe

	// Wenn zwei Gebiete sich tatsaechlich schneiden, ist der Abstand
	// = 0 (solange wir von Geraden ausgehen)

	boolean intersectionFound = intersect(la1, isArea1,
			llNorth1, llEast1, urNorth1, urEast1,
			la2, isArea2,
			llNorth2, llEast2, urNorth2, urEast2,
			bBoxKnown);

	// Touching figures have distance 0, except when the inner side of an area is asked for and the
	// other figure lies inside it. In that case the vertex distances below are used.
	if (intersectionFound) {
		// Gebiete beruehren sich. Liegt eines innerhalb des anderen?
		if (!isArea1 && !isArea2) {
				// Linie-/Linie-Fall
				return 0.0;
		}
		else if (isArea1) {
				if (!isInnerArea1)
					return 0;
				else {
					// liegt 2 innerhalb von 1?
					boolean isWithin = within(la2, isArea2,
							llNorth2, llEast2, urNorth2, urEast2,
							la1, isArea1,
							llNorth1, llEast1, urNorth1, urEast1, bBoxKnown);
					if (!isWithin)
							return 0;
				}
		} else if (isArea2) {
				if (!isInnerArea2)
					return 0;
				else {
					// liegt 1 innerhalb von 2?
					boolean isWithin = within(la1, isArea1,
							llNorth1, llEast1, urNorth1, urEast1,
							la2, isArea2,
							llNorth2, llEast2, urNorth2, urEast2, bBoxKnown);
					if (!isWithin)
							return 0;
				}
		}
	}

	// Gebiete beruehren sich gar nicht oder eines liegt innerhalb
	// des anderen Gebiets.

	double minDist = Double.POSITIVE_INFINITY;

	// Anzahl der Knoten der ersten Linie
	int nPnts1 = la1[0].length;

	// Vertices of la1 are measured against la2, and vertices of la2 against la1. For an area the
	// repeated closing point is skipped.
	int nDistinctPnts1 = (isArea1) ? (nPnts1 - 1) : nPnts1;
	double dist;

	// Vertex ueber Vertex einer Linie muss ueberprueft werden

	for (int i = 0; i < nDistinctPnts1; i++) {
	    // Abstand Knoten zu Linie bzw. Flaeche 2
	    dist = distance(la1[0][i], la1[1][i],
			    la2, isArea2, isInnerArea2, llNorth2, llEast2, urNorth2, urEast2,
			    bBoxKnown);

	    if (dist < minDist) minDist = dist;
	}

	int nPnts2 = la2[0].length;
	int nDistinctPnts2 = (isArea2) ? (nPnts2 - 1) : nPnts2;
	for (int i = 0; i < nDistinctPnts2; i++) {
	    // Abstand Knoten zu Linie bzw. Flaeche 1
	    dist = distance(la2[0][i], la2[1][i],
			    la1, isArea1, isInnerArea1, llNorth1, llEast1, urNorth1, urEast1,
			    bBoxKnown);

	    if (dist < minDist) minDist = dist;
	}

	// Positive infinity if neither figure has a distinct vertex.
	return minDist;

    }


    /**
     * Calculate the intersection of two line segments.
     *
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param x3
     * @param y3
     * @param x4
     * @param y4
     * @param intersectionPoint [] y/x koordinates of intersection point
     *
     * @return 0 for none, 1 for an intersection point, 2 for parallel or
     *         collinear overlapping segments.
     */
    public static int linesIntersect(double x1, double y1, // line 1 start
			 double x2, double y2, // line 1 end
			 double x3, double y3, // line 2 start
			 double x4, double y4, // line 2 end
			 double []intersectionPoint) {

		// check for bounding rectangles
		double Ax = x2 - x1;
		// Bx and By run from the end to the start of segment 2 (x3 - x4). The range checks and the
		// d, e, f formulas below rely on this sign.
		double Bx = x3 - x4;

		double x1lo, x1hi;

		// Quick rejection: the x extents of the two segments must overlap, endpoints included, so
		// segments that only touch at an end still go on.
		if (Ax < 0) {
			x1lo = x2;
			x1hi = x1;
		} else {
			x1hi = x2;
			x1lo = x1;
		}
		if (Bx > 0) {
			if (x1hi < x4 || x3 < x1lo) {
				return 0;
			}
		} else {
			if (x1hi < x3 || x4 < x1lo) {
				return 0;
			}
		}

		double Ay = y2 - y1;
		double By = y3 - y4;
		double y1lo, y1hi;
		if (Ay < 0) {
			y1lo = y2;
			y1hi = y1;
		} else {
			y1hi = y2;
			y1lo = y1;
		}
		if (By > 0) {
			if (y1hi < y4 || y3 < y1lo) {
				return 0;
			}
		} else {
			if (y1hi < y3 || y4 < y1lo) {
				return 0;
			}
		}

		double Cx = x1-x3;
		double Cy = y1-y3;
		// d / f and e / f are the parameters along segment 1 and segment 2, and both must lie in
		// [0, 1]. The checks compare d and e with 0 and f, using the sign of f, instead of
		// dividing. No division happens until f is known to be non-zero.
		double d = By*Cx - Bx*Cy; // alpha * f
		double f = Ay*Bx - Ax*By; // alpha
		if (f > 0) {
		if (d < 0 || d > f) {
				return 0;
		}
		 } else {
		if (d > 0 || d < f) {
				return 0;
		}
		 }

		double e = Ax*Cy - Ay*Cx;  // beta * f
		if (f > 0) {
		if (e < 0 || e > f) {
				return 0;
		}
		} else {
		if (e > 0 || e < f) {
				return 0;
		}
		 }
		 //
		 // check if they are parallel
		 if (f == 0) {
			return 2;
		 }
		 // compute intersection coordinates if f != 0 (prevent /0)

		 if (intersectionPoint != null) {
			// x and y get multiplied by f
			double x = d * Ax;  // divide this by f
			double y = d * Ay; // divide this by f

			x = x1 + x / f;
			y = y1 + y / f;

			// Stored northing first to match the [N, E] layout used elsewhere; callers pass
			// eastings as x and northings as y.
			intersectionPoint[1] = x;
			intersectionPoint[0] = y;
		 }
		 return 1;

    } // linesIntersect ()


    /**
     * True if any segment of l1 meets any segment of l2 in exactly one point, endpoints included.
     * A polyline with fewer than two points has no segments, so the result is false.
     */
    public static boolean haveIntersectionPoint(double[][] l1, double[][] l2) {

		int numPnt1 = l1[0].length;
		int numPnt2 = l2[0].length;

		// nummer von punkte = number of lines -1
		for (int i = 0; i < numPnt1 - 1; i++) {
			for (int j = 0; j < numPnt2 - 1; j++) {

				// Eastings (row 1) go in as x and northings (row 0) as y. Only a single-point hit
				// (code 1) counts, so collinear overlaps (code 2) do not.
				if (linesIntersect(l1[1][i], l1[0][i],
						l1[1][i+1], l1[0][i+1],
						l2[1][j], l2[0][j],
						l2[1][j+1], l2[0][j+1], null) == 1)
				{
					return true;
				}
			}
		}

		return false;

    } // havIntersectionPoint


    /**
     *  Schnittpunkte zwischen Linien
     *
     *  @param l1
     *  @param l2
     *
     *  @return double[2][n] mit Northings in [0] und Eastings in [1]
     */
    public static double[][] computeIntersectionPoints(double[][] l1, double[][] l2) {

		// Hits are collected first because their number is known only after all segment pairs are
		// tried. A crossing exactly at a shared vertex is found for both adjacent segments, and
		// such duplicates are kept.
		Vector intersectionPoints = new Vector();
		double []iPnt = new double [2];

		int numPnt1 = l1[0].length;
		int numPnt2 = l2[0].length;

		// nummer von punkte = number of lines -1
		for (int i = 0; i < numPnt1 - 1; i++) {
			for (int j = 0; j < numPnt2 - 1; j++) {

				if (linesIntersect(l1[1][i], l1[0][i],
						l1[1][i+1], l1[0][i+1],
						l2[1][j], l2[0][j],
						l2[1][j+1], l2[0][j+1], iPnt) == 1) {
					// Copy the two values into a new array. iPnt is reused for every segment pair,
					// so storing it directly would leave every element pointing at the last
					// result.
					intersectionPoints.addElement(new double[]{iPnt[0], iPnt[1]});
				}
			}
		}

		// No hits, or inputs with fewer than two points, give a 2 x 0 array.
		double [][] iPoints = new double[2][intersectionPoints.size()];

		for (int i = 0; i < intersectionPoints.size(); i++) {
			double[]	element = (double [])intersectionPoints.elementAt(i);
			iPoints[0][i] = element[0];
			iPoints[1][i] = element[1];
		}

		return iPoints;

	} // Ende computeIntersectionPoints(Polylinie,Polyline)


//==============================================
// Schniettpunkt
//==============================================

    /**
     * Verschneidung zweier Kreise mittels Punkten
     *
     * @param c1Northing
     * @param c1Easting
     * @param r1
     * @param c2Northing
     * @param c2Easting
     * @param r2
     * @param int1 erster Schnittpunkt
     * @param int2 zweiter Schnittpunkt
     *
     * @return 0 fuer keinen, 1 fuer einen, 3 fuer identische Kreise,
     *         4 fuer zwei Schnittpunkte
     */
    public static int intersectTwoCircles(double c1Northing,double c1Easting, double r1, // ** intersección de 2 círculos por puntos
	    								double c2Northing, double c2Easting, double r2,
					  double []int1, double []int2) {
		// Fresh arrays are passed, so the in-place swap of the centres never reaches these
		// arguments.
		return intersectTwoCircles(new double[]{c1Northing,c1Easting}, r1,
								   new double[]{c2Northing,c2Easting}, r2,
								   int1, int2);
    } // Ende intersectionCircles


    public static int intersectTwoCircles(double c1[], double r1, // ** intersección de 2 círculos por punto
								   double c2[], double r2,
					  double []int1, double []int2) {
		double []c = new double[2];
		double []q1 = new double[2];
		double []q2 = new double[2];
		double []rot = new double[2];

		int N = 0; // nord
		int E = 1; // east

		boolean swaped = false;
		// Orders the centres so that c1 has the smaller easting. The swap works in place on the
		// given arrays, and r1 and r2 are exchanged to match.
		if (c2[E] < c1[E]) {
			swapPoints(c1, c2);
			double tempr = r2; r2 = r1; r1 = tempr;
			swaped = true;
		}

		c[N] = c2[N] - c1[N];
		c[E] = c2[E] - c1[E];
		// Squared distances avoid a square root. Centres farther apart than r1 + r2, or closer
		// than |r1 - r2| (one circle inside the other), give no intersection.
		double dc2 = c[N]*c[N] + c[E]*c[E];
		double rplus2 = (r1+r2) * (r1+r2);
		double rminus2 = (r1-r2) * (r1-r2);

		if (dc2 > rplus2 || dc2 < rminus2) {
			// Restore the order of the given centre arrays before leaving.
			if (swaped) swapPoints(c1, c2);
			return 0;
		}
		else if (dc2 == rplus2) {
			// Outer tangency: the point lies r1 along the centre line. Example: r1 = 3, r2 = 2 and
			// centres 5 apart give f = 0.6, i.e. 3 units from c1. Only exact equality takes this
			// branch.
			double f = r1 / (r1 + r2);
			int1[N] = c1[N] + f*c[N];
			int1[E] = c1[E] + f*c[E];
			if (swaped) swapPoints(c1, c2);
				return 1;
		}
		else if (dc2 == rminus2) {
			// Coinciding centres with equal radii mean identical circles: code 3, and no point is
			// written.
			if (rminus2 == 0) return 3;
			// Inner tangency: f = r1 / (r1 - r2) puts the point r1 from c1 on the centre line, on
			// the far side when r1 < r2. Example: r1 = 5, r2 = 3 and centres 2 apart give f = 2.5,
			// i.e. 5 units from c1.
			double f = r1 / (r1 - r2);
			int1[N] = c1[N] + f*c[N];
			int1[E] = c1[E] + f*c[E];
			if (swaped) swapPoints(c1, c2);
			return 1;
		}
		else {
			double a2 = Math.sqrt(dc2);
			// Angle that turns the local frame, where the centre line runs along +E, into the
			// world frame. It is 0 when c2 lies due east of c1.
			double angle = -(riwi(new double[]{0,0}, c) - Math.PI/2);
			// Distance from c1 along the centre line to the common chord: (d^2 + r1^2 - r2^2) /
			// (2d). Example: r1 = 5, r2 = 3, d = 4 gives 4, and the half chord below is sqrt(25 -
			// 16) = 3.
			q1[E] = q2[E] = (a2 + (r1*r1 - r2*r2) / a2) / 2d;
			// The argument is positive here because the circles cross in two points (|r1 - r2| < d
			// < r1 + r2).
			q1[N] = Math.sqrt(r1*r1 - q1[E]*q1[E]);
			q2[N] = -q1[N];
			rot = rotate(q1, angle);
			int1[N] = c1[N] + rot[N];
			int1[E] = c1[E] + rot[E];
			rot = rotate(q2, angle);
			int2[N] = c1[N] + rot[N];
			int2[E] = c1[E] + rot[E];

			if (swaped) {
				swapPoints(c1, c2);
				double tempr = r2; r2 = r1; r1 = tempr;
			}
			return 4;
		}

    }


    /**
     * Verschneidung eines Kreises mit einem Liniensegment
     *
     * @param cNorthing
     * @param cEasting
     * @param r
     * @param lp1Northing
     * @param lp1Easting
     * @param lp2Northing
     * @param lp2Easting
     * @param int1 erster Schnittpunkt
     * @param int2 zweiter Schnittpunkt
     *
     * @return 0 fuer keinen, 1 fuer einen, 4 fuer zwei Schnittpunkte
     */
    public static int intersectCircleLineSeg(double cNorthing,double cEasting, double r, //** intersección de 1 círculo con 1 segmento de linea por puntos
					     double lp1Northing,double lp1Easting,
					     double lp2Northing, double lp2Easting,
					     double []int1, double []int2) {
	return intersectCircleLineSeg(new double[]{cNorthing,cEasting}, r,
				      new double[]{lp1Northing, lp1Easting},
				      new double[]{lp2Northing,lp2Easting},
				      int1, int2);
    }

    public static int intersectCircleLineSeg(double c[], double r, // ** intersección de 1 círculo con 1 segmento de linea
			      double lp1[], double lp2[],
					     double []int1, double []int2) {

	// r > 0 sicherheitshalber, jedenfalls koennte ein r < 0 nicht sein
	double absR = (r > 0) ? r : -r;
	int N = 0; // nord
	int E = 1; // east
	int intnum = 0;

	// Distance to the segment, not to the infinite line, so a circle beyond the segment's ends is
	// rejected here.
	double dist = distance(c[N], c[E], lp1[N], lp1[E], lp2[N], lp2[E]);
	if (dist > absR)
	    return 0;
	else if (dist == absR) {
	    // Die Linie beruehrt den Kreis: der Lotfusspunkt ist der Schnittpunkt
	    double rr = perpendProj(c, lp1, lp2, int1);
	    if (rr < 0 || rr > 1)
		return 0;
	    else return 1;
	}

	double []lp = new double[2];
	double []c0 = new double[2];
	double []zero = {0,0};
	double []crot = new double[2];

	lp[N] = lp2[N] - lp1[N];
	lp[E] = lp2[E] - lp1[E];
	// Translation nach zero
	c0[N] = c[N] - lp1[N];
	c0[E] = c[E] - lp1[E];
	double len = Math.sqrt(lp[N]*lp[N] + lp[E]*lp[E]);

	// Winkel zwischen zero und lp
	double angle = riwi(zero, lp);
	// Chosen so that rotate(c0, -angle) turns the segment direction onto +N. For an azimuth t,
	// -angle equals t or t - 2*PI, which is the same rotation. The segment then runs from (0,0) to
	// (len,0) in [N, E].
	if (angle > Math.PI) angle = 2*Math.PI - angle;
	else angle = -angle;

	// Zurueckdrehung
	crot = rotate(c0, -angle);

	// Solange r >= crot[E]

	double sq = Math.sqrt(r*r - crot[E]*crot[E]);
	double n1 = crot[N] + sq;
	double n2 = crot[N] - sq;
	// A hit counts only between lp1 (0) and lp2 (len), both ends included.
	if (n1 >= 0 && n1 <= len) {
	    // Schnittpunkt
	    intnum++;
	    crot = rotate(new double[]{n1, 0}, angle);
	    int1[N] = lp1[N] + crot[N];
	    int1[E] = lp1[E] + crot[E];
	}
	if (n2 >= 0 && n2 <= len) {
	    // Schnittpunkt
	    crot = rotate(new double[]{n2, 0}, angle);
	    // The first accepted hit goes to int1; if only n2 is accepted, it goes to int1 as well.
	    if (intnum == 1) {
		int2[N] = lp1[N] + crot[N];
		int2[E] = lp1[E] + crot[E];
	    }
	    else {
		int1[N] = lp1[N] + crot[N];
		int1[E] = lp1[E] + crot[E];
	    }
	    intnum++;
	}

	// Two hits are reported as 4, matching the codes of intersectTwoCircles.
	switch (intnum) {
	case 2: return 4;
	case 1: return 1;
	default: return 0;
	}

    }


    public static int intersectTwoArcSegs(double []c1, double []a1, double []b1, // ** intersección de 2 arcos por puntos
					  double []c2, double []a2, double []b2,
					  double []int1, double []int2) {
	// Each radius is the distance from the centre to its start point a.
	return intersectTwoArcSegs(c1, a1, b1, distance(c1, a1),
				   c2, a2, b2, distance(c2, a2), int1, int2);
    }

    public static int intersectTwoArcSegs(double []c1, double []a1, double []b1, double r1, // ** intersección de 2 arcos
					  double []c2, double []a2, double []b2, double r2,
					  double []int1, double []int2) {

	// Full circles are intersected first. No circle hit means no arc hit, and the identical-circle
	// code 3 is returned without any arc test.
	int status = 0;

	// Zuerst die Schnittpunkte der vollen Kreise pruefen
	if ((status = intersectTwoCircles(c1, r1, c2, r2,
					  int1, int2)) == 0)
	    return 0;
	else if (status != 2 && status != 3) {
	    // Derjenige Punkt, welcher auf beiden Segmenten liegt, ist der Schnittpunkt

	    // Innerhalb des Bogensegments?
	    int inttest1, inttest2;
	    // A hit counts only if it lies on both arcs. Each arc runs with increasing azimuth, i.e.
	    // clockwise, from a to b.
	    inttest1 = 0;
	    inttest2 = 0;
	    // Jetzt rechne ich einfach mit den Differenzwinkeln, gemessen von c aus
	    // Die Winkel sind immer positiv
	    double c1a1 = riwi(c1, a1);
	    double c1b1  = riwi(c1, b1);
	    double c2a2 = riwi(c2, a2);
	    double c2b2  = riwi(c2, b2);
	    double c1int1 = riwi(c1, int1);
	    double c2int1 = riwi(c2, int1);
	    if (angleBetween(c1a1, c1int1, c1b1) && angleBetween(c2a2, c2int1, c2b2))
			inttest1 = 1;

	    // Only a two-point result (4) has a second point to test.
	    if (status > 1) {
		double c1int2 = riwi(c1, int2);
		double c2int2 = riwi(c2, int2);
		if (angleBetween(c1a1, c1int2, c1b1) && angleBetween(c2a2, c2int2, c2b2))
		    inttest2 = 1;
	    }

	    // Zusammenfassung Stati
	    switch (status*(inttest1+inttest2)) {
	    // The code is status times the number of points on both arcs: 1 for a tangent point on
	    // both, 4 for one of two points, 8 for both points. Anything else gives 0.
	    case 1: return 1;
	    case 4:
		if (inttest1 == 1) return 1;
		else {
		    // Only the second point lies on both arcs, so it is moved to int1, where a single hit
		    // is always reported.
		    int1[0] = int2[0];
		    int1[1] = int2[1];
		    return 1;
		}
	    case 8: return 4;
	    default: return 0;
	    }
	}
	else
	    return status;

    }

    /**
     * True if azimuth c lies on the clockwise sweep from a to b. Adding 2*PI - a moves a to 0, and
     * then c must be below b; a itself is included, b is not. Example: a = 3*PI/2, b = PI/4, c =
     * 0.1 shift to b = 3*PI/4 and c = PI/2 + 0.1, so the result is true.
     */
    private static boolean angleBetween(double a, double c, double b) {

	// Verschiebung von a in 0
	double d = 2*Math.PI - a;
	a = 0;
	b = (d + b) % (2*Math.PI);
	c = (d + c) % (2*Math.PI);

	if (c<b) return true;
	else return false;
    }


    public static int intersectArcSegLineSeg(double []c, double []a, double []b, // ** intersección de 1 arco con 1 segmento de linea
					     double []lp1, double []lp2,
					     double []int1, double []int2) {
	// The radius is the distance from c to the start point a.
	return intersectArcSegLineSeg(c, a, b, distance(c, a), lp1, lp2,
				      int1, int2);
    }

    // Lamelle schneidet Bogen.
    public static int intersectArcSegLineSeg(double []c, double []a, double []b, double r, // ** interseccion de 1 arco con 1 segmento de linie
					     double []lp1, double []lp2,
					     double []int1, double []int2) {


	// Erste Schnittpunkte finden
	int status = intersectCircleLineSeg(c, r, lp1, lp2,
					    int1, int2);
	int inttest1 = 0;
	int inttest2 = 0;

	if (status == 0) return 0;
	else  if (status == 2 || status == 3)
	    return status;

	double ca = riwi(c, a);
	double cb = riwi(c, b);

	// Same arc test as for two arcs, with angles measured from the arc centre.
	if (angleBetween(ca, riwi(c, int1), cb)) inttest1 = 1;
	if (status > 1 && angleBetween(ca, riwi(c, int2), cb)) inttest2 = 1;

	// Zusammenfassung Stati
	switch (status*(inttest1+inttest2)) {
	case 1: return 1;
	case 4:
	    if (inttest1 == 1) return 1;
	    else {
		int1[0] = int2[0];
		int1[1] = int2[1];
		return 1;
	    }
	case 8: return 4;
	default: return 0;
	}
    }


    /**
     * Perpendicular projection of point c onto the line a b
     *
     * @param c
     * @param a
     * @param b
     * @param p Northing/Easting coord of perpend projection
     *
     * @return linCoef of the projection; < 0 or > 1 if the projection lies
     *         outside the segment
     */
    public static double perpendProj(double []c, double []a, double []b, double []p) {

	// Ortsvektor von a nach b
	double bNaN = b[0] - a[0];
	double bEaE = b[1] - a[1];
	// Faktor des Ortsvektor b aus Projektion von c auf A B mit Nullpkt in a
	double r = ( (c[1] - a[1]) * bEaE + (c[0] - a[0]) * bNaN) / (bNaN*bNaN + bEaE*bEaE);
	// r is the projection parameter, 0 at a and 1 at b. Example: c = (1,1), a = (0,0), b = (2,0)
	// give r = 0.5 and p = (1,0).
	p[0] = a[0] + r * bNaN;
	p[1] = a[1] + r * bEaE;
	return r;
    }

    /**
     * Rotates an [N, E] vector into a new array; a positive angle turns +E toward +N. For example,
     * angle = PI/2 maps (0,1) to (1,0).
     */
    public static double[] rotate(double point[], double angle) {

	// 2d-Matrix
	// N1 = sinalpha * E0 + cosalpha * N0
	// E1 = cosalpha * E0 - sinalpha * N0
	double rot[] = new double[2];
	double sinangle = Math.sin(angle);
	double cosangle = Math.cos(angle);
	rot[0] = sinangle * point[1] + cosangle * point[0];
	rot[1] = cosangle * point[1] - sinangle * point[0];
	return rot;
    }

    /**
     * Exchanges contents, not references, so the caller sees the swap. c2 must be at least as long
     * as c1.
     */
    private static void swapPoints(double []c1, double []c2) {
	double temp;
	for (int i = 0; i < c1.length; i++) {
	    temp = c2[i];
	    c2[i] = c1[i];
	    c1[i] = temp;
	}
    }


//======================================
// Eukl. Azimut zwischen zwei Punkten
//======================================


    /**
     * Azimut von p1 nach p2 bezogen auf Nord, im Bogenmass: 0 <= t12 < 2*PI.
     */
    public static double riwi(double p1Northing, double p1Easting, // ** angulo entre dos coordenadas con respecto al norte
                              double p2Northing, double p2Easting) {

			double dNorth;
			double dEast;
			double t12; // Azimut p1-p2

			dNorth = p2Northing - p1Northing;
			dEast = p2Easting - p1Easting;

			// atan2(dEast, dNorth) measures clockwise from north; due east gives PI/2.
			t12 = Math.atan2(dEast, dNorth);

      // Maps (-PI, 0) onto (PI, 2*PI): due west, -PI/2, becomes 3*PI/2. Equal points give 0.
      if (t12 < 0) t12 += 2*Math.PI;
      return t12; //


    } // Ende azimut(eine Koordinate, zweite Koordinate)


    /**
     * Azimut von p1 nach p2 bezogen auf Nord, im Bogenmass: 0 <= t12 < 2*PI.
     */
    public static double riwi(double p1[], double p2[]) { // ** angulo entre 2 coordenadas con respecto al norte

			return riwi(p1[0], p1[1], p2[0], p2[1]);

    } // Ende riwi(eine Koordinate, zweite Koordinate)

    //======================================
    // Buffer
    //======================================
    public static Vector createBuffer(double[][] polyline, double abstand, double tolerance, //** Buffers
				      boolean toleranceIsRelative, int orientat, int boundarytype, int buffertype) { //** Buffers
			return Buffer.create(polyline, abstand, tolerance, toleranceIsRelative,
				 orientat, boundarytype, buffertype);
    }

    // Buffer um einen Punkt
    public static double[][] createBuffer(double northing, double easting, // **
                                          double radius, double tolerance, boolean toleranceIsRelative) {

			return Buffer.create(northing, easting, radius, tolerance, toleranceIsRelative);

    }

} // Ende BasicGeoOperators
