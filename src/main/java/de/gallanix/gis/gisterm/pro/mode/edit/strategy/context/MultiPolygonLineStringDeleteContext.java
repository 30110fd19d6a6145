/*
 * Delete context for a multipolygon edit geometry that treats the exterior ring of each polygon as
 * one line. Writing turns every remaining line back into a polygon and replaces the edit geometry
 * with a MultiPolygonEditGeometry built from them.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy.context;

import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolygonEditGeometry;

import java.util.ArrayList;
import java.util.List;

public class MultiPolygonLineStringDeleteContext extends AbstractMultiLineStringDeleteContext {

	public MultiPolygonLineStringDeleteContext(EditData editData) {
		super(editData);
	}

	@Override
	protected List<LineString> doGetGeometry(EditGeometry editGeometry) {
		MultiPolygon multiPolygon = (MultiPolygon) editGeometry.getAsGeometry();
		List<LineString> lineStrings = new ArrayList<LineString>();
		Polygon[] allPolygons = JtsGeometryUtilities.getAllPolygons(multiPolygon);
		for (int index = 0; index < allPolygons.length; index++) {
			// Only exterior rings are listed, so holes never appear among the lines handed out.
			lineStrings.add(allPolygons[index].getExteriorRing());
		}
		return lineStrings;
	}

	@Override
	public void doSetGeometry(List<LineString> geometry) {
		GeometryFactory geometryFactory = getGeometryFactory(geometry);
		Polygon[] polygons = new Polygon[geometry.size()];
		for (int index = 0; index < geometry.size(); index++) {
			// Polygons are built in list order, so input line n becomes polygon n of the new
			// multipolygon.
			polygons[index] = JtsGeometryUtilities.createPolygon(geometry.get(index), true);
		}
		getEditData().setEditGeometry(new MultiPolygonEditGeometry(new MultiPolygon(polygons, geometryFactory)));
	}

}
