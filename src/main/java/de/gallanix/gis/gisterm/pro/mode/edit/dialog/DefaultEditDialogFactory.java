/*
 * Creates edit dialogs and carries edit options from one edit to the next. createEditDialog wraps
 * an EditDialogConfiguration in a UserDialog placed to the right of the parent. saveMemento copies
 * the three snapping flags and the snap layer into a memento stored on the display toolbar model.
 * applyMemento reads them back, setting the snap item only if it is still offered.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.gfx.core.ISnapItem;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptionsMemento;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;
import de.gallanix.gisterm.pro.display.toolbar.DisplayToolbarModel;

import java.awt.Component;
import java.util.Arrays;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.util.RelativePosition;

public class DefaultEditDialogFactory implements IEditDialogFactory {

	private final IEditDialogConfiguration configuration;

	public DefaultEditDialogFactory() {
		// The no-argument form uses DefautEditDialogConfiguration, whose cancel and confirm
		// handlers always return true.
		this(new DefautEditDialogConfiguration());
	}

	public DefaultEditDialogFactory(IEditDialogConfiguration configuration) {
		Ensure.ensureArgumentNotNull(configuration);
		this.configuration = configuration;
	}

	@Override
	public IEditDialog createEditDialog(Component parentComponent, EditDisplayMode editDisplayMode,
			IDisplayModeController displayModeController) {
		EditDialogConfiguration editDialog = new EditDialogConfiguration(editDisplayMode,
				displayModeController, configuration);
		final UserDialog userDialog = new UserDialog(parentComponent, editDialog,
				RelativePosition.RIGHT);
		// The returned handle exposes only visibility and hides the rest of the UserDialog.
		return new IEditDialog() {

			@Override
			public void setVisible(boolean visible) {
				userDialog.setVisible(visible);
			}
		};
	}

	@Override
	public void saveMemento(EditOptions editOptions, DisplayToolbarModel displayToolbarModel) {
		EditOptionsMemento memento = new EditOptionsMemento(editOptions.isSnappingActivated(),
				editOptions.isSelfSnapping(), editOptions.isShowSupportingPoints(), editOptions
						.getSnapLayerSelection().getSnapLayer());
		displayToolbarModel.setEditOptionsMemento(memento);
	}

	@Override
	public void applyMemento(DisplayToolbarModel displayToolbarModel, EditOptions editOptions) {
		// Assumes a memento has been stored; a null memento fails with NullPointerException at the
		// next call.
		EditOptionsMemento memento = displayToolbarModel.getEditOptionsMemento();
		// The three flags are restored before the snap item checks, so they apply even when the
		// snap item is skipped.
		editOptions.setSnappingActivated(memento.isSnapping());
		editOptions.setSelfSnapping(memento.isSelfSnapping());
		editOptions.setShowSupportingPoints(memento.isSupportingPointsVisible());
		final ISnapItem snapItem = memento.getSnapItem();
		final ISnapItem[] snapItems = editOptions.getSnapLayerSelection().getSnapLayerList();
		// With no list of snap layers or no saved item, the current snap item is left unchanged.
		if (snapItems == null || snapItem == null) {
			return;
		}
		// the memento-snap-item is not in the list of possible snap-items, so we do not set it in
		// the edit options.
		if (!Arrays.asList(snapItems).contains(snapItem)) {
			return;
		}
		// contains compares with equals, so the saved item is set only if it equals an entry in
		// the current list; a layer no longer offered is ignored.
		editOptions.setSnapItem(snapItem);
	}
}
