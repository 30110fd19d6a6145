/*
 * Delete context for a multi-line edit geometry: each component line becomes one list entry.
 * Writing joins the remaining lines into a new MultiLineString wrapped in a
 * MultiPolylineEditGeometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy.context;

import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolylineEditGeometry;

import java.util.ArrayList;
import java.util.List;

public class MultiLineLineStringDeleteContext extends AbstractMultiLineStringDeleteContext {

	public MultiLineLineStringDeleteContext(EditData editData) {
		super(editData);
	}
	
	@Override
	protected ArrayList<LineString> doGetGeometry(EditGeometry editGeometry) {
		MultiLineString multiLineString = (MultiLineString) editGeometry.getAsGeometry();
		ArrayList<LineString> lineStrings = new ArrayList<LineString>();
		for (int geometryIndex = 0; geometryIndex < multiLineString.getNumGeometries(); geometryIndex++) {
			// getGeometryN returns a Geometry; every component of a MultiLineString is a
			// LineString, so the cast holds.
			lineStrings.add((LineString) multiLineString.getGeometryN(geometryIndex));
		}
		return lineStrings;
	}

	@Override
	public void doSetGeometry(List<LineString> geometry) {
		// Every line must share one factory, otherwise getGeometryFactory throws
		// IllegalArgumentException before the edit geometry is replaced.
		GeometryFactory geometryFactory = getGeometryFactory(geometry);
		LineString[] lineStrings = geometry.toArray(new LineString[geometry.size()]);
		getEditData().setEditGeometry(new MultiPolylineEditGeometry(new MultiLineString(lineStrings, geometryFactory)));
	}

}
