/*
 * Turns a GPgroup into one JTS geometry by collecting the geometry of each primitive in index
 * order. If every collected geometry is a Polygon the result is a BasicMultiPolygon; otherwise it
 * is a plain GeometryCollection built with a fresh GeometryFactory.
 */
package gis.gisterm.gcore.converter;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;

import gis.gisterm.gcore.GPgroup;

import java.util.Arrays;
import java.util.List;

public class GPgroupGeometryConverter {

	public Geometry getGeometry(GPgroup group){
		int numberOfPrimitives = group.getNumberOfPrimitives();
		Geometry[] geometries = new Geometry[numberOfPrimitives];
		for (int i = 0; i < geometries.length; i++) {
			geometries[i] = group.getPrimitive(i).getGeometry();
		}
		if (isPolygonsOnly(geometries)) {
			List<Geometry> polygons = Arrays.asList(geometries);
			// The typed toArray works only because the polygon check passed; a non-Polygon element
			// here would throw ArrayStoreException.
			return new BasicMultiPolygon(polygons.toArray(
					new Polygon[0]));
		} else {
			return new GeometryCollection(geometries, new GeometryFactory());
		}
	}

	/**
	 * Returns true for an empty array, so a group with no primitives yields an empty
	 * BasicMultiPolygon.
	 */
	private boolean isPolygonsOnly(Geometry[] geometries) {
		for (int i = 0; i < geometries.length; i++) {
			if(!(geometries[i] instanceof Polygon)){
				return false;
			}
		}
		return true;
	}
}
