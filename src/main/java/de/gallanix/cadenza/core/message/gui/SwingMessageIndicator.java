/*
 * Shows messages as modal option pane dialogs over a parent component. The static showMessage
 * builds the dialog on the event dispatch thread. It calls the dialog directly when already on
 * that thread, and otherwise waits with invokeAndWait until the dialog has closed. The text gets
 * the throwable's message appended, and both a missing title and the icon are derived from the
 * message type.
 */
package de.gallanix.cadenza.core.message.gui;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.IMessageIndicator;
import net.gallanix.commons.core.message.MessageType;

/**
 * Shows messages in a modal dialog over a parent component, on the event dispatch thread.
 */
public class SwingMessageIndicator implements IMessageIndicator
{
  private final Component parentComponent;

  public SwingMessageIndicator(final Component parentComponent)
  {
    this.parentComponent = parentComponent;
  }

  public void showMessage(final IMessage message)
  {
    showMessage(parentComponent, message);
  }

  /** Shows the message and returns when the user has closed the dialog. */
  public static void showMessage(final Component parentComponent, final IMessage message)
  {
    final Runnable show = new Runnable()
    {
      public void run()
      {
        JOptionPane.showMessageDialog(
            parentComponent,
            createText(message),
            message.getTitle() == null ? getDefaultTitle(message.getType()) : message.getTitle(),
            getOptionType(message.getType()));
      }
    };
    // invokeAndWait throws an Error when called from the event dispatch thread itself, so that
    // case shows the dialog directly.
    if (SwingUtilities.isEventDispatchThread())
    {
      show.run();
      return;
    }
    try
    {
      SwingUtilities.invokeAndWait(show);
    }
    catch (final InterruptedException e)
    {
      // An interrupt while waiting returns early and restores the interrupt flag for the caller.
      Thread.currentThread().interrupt();
    }
    catch (final InvocationTargetException e)
    {
      // A failure inside the dialog code is rethrown unchecked with its original cause.
      throw new RuntimeException(e.getCause());
    }
  }

  private static String createText(final IMessage message)
  {
    final Throwable throwable = message.getThrowable();
    // The throwable's message is appended after a blank line only when it adds something: text
    // "Save failed" with exception message "Disk full" gives "Save failed\n\nDisk full". With no
    // throwable, no exception message, or one equal to the text, only the text is shown.
    if (throwable == null || throwable.getMessage() == null
        || throwable.getMessage().equals(message.getText()))
    {
      return message.getText();
    }
    return message.getText() + "\n\n" + throwable.getMessage(); //$NON-NLS-1$
  }

  private static String getDefaultTitle(final MessageType type)
  {
    switch (type)
    {
      case ERROR:
        return "Fehler"; //$NON-NLS-1$
      case WARNING:
        return "Warnung"; //$NON-NLS-1$
      default:
        return "Hinweis"; //$NON-NLS-1$
    }
  }

  private static int getOptionType(final MessageType type)
  {
    switch (type)
    {
      case ERROR:
        return JOptionPane.ERROR_MESSAGE;
      case WARNING:
        return JOptionPane.WARNING_MESSAGE;
      case INFORMATION:
        return JOptionPane.INFORMATION_MESSAGE;
      // Types other than the three named ones get a dialog without an icon.
      default:
        return JOptionPane.PLAIN_MESSAGE;
    }
  }
}
