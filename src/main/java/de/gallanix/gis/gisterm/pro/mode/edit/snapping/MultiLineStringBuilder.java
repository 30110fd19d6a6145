/*
 * Collects line parts from any number of geometries and wraps them into one MultiLineString with
 * the given factory. addGeometry may be called repeatedly. Collections are walked recursively and
 * polygons contribute their rings; other types such as points add nothing. create returns null if
 * no part was collected.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder to create {@link MultiLineString}s from several geometries.
 * 
 */
public class MultiLineStringBuilder {
	/**
	 * Parts in the order added; duplicates are kept.
	 */
	private final List<LineString> allLineStrings = new ArrayList<LineString>();
	private final GeometryFactory factory;

	public MultiLineStringBuilder(GeometryFactory factory) {
		this.factory = factory;
	}

	/**
	 * Multi-geometries are GeometryCollections and recurse. Rings are LineStrings and are added
	 * directly. A MultiPolygon holding one polygon with one hole adds two rings.
	 */
	public void addGeometry(Geometry geometry) {
		if (geometry instanceof GeometryCollection) {
			add((GeometryCollection) geometry);
		}
		if (geometry instanceof LineString) {
			add((LineString) geometry);
		}
		if (geometry instanceof Polygon) {
			add((Polygon) geometry);
		}
	}

	/**
	 * @return {@link MultiLineString} from all (Sub-)Geometries of type {@link LineString} or null, if no geometries were
	 *         added.
	 */
	public MultiLineString create() {
		if (allLineStrings.isEmpty()) {
			return null;
		}
		return new MultiLineString(allLineStrings.toArray(new LineString[allLineStrings.size()]), factory);
	}

	private void add(LineString lineString) {
		allLineStrings.add(lineString);
	}

	private void add(GeometryCollection collection) {
		for (int geometryIndex = 0; geometryIndex < collection.getNumGeometries(); geometryIndex++) {
			addGeometry(collection.getGeometryN(geometryIndex));
		}
	}

	private void add(Polygon polygon) {
		// The exterior ring comes first, then the interior rings in index order.
		allLineStrings.add(polygon.getExteriorRing());
		for (int interiorIndex = 0; interiorIndex < polygon.getNumInteriorRing(); interiorIndex++) {
			allLineStrings.add(polygon.getInteriorRingN(interiorIndex));
		}
	}
}
