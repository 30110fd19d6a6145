package net.gallanix.commons.swing.dialog.input.options;

import java.awt.Component;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.swing.dialog.message.MessageDialogUtilities;

/**
 * Option pane questions.
 */
public final class JOptionPaneUtilities
{
  private JOptionPaneUtilities()
  {
  }

  /** Shows the message with yes and no buttons; true if the user answered yes. */
  public static boolean showYesNoDialog(Component parentComponent, IMessage message)
  {
    return MessageDialogUtilities.showYesNoDialog(parentComponent, message);
  }
}
