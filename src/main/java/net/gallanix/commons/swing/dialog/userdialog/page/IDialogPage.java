package net.gallanix.commons.swing.dialog.userdialog.page;

/**
 * Dialog page; the same as {@link net.gallanix.commons.swing.dialog.userdialog.IDialogPage}.
 */
public interface IDialogPage extends net.gallanix.commons.swing.dialog.userdialog.IDialogPage
{
  // no additional methods
}
