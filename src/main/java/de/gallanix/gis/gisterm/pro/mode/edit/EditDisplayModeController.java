/*
 * Drives the edit mode's toolbar button. On activation it marks the toolbar's acquisition tool as
 * attached, creates the edit dialog through the options' dialog factory on first use, and shows
 * it. On removal it hides the dialog, clears the flag and saves the options into the toolbar
 * model. The dialog is created once and reused across activations.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import de.gallanix.gis.gisterm.pro.mode.edit.dialog.IEditDialog;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.IEditDialogFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.toolbar.DefaultDisplayModeController;
import de.gallanix.gis.gisterm.pro.toolbar.DisplayModeButton;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeButtonRemover;

import gis.gisterm.GisTermEnvironment;
import gis.gisterm.map.IDisplayToolbar;

import javax.swing.JComponent;

public class EditDisplayModeController extends DefaultDisplayModeController {

  private final JComponent parentComponent;
  private final EditDisplayModeAction editModeAction;

  private IEditDialog editDialog;
  /**
   * Prevents a second setVisible(true) when activation is called again without a removal in
   * between.
   */
  private boolean editDialogVisible = false;

  public EditDisplayModeController(
      EditDisplayModeAction editModeAction,
      IDisplayToolbar toolbar,
      IDisplayModeButtonRemover remover,
      GisTermEnvironment environment,
      final DisplayModeButton button) {
    super(toolbar, remover, environment, button);
    // The button doubles as the parent component the dialog factory attaches the dialog to.
    this.parentComponent = button;
    this.editModeAction = editModeAction;
  }

  @Override
  public void activateDisplayMode() {
    super.activateDisplayMode();
    getToolbar().getModel().getAcquisitionToolAttachedModel().setValue(Boolean.TRUE);
    // The dialog is built only on the first activation. Later activations reuse it even if the
    // options' dialog factory has been replaced in the meantime.
    if (editDialog == null) {
      final EditModeModel model = editModeAction.getModel();
      final IEditDialogFactory editDialogFactory = model.getOptions().getEditDialogFactory();
      final EditDisplayMode editDisplayMode = editModeAction.getEditDisplayMode();
      editDialog = editDialogFactory.createEditDialog(parentComponent, editDisplayMode, this);
    }
    if (!editDialogVisible) {
      editDialog.setVisible(true);
      editDialogVisible = true;
    }
  }

  @Override
  public void removeDisplayMode() {
    super.removeDisplayMode();
    // Relies on an earlier activateDisplayMode, since that call is what creates editDialog.
    editDialog.setVisible(false);
    editDialogVisible = false;
    getToolbar().getModel().getAcquisitionToolAttachedModel().setValue(Boolean.FALSE);
    // Pairs with applyMemento in EditDisplayModeAction.createDisplayModeController, so option
    // changes survive switching tools.
    editModeAction.getModel().getOptions().saveMemento(getToolbar().getModel());
  }

}
