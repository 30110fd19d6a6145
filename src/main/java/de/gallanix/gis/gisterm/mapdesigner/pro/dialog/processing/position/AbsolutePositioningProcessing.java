/*
 * Adds a "Positionieren..." action to the properties group. The action moves one selected graphics
 * object to coordinates typed into a dialog. When the action runs, it opens a dialog built from
 * the document's page size and the object's current area. If the user confirms, it moves the
 * object to a new area at the entered position with the object's original size. If the dialog is
 * canceled, nothing changes.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.position;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;
import de.gallanix.smartgraphics.processing.AbstractActionGraphicsObjectProcessing;
import de.gallanix.smartgraphics.processing.IRegisteredGraphicsObjectProcessing;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import java.awt.Component;

import javax.swing.Action;

import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class AbsolutePositioningProcessing extends AbstractActionGraphicsObjectProcessing implements
		IRegisteredGraphicsObjectProcessing {

	@Override
	protected Action createAction(
			final IDocumentContainer documentContainer,
			final IGraphicsObject[] objects,
			final PhysicalPosition position) {
		return new SmartAction("Positionieren...") {
			@Override
			protected void execute(final Component parent) {
				// Only the first object is moved; supports limits the selection to a single type.
				final IGraphicsObject object = objects[0];
				final PhysicalArea newarea = requestArea(
						parent,
						documentContainer.getDocument().getSize(),
						object.getArea());
				// dialog was canceled
				if (newarea == null) {
					return;
				}
				// The move goes through the document rather than the object itself.
				documentContainer.getDocument().move(object, newarea);
			}
		};
	}

	@Override
	public boolean supports(IGraphicsObjectType... types) {
		// Any one type is accepted, whatever its kind; two or more types disable the action.
		return types.length == 1;
	}

	/**
	 * Returns null when the dialog is canceled. Otherwise it returns the entered position combined
	 * with the unchanged size of the passed area.
	 */
	private PhysicalArea requestArea(
			final Component parentComponent,
			final PhysicalDimension size,
			final PhysicalArea area) {
		final PositionModel positionModel = new PositionModel(size, area);
		final IDialogPage page = new PositioningPage(positionModel);
		final UserDialog dialog = new UserDialog(parentComponent, page);
		dialog.show();
		if (dialog.isCanceled()) {
			return null;
		}

		return new PhysicalArea(positionModel.getPosition(), area.getSize());
	}

	@Override
	protected ActionGroupId getActionGroup() {
		return ActionGroupId.PROPERTIES;
	}
}
