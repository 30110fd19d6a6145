/*
 * Writes JTS geometries as GML elements below a given dom4j parent element. A single polygon, line
 * string or point is converted by the geometry utilities and passed back through write, where the
 * branches that write output handle multi polygons, multi line strings and multi points. Each
 * member geometry gets its own member element and geometry element. Coordinates end up in one text
 * element per point, line or ring. Element names come from the shared GML constants interface.
 */
package de.gallanix.gis.gml;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import net.gallanix.commons.core.string.StringConcatenationBuilder;

import org.dom4j.Element;

public class GmlWriter implements IGmlConstants {

	/**
	 * Any other type, including a plain GeometryCollection or null, fails the instanceof checks
	 * and raises UnsupportedOperationException.
	 */
	public void write(Element parentElement, Geometry geometry) {
		if (geometry instanceof Polygon) {
			// The converted geometry re-enters write and is dispatched again by its new type.
			this.write(parentElement,
					JtsGeometryUtilities.asMultiPolygon(geometry));
		} else if (geometry instanceof MultiPolygon) {
			this.writeMultiPolygon(parentElement, (MultiPolygon) geometry);
		} else if (geometry instanceof LineString) {
			this.write(parentElement,
					JtsGeometryUtilities.asMultiLineString(geometry));
		} else if (geometry instanceof MultiLineString) {
			this.writeMultiLineString(parentElement, (MultiLineString) geometry);
		} else if (geometry instanceof Point) {
			this.write(parentElement, JtsGeometryUtilities
					.asMultiPoint(geometry));
		} else if (geometry instanceof MultiPoint) {
			this.writeMultiPoint(parentElement, (MultiPoint) geometry);
		} else {
			throw new UnsupportedOperationException(
					"Geometry not supported: " + geometry);
		}
	}

	private void writeMultiPoint(Element parentElement, MultiPoint multiPoint) {
		final Element multiPointElement = parentElement
				.addElement(TAG_MULTI_POINT);
		// An empty multi point still produces an empty MultiPoint element.
		for (int i = 0; i < multiPoint.getNumGeometries(); i++) {
			final Element pointMemberElement = multiPointElement
					.addElement(TAG_POINT_MEMBER);
			final Element pointElement = pointMemberElement
					.addElement(TAG_POINT);
			// Each point yields a coordinates element holding a single x,y pair.
			addCoordinatesElement(pointElement, ((Point) multiPoint
					.getGeometryN(i)).getCoordinateSequence());

		}
	}

	private void writeMultiLineString(Element parentElement,
			MultiLineString geometry) {
		final Element multiLineStringElement = parentElement
				.addElement(TAG_MULTI_LINE_STRING);
		for (int i = 0; i < geometry.getNumGeometries(); i++) {

			final Element lineStringMemberElement = multiLineStringElement
					.addElement(TAG_LINE_STRING_MEMBER);
			final Element lineStringElement = lineStringMemberElement
					.addElement(TAG_LINE_STRING);

			addCoordinatesElement(lineStringElement, ((LineString) geometry
					.getGeometryN(i)).getCoordinateSequence());

		}
	}

	private void writeMultiPolygon(Element parentElement,
			MultiPolygon geometry) {
		final Element multiPolygonElement = parentElement
				.addElement(TAG_MULTI_POLYGON);
		// Per polygon: one outerBoundaryIs holding a LinearRing for the exterior ring, followed by
		// one innerBoundaryIs per hole in the polygon's ring order.
		for (int i = 0; i < geometry.getNumGeometries(); i++) {
			final Element polygonMemberElement = multiPolygonElement
					.addElement(TAG_POLYGON_MEMBER);
			final Polygon polygon = (Polygon) geometry.getGeometryN(i);
			final Element polygonElement = polygonMemberElement
					.addElement(TAG_POLYGON);

			final Element outerBoundaryElement = polygonElement
					.addElement(TAG_OUTER_BOUNDARY_IS);
			addLinearRingElement(outerBoundaryElement, polygon
					.getExteriorRing().getCoordinateSequence());

			for (int interiorRingIndex = 0; interiorRingIndex < polygon
					.getNumInteriorRing(); interiorRingIndex++) {
				final LineString interiorRing = polygon
						.getInteriorRingN(interiorRingIndex);
				// Each hole gets its own innerBoundaryIs element instead of sharing one.
				final Element innerBoundaryElement = polygonElement
						.addElement(TAG_INNER_BOUNDARY_IS);
				addLinearRingElement(innerBoundaryElement, interiorRing
						.getCoordinateSequence());
			}
		}
	}

	/**
	 * Used for the exterior ring and for the holes alike; the parameter is simply the boundary
	 * element that receives the LinearRing.
	 */
	private void addLinearRingElement(Element outerBoundaryElement,
			CoordinateSequence coordinateSequence) {
		final Element linearRingElement = outerBoundaryElement
				.addElement(TAG_LINEAR_RING);
		addCoordinatesElement(linearRingElement, coordinateSequence);
	}

	private void addCoordinatesElement(Element parentElement,
			CoordinateSequence coordinateSequence) {
		// The builder is created with a single space, the text that lies between the coordinate
		// pairs.
		final StringConcatenationBuilder builder = new StringConcatenationBuilder(
				" ");
		for (int i = 0; i < coordinateSequence.size(); i++) {
			// Only x and y are written; any z value in the sequence is dropped.
			final double x = coordinateSequence.getX(i);
			final double y = coordinateSequence.getY(i);
			// Each pair is written as x,y with Java's double-to-string form, e.g. 3.5,4.0.
			builder.append(x + "," + y);
		}
		ElementUtilities.addTextElement(parentElement, TAG_COORDINATES,
				builder.getString());
	}
}
