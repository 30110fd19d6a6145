/*
 * Converts geometries in both directions between the Oracle SDO API types and JTS types, covering
 * points, line strings, polygons and their multi forms. Each public entry point dispatches on the
 * runtime type to a per-type method. The multi and polygon methods call the single-part methods
 * for each member. Export builds GISterm Basic* geometries and reuses the SDO envelope instead of
 * recomputing bounds. Import builds SDO geometries through one static factory, and only x and y
 * are carried over in either direction.
 */
package gis.spatialadapter.adapters.oraspatial;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;

import de.gallanix.gis.core.geometry.basic.BasicGeometryFactory;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicMultiLineString;
import de.gallanix.gis.gisterm.geometry.BasicMultiPoint;
import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.geometry.BasicPoint;

import java.util.LinkedList;
import java.util.List;

import oracle.sdoapi.OraSpatialManager;
import oracle.sdoapi.geom.CurveString;
import oracle.sdoapi.geom.GeometryFactory;
import oracle.sdoapi.geom.InvalidGeometryException;
import oracle.sdoapi.geom.LineString;
import oracle.sdoapi.geom.MultiLineString;
import oracle.sdoapi.geom.MultiPoint;
import oracle.sdoapi.geom.MultiPolygon;
import oracle.sdoapi.geom.Point;
import oracle.sdoapi.geom.Polygon;

public class SDO_GeometryConverter {

	/**
	 * Obtained once when the class loads and shared by every import method.
	 */
	private static GeometryFactory oraSpatialGeomFactory = OraSpatialManager.getGeometryFactory();

	private SDO_GeometryConverter() {
	}

	/**
	 * The argument must be non-null, because the fallback branch calls geom.getClass();
	 * SDOAdapterGISterm returns null before it gets here. Any type outside the six handled ones
	 * ends in InvalidGeometryException.
	 */
	public static Geometry exportGeometry(oracle.sdoapi.geom.Geometry geom) throws InvalidGeometryException {

		if (geom instanceof Point) {
			return exportPoint((Point) geom);
		} else if (geom instanceof MultiPoint) {
			return exportMultiPoint((MultiPoint) geom);
		} else if (geom instanceof LineString) {
			return exportLineString((LineString) geom);
		} else if (geom instanceof MultiLineString) {
			return exportMultiLineString((MultiLineString) geom);
		} else if (geom instanceof Polygon) {
			return exportPolygon((Polygon) geom);
		} else if (geom instanceof MultiPolygon) {
			return exportMultiPolygon((MultiPolygon) geom);
		} else {
			throw new InvalidGeometryException("Geometry type " + geom.getClass() + " not supported");
		}
	}

	/**
	 * A JTS LinearRing extends LineString, so a ring passed here reaches importLineString and
	 * becomes an SDO line string.
	 */
	public static oracle.sdoapi.geom.Geometry importGeometry(Geometry geom) throws InvalidGeometryException {
		oracle.sdoapi.geom.Geometry sdoGeom = null;
		if (geom instanceof com.vividsolutions.jts.geom.Point) {
			sdoGeom = importPoint((com.vividsolutions.jts.geom.Point) geom);
		} else if (geom instanceof com.vividsolutions.jts.geom.MultiPoint) {
			sdoGeom = importMultiPoint((com.vividsolutions.jts.geom.MultiPoint) geom);
		} else if (geom instanceof com.vividsolutions.jts.geom.LineString) {
			sdoGeom = importLineString((com.vividsolutions.jts.geom.LineString) geom);
		} else if (geom instanceof com.vividsolutions.jts.geom.MultiLineString) {
			sdoGeom = importMultiLineString((com.vividsolutions.jts.geom.MultiLineString) geom);
		} else if (geom instanceof com.vividsolutions.jts.geom.Polygon) {
			sdoGeom = importPolygon((com.vividsolutions.jts.geom.Polygon) geom);
		} else if (geom instanceof com.vividsolutions.jts.geom.MultiPolygon) {
			sdoGeom = importMultiPolygon((com.vividsolutions.jts.geom.MultiPolygon) geom);
		} else {
			throw new InvalidGeometryException("Geometry type " + geom.getClass() + " not supported");
		}
		return sdoGeom;
	}

