/*
 * Base for menu actions that copy a geometry taken from a map selection into the current edit
 * geometry. The strategy for the configured edit geometry type merges it into the edit data using
 * the input manager's boolean operation. The source's layer selection is then cleared.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.transfer;

import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditIconResources;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.EditGeometryStrategyProvider;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractTransferToEditGeometryAction extends SmartAction {

	private final EditModeModel model;

	public AbstractTransferToEditGeometryAction(String name, EditModeModel model) {
		super(name, EditIconResources.TRANSFER_TO_EDIT_GEOMETRY);
		Ensure.ensureArgumentNotNull(model);
		this.model = model;
	}

	protected final EditModeModel getModel() {
		return model;
	}

	protected final void transferToEditGeometry(SuccessfulGeometryTransferSource source) {
		// An invalid geometry ends the action silently: nothing is merged and the selection stays
		// as it was.
		if (!source.getGeometry().isValid()) {
			return;
		}
		IEditGeometryStrategy strategy = EditGeometryStrategyProvider.getStrategy(model.getOptions()
				.getEditGeometryType());
		strategy.transferToEditGeometry(source.getGeometry(), model.getData(), model.getInputManager()
				.getBooleanOperation());
		source.indicateGeometryConsumed();
	}

}
