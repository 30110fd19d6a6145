/*
 * Action that edits the model's GetMapOutputFormatList on a copy inside a dialog. The copy is
 * written back to the model only when the dialog is not canceled.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.theme;

import de.gallanix.gis.gisterm.map.layer.GetMapOutputFormatList;

import java.awt.Component;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

/**
 * Provides an action for adjusting the {@link GetMapOutputFormatList}.
 */
public class AdjustGisTermWebOptionsAction extends SmartAction {
  private final ObjectModel<GetMapOutputFormatList> model;
	
	public AdjustGisTermWebOptionsAction(ObjectModel<GetMapOutputFormatList> model) {
		super("Optionen für GISterm Web...");
		Ensure.ensureArgumentNotNull(model);
		this.model = model;
	}

	@Override
	protected void execute(Component parentComponent) {
    GetMapOutputFormatList value = model.getValue();
    // The page edits this new list, filled with the current image types, and not the model's
    // value, so canceling discards every change made in the dialog.
    GetMapOutputFormatList newList = new GetMapOutputFormatList();
    newList.setAll(value.getImageTypes());
    UserDialog userDialog = new UserDialog(parentComponent, new GetMapOutputFormatPage(newList));
    userDialog.show();
    if (userDialog.isCanceled()) {
      return;
    }
		// Reached only after the dialog was confirmed; the edited copy replaces the model's value.
		model.setValue(newList);
	}
}
