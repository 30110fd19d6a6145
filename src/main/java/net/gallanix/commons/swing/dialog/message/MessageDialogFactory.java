package net.gallanix.commons.swing.dialog.message;

import java.awt.Component;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.MessageType;

/**
 * Shows messages in option pane dialogs.
 */
public final class MessageDialogFactory
{
  private MessageDialogFactory()
  {
  }

  /** The option pane message type for a message type. */
  public static int getOptionPaneMessageType(MessageType type)
  {
    switch (type)
    {
      case ERROR:
        return JOptionPane.ERROR_MESSAGE;
      case WARNING:
        return JOptionPane.WARNING_MESSAGE;
      case INFORMATION:
        return JOptionPane.INFORMATION_MESSAGE;
      default:
        return JOptionPane.PLAIN_MESSAGE;
    }
  }

  /** The title of the message, or one naming its type. */
  public static String getTitle(IMessage message)
  {
    if (message.getTitle() != null)
    {
      return message.getTitle();
    }
    switch (message.getType())
    {
      case ERROR:
        return "Fehler"; //$NON-NLS-1$
      case WARNING:
        return "Warnung"; //$NON-NLS-1$
      default:
        return "Hinweis"; //$NON-NLS-1$
    }
  }

  /** The text of the message, followed by the details of its exception if it has one. */
  static Object createMessageContent(IMessage message)
  {
    if (message.getThrowable() == null)
    {
      return message.getText();
    }
    final StringWriter details = new StringWriter();
    message.getThrowable().printStackTrace(new PrintWriter(details));
    final JTextArea area = new JTextArea(details.toString(), 8, 50);
    area.setEditable(false);
    return new Object[] { message.getText(), new JScrollPane(area) };
  }

  /** Shows the message and waits until the user closed the dialog. */
  public static void showMessageDialog(Component parentComponent, IMessage message)
  {
    JOptionPane.showMessageDialog(parentComponent, createMessageContent(message), getTitle(message),
        getOptionPaneMessageType(message.getType()));
  }
}