	protected static com.vividsolutions.jts.geom.Point exportPoint(Point geom) {
		double x = geom.getX();
		double y = geom.getY();

		return new BasicPoint(x, y);
	}

	protected static Point importPoint(com.vividsolutions.jts.geom.Point geom) throws InvalidGeometryException {
		return oraSpatialGeomFactory.createPoint(geom.getX(), geom.getY());
	}

	/**
	 * Each member must be a Point for the cast to succeed. The envelope of the whole SDO
	 * multipoint becomes the envelope of the result.
	 */
	protected static com.vividsolutions.jts.geom.MultiPoint exportMultiPoint(MultiPoint geom) {
		int num = geom.getNumGeometries();
		com.vividsolutions.jts.geom.Point points[] = new com.vividsolutions.jts.geom.Point[num];
		for (int i = 0; i < num; i++)
			points[i] = exportPoint((Point) geom.getGeometryAt(i));

		return new BasicMultiPoint(createEnvelope(geom.getEnvelope()), points);
	}

	protected static MultiPoint importMultiPoint(com.vividsolutions.jts.geom.MultiPoint geom)
			throws InvalidGeometryException {
		int num = geom.getNumGeometries();
		Point points[] = new Point[num];
		for (int i = 0; i < num; i++)
			points[i] = importPoint((com.vividsolutions.jts.geom.Point) geom.getGeometryN(i));
		// The cast needs the factory to return a MultiPoint for an array of points, or a
		// ClassCastException follows. The same holds for the multi line string and multi polygon
		// imports.
		return (MultiPoint) oraSpatialGeomFactory.createGeometryCollection(points);
	}

	protected static com.vividsolutions.jts.geom.LineString exportLineString(LineString geom) {

		// Ordinate arrays are taken by dimension index, 0 for x and 1 for y, with one entry per
		// vertex in each.
		double xArray[] = geom.getOrdArray(0);
		double yArray[] = geom.getOrdArray(1);

		return new BasicLineString(createEnvelope(geom.getEnvelope()), xArray, yArray);
	}

	/**
	 * Both branches reuse the envelope of the source line string.
	 */
	protected static LinearRing exportToLinearRing(LineString geom) {

		double xArray[] = geom.getOrdArray(0);
		double yArray[] = geom.getOrdArray(1);

		LinearRing lr = null;
		if (geom.isClosed()) {
			lr = new BasicLinearRing(createEnvelope(geom.getEnvelope()), xArray, yArray);
		} else {
			// close the ring by repeating the first point at the end
			double xArray2[] = new double[xArray.length + 1];
			double yArray2[] = new double[yArray.length + 1];
			System.arraycopy(xArray, 0, xArray2, 0, xArray.length);
			System.arraycopy(yArray, 0, yArray2, 0, yArray.length);
			// For x {0,1,1} and y {0,0,1}, the copies become {0,1,1,0} and {0,0,1,0}. The source
			// envelope still holds, because the added point was already inside it.
			xArray2[xArray2.length - 1] = xArray[0];
			yArray2[yArray2.length - 1] = yArray[0];
			lr = new BasicLinearRing(createEnvelope(geom.getEnvelope()), xArray2, yArray2);
		}

		return lr;
	}

	protected static LineString importLineString(com.vividsolutions.jts.geom.LineString geom)
			throws InvalidGeometryException {
		// Builds the interleaved x,y array for createLineString: the points (1,2) and (3,4) give
		// {1,2,3,4}, a length of 2 * num.
		int num = geom.getNumPoints();
		double xyArray[] = new double[2 * num];
		for (int i = 0; i < num; i++) {
			com.vividsolutions.jts.geom.Point p = geom.getPointN(i);
			xyArray[2 * i] = p.getX();
			xyArray[2 * i + 1] = p.getY();
		}
		return oraSpatialGeomFactory.createLineString(xyArray);
	}

