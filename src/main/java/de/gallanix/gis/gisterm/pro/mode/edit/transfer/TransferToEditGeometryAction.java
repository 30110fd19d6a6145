/*
 * Context-menu action bound to a source resolved when the menu was built; it is enabled only for a
 * successful source.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.transfer;

import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;

public class TransferToEditGeometryAction extends AbstractTransferToEditGeometryAction {
	
	private final IGeometryTransferSource source;

	public TransferToEditGeometryAction(IGeometryTransferSource source, EditModeModel model) {
		super("Geometrie in die Erfassung übernehmen", model);
		Ensure.ensureArgumentNotNull(source);
		this.source = source;
		setEnabled(source instanceof SuccessfulGeometryTransferSource);
	}

	@Override
	protected void execute(Component parentComponent) {
		// The cast relies on the action being disabled for error sources.
		transferToEditGeometry((SuccessfulGeometryTransferSource) source);
	}
}
