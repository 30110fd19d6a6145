package net.gallanix.commons.swing.dialog.userdialog;

import java.awt.Component;

import javax.swing.JComponent;

import net.gallanix.commons.swing.dialog.userdialog.buttons.IDialogButtonConfiguration;

/**
 * How a user dialog shows a page: buttons, modality, header, and the work done on okay, cancel and
 * after closing.
 */
public interface IDialogConfiguration
{
  IDialogPage getDialogPage();

  IDialogButtonConfiguration getButtonConfiguration();

  boolean isModal();

  boolean isHeaderPanelVisible();

  /** Buttons shown before the okay and cancel buttons. */
  JComponent[] createAdditionalButtons();

  /** Called after the page confirmed okay; false keeps the dialog open. */
  boolean performOk(Component parentComponent);

  /** Called after the page accepted cancel; false keeps the dialog open. */
  boolean performCancel(Component parentComponent);

  void performAfterDispose(boolean isCancelled);

  void setDialogContainer(IDialogContainer dialogContainer);
}
