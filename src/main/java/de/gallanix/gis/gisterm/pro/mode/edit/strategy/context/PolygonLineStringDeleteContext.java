/*
 * Delete context for a single polygon: its exterior ring is the only line offered, and the first
 * remaining line is turned back into a polygon.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy.context;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;

import java.util.ArrayList;
import java.util.List;

public class PolygonLineStringDeleteContext extends AbstractLineStringDeleteContext {

	public PolygonLineStringDeleteContext(EditData editData) {
		super(editData);
	}

	@Override
	public List<LineString> getGeometry() {
		// Requires an edit geometry to be set, because getEditGeometry() is dereferenced directly.
		Polygon polygon = (Polygon) getEditData().getEditGeometry().getAsGeometry();
		List<LineString> lineStrings = new ArrayList<LineString>();
		lineStrings.add(polygon.getExteriorRing());
		return lineStrings;
	}

	@Override
	public void doSetGeometry(List<LineString> geometry) {
		getEditData().setGeometry(JtsGeometryUtilities.createPolygon(geometry.get(0), true));
	}

}
