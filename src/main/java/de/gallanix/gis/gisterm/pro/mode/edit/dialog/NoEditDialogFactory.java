/*
 * Lets edit mode run with no visible dialog. It returns a dialog whose setVisible does nothing,
 * and it neither stores nor restores any settings between the edit options and the toolbar model.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;
import de.gallanix.gisterm.pro.display.toolbar.DisplayToolbarModel;

import java.awt.Component;

/**
 * {@link IEditDialogFactory} für das Edit-Dialog-UI, welches keine UI öffnet beim Editieren von Geometrien.
 */
public class NoEditDialogFactory implements IEditDialogFactory {

	@Override
	public IEditDialog createEditDialog(Component parentComponent, EditDisplayMode editMode, IDisplayModeController modeController) {
		// A new instance is returned on each call, and it ignores the requested visibility.
		return new IEditDialog() {
			public void setVisible(boolean visible) {
			}
		};
	}

	/**
	 * Left empty because saveMemento stores nothing, so there is nothing to restore.
	 */
	@Override
	public void applyMemento(DisplayToolbarModel toolbarModel, EditOptions editOptions) {
		
	}

	@Override
	public void saveMemento(EditOptions editOptions, DisplayToolbarModel toolbarModel) {
		
	}
	
}
