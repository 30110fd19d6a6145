/*
 * Development action that reads Well-Known Text from the system clipboard, parses it with the JTS
 * WKTReader and replaces the edit geometry in the shared EditData, converted for the geometry type
 * fixed at construction.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometryFactory;
import de.gallanix.lib.tools.ClipboardUtilities;

import java.awt.Component;
import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class ImportWktFromClipboardAction extends SmartAction {

	private final EditData editData;
	private final EditGeometryType editGeometryType;
	
	public ImportWktFromClipboardAction(EditData editData, EditGeometryType editGeometryType) {
		super("[development] WKT aus Clipboard");
		// Both arguments are checked here, so execute can use them without null checks.
		Ensure.ensureArgumentNotNull(editData);
		Ensure.ensureArgumentNotNull(editGeometryType);
		this.editGeometryType = editGeometryType;
		this.editData = editData;
	}

	@Override
	protected void execute(Component parentComponent) {
		// A clipboard read failure and unparsable WKT are both rethrown unchecked with the cause
		// kept; either way setEditGeometry is never reached, so editData keeps its previous
		// geometry.
		try {
			String wktString = ClipboardUtilities.readStringFromSystemClipboard();
			Geometry geometry = new WKTReader().read(wktString);
			editData.setEditGeometry(EditGeometryFactory.createEditGeometry(geometry, editGeometryType));
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	} 
	
}
