/*
 * Configures the non-modal dialog that accompanies an edit display mode. It supplies the page, the
 * cancel button from the base configuration, and confirm and optional delete buttons, and it ties
 * the dialog's end to removing the display mode. Confirm, delete and cancel each delegate to the
 * IEditDialogConfiguration. When that reports success they set exitedInAValidWay, so the
 * controller listener's later displayModeRemoved call does not report an abnormal exit.
 * performAfterDispose removes that listener before removing the display mode.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.pro.mode.edit.EditDataChangedEvent;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditDataChangeListener;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeControllerListener;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.IActionConfiguration;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.DefaultDialogConfiguration;
import net.gallanix.commons.swing.dialog.userdialog.buttons.DialogButtonConfigurationFactory;

public final class EditDialogConfiguration extends DefaultDialogConfiguration<EditDialogPage> {

  private final EditDisplayMode displayMode;
  private final IEditDialogConfiguration dialogConfiguration;
  private final IDisplayModeController displayModeController;
  /**
   * Set to true only after a successful confirm, delete or cancel and never reset, so one success
   * suppresses the abnormal-exit callback for the rest of this configuration's life.
   */
  private boolean exitedInAValidWay = false;

  private final IDisplayModeControllerListener controllerListener = new IDisplayModeControllerListener() {
    /*
     * The dialog is only notified if the mode was not left by confirming, deleting
     * or cancelling.
     */
    public void displayModeRemoved() {
      boolean notifyExitedAbnormally = !exitedInAValidWay;
      if (notifyExitedAbnormally) {
        // Passes the display's current content so the handler can react to the mode being removed
        // while no confirm, delete or cancel had succeeded.
        dialogConfiguration.handleModeExitedAbnormally(displayMode.getDisplay().getContent());
      }
    }
  };

  public EditDialogConfiguration(
      EditDisplayMode displayMode,
      IDisplayModeController displayModeController,
      IEditDialogConfiguration dialogConfiguration) {

    super(
        new EditDialogPage(
            displayMode.getDisplay(),
            displayMode.getModel(),
            displayModeController,
            dialogConfiguration),
        DialogButtonConfigurationFactory.createCancelOnly());

    Ensure.ensureArgumentNotNull(dialogConfiguration);
    Ensure.ensureArgumentNotNull(displayMode);
    Ensure.ensureArgumentNotNull(displayModeController);

    this.dialogConfiguration = dialogConfiguration;
    this.displayMode = displayMode;
    this.displayModeController = displayModeController;

    displayModeController.addDisplayModeControllerListener(controllerListener);
  }

  @Override
  public final void performAfterDispose(boolean isCancelled) {
    // The listener is removed first so that the removeDisplayMode call below, started by the
    // dialog itself, is not handled as an abnormal exit.
    getDisplayModeController().removeDisplayModeControllerListener(controllerListener);
    displayModeController.removeDisplayMode();

  }

  protected final IDisplayModeController getDisplayModeController() {
    return displayModeController;
  }

  @Override
  public final boolean isModal() {
    return false;
  }

  @Override
  public final JComponent[] createAdditionalButtons() {
    SmartAction okAction = createConfirmAction();
    SmartAction deleteAction = createDeleteAction();

    // With a delete action the extra buttons are delete then confirm; without one only confirm is
    // added.
    if (deleteAction != null) {
      return new JComponent[] {
          new JButton(deleteAction),
          new JButton(okAction), };
    }
    else {
      return new JComponent[] {
          new JButton(okAction),
      };
    }
  }

  private SmartAction createDeleteAction() {
    IActionConfiguration configuration = dialogConfiguration.getOptionalDeleteActionConfiguration();
    // A null delete configuration means no delete button is offered.
    return configuration == null ? null : new SmartAction(configuration) {
      @Override
      protected void execute(Component parentComponent) {
        // Deleting is expressed as confirming with a null geometry; the handler decides what that
        // means and whether it succeeded.
        boolean success = dialogConfiguration.handleConfirmEditGeometry(parentComponent, null);
        if (success) {
          exitedInAValidWay = true;
          // The dialog finishes only on success; on failure it stays open and the flag keeps its
          // value.
          getDialogContainer().requestFinish();
        }
      }
    };
  }

  private SmartAction createConfirmAction() {
    final SmartAction okAction = new SmartAction(dialogConfiguration.getConfirmActionConfiguration()) {
      @Override
      protected void execute(Component parent) {
        // The accepted event is fired before the handler runs, whether or not the handler then
        // succeeds.
        displayMode.getModel().fireEditAcceptedEvent();
        boolean success = dialogConfiguration.handleConfirmEditGeometry(parent, displayMode
            .getModel().getData().getEditGeometry());
        if (success) {
          exitedInAValidWay = true;
          getDialogContainer().requestFinish();
        }
      }
    };
    // Keeps the button enabled only while the edit data holds a geometry; the direct call below
    // sets the initial state before any change event arrives.
    displayMode.getModel().getData().addEditDataChangeListener(new IEditDataChangeListener() {
      public void editDataChanged(EditDataChangedEvent event) {
        okAction.setEnabled(displayMode.getModel().getData().getEditGeometry() != null);
      }
    });
    okAction.setEnabled(displayMode.getModel().getData().getEditGeometry() != null);
    return okAction;
  }

  @Override
  public final boolean performCancel(Component parentComponent) {
    EditModeModel model = displayMode.getModel();
    // As with confirm, the canceled event is fired before the handler decides, and the handler's
    // result is returned to the dialog framework unchanged.
    model.fireEditCanceledEvent();
    boolean success = dialogConfiguration.handleCancel(parentComponent, model.getData());
    if (success) {
      exitedInAValidWay = true;
    }
    return success;
  }
}
