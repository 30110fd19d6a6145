/*
 * Delete context for a single-line edit geometry: it reads as a one-element list, and writing
 * stores the first remaining line.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy.context;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineLineStringDeleteContext extends AbstractLineStringDeleteContext {

	public LineLineStringDeleteContext(EditData editData) {
		super(editData);
	}

	@Override
	public List<LineString> getGeometry() {
		EditGeometry editGeometry = getEditData().getEditGeometry();
		if (editGeometry == null) {
			return new ArrayList<LineString>();
		}
		LineString lineString = (LineString) editGeometry.getAsGeometry();
		// This singleton list cannot be modified, unlike the empty list returned when nothing is
		// being edited.
		return Collections.singletonList(lineString);
	}

	@Override
	public void doSetGeometry(List<LineString> geometry) {
		// Only the first line is stored; any further entries are ignored.
		getEditData().setGeometry(geometry.get(0));
	}

}
