package net.gallanix.commons.swing.dialog.message;

import java.awt.Component;

import javax.swing.JOptionPane;

import net.gallanix.commons.core.message.IMessage;

/**
 * Asks the user questions about a message.
 */
public final class MessageDialogUtilities
{
  private MessageDialogUtilities()
  {
  }

  /** Shows the message with yes and no buttons; true if the user answered yes. */
  public static boolean showYesNoDialog(Component parentComponent, IMessage message)
  {
    final int answer = JOptionPane.showConfirmDialog(parentComponent,
        MessageDialogFactory.createMessageContent(message), MessageDialogFactory.getTitle(message),
        JOptionPane.YES_NO_OPTION, MessageDialogFactory.getOptionPaneMessageType(message.getType()));
    return answer == JOptionPane.YES_OPTION;
  }
}
