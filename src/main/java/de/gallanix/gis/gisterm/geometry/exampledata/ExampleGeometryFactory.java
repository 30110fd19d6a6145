/*
 * Builds fixed sample JTS geometries from hard-coded coordinate arrays: points, a multipoint, line
 * strings (plain, with M values, with Z values), a circle, a torus and a multipolygon. Polygon
 * rings are drawn in small unit coordinates and then passed through createTransformedLinearRing,
 * which scales them and shifts them to a common centre at (3458200, 5424600), the same spot
 * createExampleGaussKruegerPoint returns. Line strings and the other points keep their raw small
 * coordinates. All methods are static and share no state. Because every input is fixed, a
 * TransformException is rethrown as UnreachableCodeReachedException.
 */
package de.gallanix.gis.gisterm.geometry.exampledata;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicMultiLineString;
import de.gallanix.gis.gisterm.geometry.BasicMultiPoint;
import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;

import java.awt.geom.AffineTransform;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

import org.geotools.geometry.jts.GeometryCoordinateSequenceTransformer;
import org.geotools.referencing.operation.LinearTransform;
import org.geotools.referencing.operation.transform.ProjectiveTransform;
import org.opengis.referencing.operation.TransformException;

public class ExampleGeometryFactory {

	/**
	 * Wraps the AffineTransform in a GeoTools ProjectiveTransform and applies it to every vertex
	 * of a new BasicLinearRing. The arrays must already be closed, with the last entry repeating
	 * the first. The cast relies on the transformer returning a ring for a ring.
	 */
	private static LinearRing createTransformedLinearRing(double[] xCoordinates, double[] yCoordinates,
			AffineTransform transformation) throws TransformException {
		LinearTransform transform = ProjectiveTransform.create(transformation);
		GeometryCoordinateSequenceTransformer transformer = new GeometryCoordinateSequenceTransformer();
		transformer.setMathTransform(transform);
		LinearRing ring = new BasicLinearRing(xCoordinates, yCoordinates);
		return (LinearRing)transformer.transform(ring);
	}

	/**
	 * Places pointCount evenly spaced points on the unit circle, starting at (0, 1) because sin 0
	 * = 0 and cos 0 = 1, and running clockwise. For pointCount 4 this gives (0,1), (1,0), (0,-1),
	 * (-1,0), then (0,1) again. The arrays hold pointCount + 1 entries so that the last one can
	 * close the ring.
	 */
	private static LinearRing createCircleLinearRing(int pointCount, int scaleFactor) {
		try {
			double[] xCoordinates = new double[pointCount + 1];
			double[] yCoordinates = new double[pointCount + 1];
			for (int i = 0; i < pointCount; i++) {
				double theta = 2 * Math.PI * i / pointCount;
				xCoordinates[i] = Math.sin(theta);
				yCoordinates[i] = Math.cos(theta);
			}
			// Copies the first point rather than recomputing it at theta = 2π, so the closing
			// point matches exactly despite floating-point rounding.
			xCoordinates[pointCount] = xCoordinates[0];
			yCoordinates[pointCount] = yCoordinates[0];
			AffineTransform translation = AffineTransform
					.getTranslateInstance(3458200,
							5424600);
			// Because scale is concatenated after the translation, each point is scaled first and
			// then shifted. With scaleFactor 200, (0, 1) becomes (3458200, 5424800), so
			// scaleFactor is the circle's radius.
			AffineTransform transformation = (AffineTransform)translation.clone();
			transformation.scale(scaleFactor, scaleFactor);
			return createTransformedLinearRing(xCoordinates, yCoordinates, transformation);
		} catch (TransformException e) {
			// unerreichbar: es handelt sich um hartkodierte Daten.
			throw new UnreachableCodeReachedException(e);
		}
	}

	/**
	 * Both rings share the same centre and point count. A radius of 100 for the hole keeps it
	 * strictly inside the 200 shell, so the single polygon is a valid ring shape.
	 */
	public static MultiPolygon createExampleTorus(int pointCount) {
		LinearRing exteriorRing = createCircleLinearRing(pointCount, 200);
		LinearRing interiorRing = createCircleLinearRing(pointCount, 100);
		BasicPolygon poly = new BasicPolygon(exteriorRing, new LinearRing[] { interiorRing });
		return new BasicMultiPolygon(new Polygon[] { poly });
	}

	/**
	 * Rebuilds the whole multipolygon on each call and returns its first member, the shell with a
	 * hole.
	 */
	public static Polygon createExamplePolygon() {
		return (Polygon)createExampleMultiPolygon().getGeometryN(0);
	}

