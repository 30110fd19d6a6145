package net.gallanix.commons.swing.dialog.userdialog.buttons;

/**
 * Which of the okay and cancel buttons a dialog shows, and their texts.
 */
public interface IDialogButtonConfiguration
{
  boolean isOkayButtonAvailable();

  boolean isCancelButtonAvailable();

  String getOkayButtonText();

  String getCancelButtonText();
}
