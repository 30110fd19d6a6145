package de.gallanix.lib.gui.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Asks the user a question in a modal dialog.
 */
public final class OptionDialog
{
  private OptionDialog()
  {
  }

  /** @return OK if the user confirmed, CANCEL if he canceled or closed the dialog */
  public static OptionDialogOption showOkCancelDialog(final Component parent, final String message,
      final String title)
  {
    final int answer = JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.QUESTION_MESSAGE);
    return answer == JOptionPane.OK_OPTION ? OptionDialogOption.OK : OptionDialogOption.CANCEL;
  }
}
