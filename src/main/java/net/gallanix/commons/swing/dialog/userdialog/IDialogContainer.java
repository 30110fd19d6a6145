package net.gallanix.commons.swing.dialog.userdialog;

/**
 * The dialog showing a configuration, as seen by that configuration.
 */
public interface IDialogContainer
{
  /** Finishes the dialog as if the user had pressed okay. */
  void requestFinish();

  /** Closes the dialog as cancelled. */
  void requestCancel();
}
