/*
 * Base for delete contexts that show the edit geometry held by an EditData as a list of line
 * strings and write an edited list back. Writing first drops every NullLineString. If nothing is
 * left, the edit geometry is cleared; otherwise the subclass rebuilds the geometry from the
 * remaining lines.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy.context;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.NullLineString;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLineStringDeleteContext implements ILineStringDeleteContext {
	
	private final EditData editData;

	protected AbstractLineStringDeleteContext(EditData editData) {
		this.editData = editData;
	}

	@Override
	public final String getGeometryAsString() {
		final EditGeometry editGeometry = editData.getEditGeometry();
		// With no edit geometry, String.valueOf prints the text null instead of throwing.
		return String.valueOf(editGeometry == null ? null : editGeometry.getAsGeometry());
	}
	
	protected final EditData getEditData() {
		return editData;
	}
	
	@Override
	public final void setGeometry(List<LineString> lineStrings) {
		List<LineString> filteredLineStrings = new ArrayList<LineString>();
		for (LineString lineString : lineStrings) {
			if (!(lineString instanceof NullLineString)) {
				filteredLineStrings.add(lineString);
			}
		}
		// Both an empty input and one holding only NullLineString entries clear the geometry, so
		// doSetGeometry always gets at least one line.
		if (filteredLineStrings.isEmpty()) {
			removeGeometry();
		}
		else {
			doSetGeometry(filteredLineStrings);
		}
	}

	protected abstract void doSetGeometry(List<LineString> geometry);

	protected void removeGeometry() {
		getEditData().setEditGeometry(null);
	}
	
}
