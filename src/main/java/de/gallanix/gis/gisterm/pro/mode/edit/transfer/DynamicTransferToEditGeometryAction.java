/*
 * Transfer action that resolves its source from the map model only when it runs, so it uses the
 * selection of that moment. An error source is shown to the user as a message and ends the action;
 * a successful source goes to the shared transfer step.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.transfer;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;

public class DynamicTransferToEditGeometryAction extends AbstractTransferToEditGeometryAction {

	private final IMapModel mapModel;

	public DynamicTransferToEditGeometryAction(EditModeModel model, IMapModel mapModel) {
		super("Geometrie in die Erfassung übernehmen", model);
		Ensure.ensureArgumentNotNull(mapModel);
		this.mapModel = mapModel;
	}

	@Override
	protected void execute(Component parentComponent) {
		IGeometryTransferSource source = EditDisplayModeContextMenuItemFactory.getGeometryTransferSource(mapModel,
				getModel().getOptions().getEditGeometryType());
		if (source instanceof ErrorGeometryTransferSource) {
			ErrorGeometryTransferSource errorSource = (ErrorGeometryTransferSource) source;
			// In the factory, only a failed topology validation gives a throwable; it is shown
			// with a general error text. Other errors show their own message as information.
			if (errorSource.isThrowable()) {
				SwingMessageIndicator.showMessage(parentComponent, new Message(
						"Die selektierte Geometrie ist ungültig.", errorSource.getThrowable()));
			}
			else {
				SwingMessageIndicator.showMessage(parentComponent, new Message(
						errorSource.getMessage(), MessageType.INFORMATION));
			}
			return;
		}
		transferToEditGeometry((SuccessfulGeometryTransferSource)source);
	}

}