	protected static com.vividsolutions.jts.geom.MultiLineString exportMultiLineString(MultiLineString geom) {
		int num = geom.getNumGeometries();
		com.vividsolutions.jts.geom.LineString[] lineStrings = new com.vividsolutions.jts.geom.LineString[num];

		for (int i = 0; i < num; i++)
			lineStrings[i] = exportLineString((LineString) geom.getGeometryAt(i));

		return new BasicMultiLineString(createEnvelope(geom.getEnvelope()), lineStrings);
	}

	protected static MultiLineString importMultiLineString(com.vividsolutions.jts.geom.MultiLineString geom)
			throws InvalidGeometryException {
		int num = geom.getNumGeometries();
		LineString[] lineStrings = new LineString[num];
		for (int i = 0; i < num; i++)
			lineStrings[i] = importLineString((com.vividsolutions.jts.geom.LineString) geom.getGeometryN(i));
		return (MultiLineString) oraSpatialGeomFactory.createGeometryCollection(lineStrings);
	}

	/**
	 * Rings are taken from getRingArray in order, and each must be a LineString because the cast
	 * fails for any other CurveString. Each ring is closed if needed by exportToLinearRing before
	 * the list goes to BasicGeometryFactory.createPolygon.
	 */
	protected static com.vividsolutions.jts.geom.Polygon exportPolygon(Polygon geom) {
		int num = geom.getNumRings();
		CurveString[] allRings = geom.getRingArray();
		List<LinearRing> ringList = new LinkedList<LinearRing>();
		for (int i = 0; i < num; i++)
			ringList.add(exportToLinearRing((LineString) allRings[i]));
		return BasicGeometryFactory.createPolygon(createEnvelope(geom.getEnvelope()), ringList);
	}

	/**
	 * The exterior ring is converted first and passed apart from the holes. JTS rings are copied
	 * point by point without the closing step of the export side. A polygon with no holes gives an
	 * empty interior array.
	 */
	protected static Polygon importPolygon(com.vividsolutions.jts.geom.Polygon geom) throws InvalidGeometryException {
		LineString exteriorRing = importLineString(geom.getExteriorRing());
		int num = geom.getNumInteriorRing();
		LineString interiorRings[] = new LineString[num];
		for (int i = 0; i < num; i++)
			interiorRings[i] = importLineString(geom.getInteriorRingN(i));
		return oraSpatialGeomFactory.createPolygon(exteriorRing, interiorRings);
	}

	/**
	 * Each member goes through exportPolygon, so the ring rules there apply to every part.
	 */
	protected static com.vividsolutions.jts.geom.MultiPolygon exportMultiPolygon(MultiPolygon geom) {
		int num = geom.getNumGeometries();
		com.vividsolutions.jts.geom.Polygon[] polygons = new com.vividsolutions.jts.geom.Polygon[num];
		for (int i = 0; i < num; i++)
			polygons[i] = exportPolygon((Polygon) geom.getGeometryAt(i));
		return new BasicMultiPolygon(createEnvelope(geom.getEnvelope()), polygons);
	}

	protected static MultiPolygon importMultiPolygon(com.vividsolutions.jts.geom.MultiPolygon geom)
			throws InvalidGeometryException {
		int num = geom.getNumGeometries();
		Polygon[] polygons = new Polygon[num];
		for (int i = 0; i < num; i++)
			polygons[i] = importPolygon((com.vividsolutions.jts.geom.Polygon) geom.getGeometryN(i));
		return (MultiPolygon) oraSpatialGeomFactory.createGeometryCollection(polygons);
	}

	/**
	 * Passes the four bounds in the order minX, minY, maxX, maxY.
	 */
	private static final Envelope createEnvelope(oracle.sdoapi.geom.Envelope env) {
		return BasicGeometryFactory.createEnvelope(env.getMinX(), env.getMinY(), env.getMaxX(), env.getMaxY());
	}
}