	public static MultiPolygon createExampleMultiPolygon() {
		try {
			// Six distinct vertices, with (-3, 1) repeated at the end to close the ring.
			double[] xCoordinates = {-3, -1, 1, 3, 1, -1, -3};
			double[] yCoordinates = {1, -1, -3, -1, 1, 3, 1};
			AffineTransform translation = AffineTransform
					.getTranslateInstance(3458200,
							5424600);
			AffineTransform transformation = (AffineTransform)translation.clone();
			transformation.scale(200, 200);
			LinearRing exteriorRing = createTransformedLinearRing(xCoordinates, yCoordinates,
					transformation);
			// Starts again from a fresh clone, because scale and translate mutate the
			// AffineTransform in place.
			transformation = (AffineTransform)translation.clone();
			transformation.scale(100, 100);
			LinearRing interiorRing = createTransformedLinearRing(xCoordinates, yCoordinates,
					transformation);
			BasicPolygon poly1 = new BasicPolygon(exteriorRing, new LinearRing[] { interiorRing });

			transformation = (AffineTransform)translation.clone();
			// The translate comes before the scale, so the offset is in world units, not scaled.
			// Vertex (-3, 1) maps to (3458200 + 1000 - 300, 5424600 + 100) = (3458900, 5424700).
			// The second polygon spans x 3458900..3459500, clear of the first polygon's shell at
			// 3457600..3458800.
			transformation.translate(1000, 0);
			transformation.scale(100, 100);
			LinearRing exteriorRing2 = createTransformedLinearRing(xCoordinates, yCoordinates,
					transformation);
			BasicPolygon poly2 = new BasicPolygon(exteriorRing2);

			return new BasicMultiPolygon(new Polygon[] { poly1, poly2 });
		} catch (TransformException e) {
			// unerreichbar: es handelt sich um hartkodierte Daten.
			throw new UnreachableCodeReachedException(e);
		}
	}

	public static Polygon createExampleCircle(int pointCount) {
		LinearRing exteriorRing = createCircleLinearRing(pointCount, 200);
		return new BasicPolygon(exteriorRing);
	}

	/**
	 * Uses the same vertices as the polygon ring but leaves the line open (no repeated end point)
	 * and untransformed.
	 */
	public static LineString createExampleLineString() {
		double[] xCoordinates = new double[] { -3, -1, 1, 3, 1, -1 };
		double[] yCoordinates = new double[] { 1, -1, -3, -1, 1, 3 };
		return new BasicLineString(xCoordinates, yCoordinates);
	}

	/**
	 * The M values mirror the y values. The M and Z variants build their coordinate sequences with
	 * the same three-array constructor and differ only in the extra true passed to
	 * BasicLineString.
	 */
	public static LineString createExampleMValuesLineString() {
		double[] xCoordinates = new double[] { -3, -1, 1, 3, 1, -1 };
		double[] yCoordinates = new double[] { 1, -1, -3, -1, 1, 3 };
		double[] mValues = new double[] { 1, -1, -3, -1, 1, 3 };
		final BasicCoordinateSequence coordinateSequence = new BasicCoordinateSequence(xCoordinates,
				yCoordinates, mValues);
		return new BasicLineString(coordinateSequence, true);
	}

	public static LineString createExampleZValuesLineString() {
		double[] xCoordinates = new double[] { -3, -1, 1, 3, 1, -1 };
		double[] yCoordinates = new double[] { 1, -1, -3, -1, 1, 3 };
		double[] zValues = new double[] { 1, -1, -3, -1, 1, 3 };
		final BasicCoordinateSequence coordinateSequence = new BasicCoordinateSequence(xCoordinates,
				yCoordinates, zValues);
		return new BasicLineString(coordinateSequence);
	}

	/**
	 * Starts with (-2, 0) twice, so its first segment has zero length. It is used only for the
	 * multi-line string.
	 */
	private static LineString createExampleLineString2() {
		double[] xCoordinates = new double[] { -2, -2, 1, 2, 1, -2 };
		double[] yCoordinates = new double[] { 0, 0, -2, 0, 2, 1 };
		return new BasicLineString(xCoordinates, yCoordinates);
	}

	public static MultiLineString createExampleMultiLineString() {
		return new BasicMultiLineString(new LineString[] { createExampleLineString(),
				createExampleLineString2() });
	}

	public static Point createExamplePoint() {
		return new BasicPoint(2, 1);
	}

	public static Geometry createExampleMultiPoint() {
		return new BasicMultiPoint(new Point[] { new BasicPoint(2, 1), new BasicPoint(3, 1.5),
				new BasicPoint(2.5, 0.8) });
	}

	/**
	 * Same coordinate as the translation applied to the example polygons, so it lies at their
	 * shared centre.
	 */
	public static Point createExampleGaussKruegerPoint() {
		return new BasicPoint(3458200,
				5424600);
	}
}
