/*
 * Default configuration that accepts every cancel and every confirm without asking, returning true
 * from both handlers and inheriting title, texts and actions from the abstract base.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;

import java.awt.Component;

public final class DefautEditDialogConfiguration extends AbstractEditDialogConfiguration {

	@Override
	public boolean handleCancel(Component parentComponent, EditData editData) {
		return true;
	}

	@Override
	public boolean handleConfirmEditGeometry(Component parentComponent, EditGeometry editGeometry) {
		return true;
	}

}
