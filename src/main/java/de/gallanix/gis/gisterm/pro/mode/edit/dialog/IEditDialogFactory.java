/*
 * Creates the dialog shown during geometry editing and moves settings between the edit options and
 * the toolbar model. saveMemento and applyMemento take the same two objects in opposite order, one
 * for each direction.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;
import de.gallanix.gisterm.pro.display.toolbar.DisplayToolbarModel;

import java.awt.Component;

public interface IEditDialogFactory {

	public IEditDialog createEditDialog(Component parentComponent, EditDisplayMode editMode, IDisplayModeController modeController);
	
  public void saveMemento(EditOptions editOptions, DisplayToolbarModel toolbarModel);
  
  public void applyMemento(DisplayToolbarModel toolbarModel, EditOptions editOptions);
	
}
