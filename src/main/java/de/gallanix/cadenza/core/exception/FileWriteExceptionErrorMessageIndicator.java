/*
 * Turns a failed file write, reported as an InvocationTargetException, into an error message shown
 * through SwingMessageIndicator.
 */
package de.gallanix.cadenza.core.exception;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;

import java.awt.Component;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

/**
 * Shows why writing a file failed.
 */
public final class FileWriteExceptionErrorMessageIndicator
{
  private FileWriteExceptionErrorMessageIndicator()
  {
  }

  /** Shows the cause of the failed write; an unknown cause is shown with the given text. */
  public static void indicateFileWriteErrorMessage(
      final Component parentComponent,
      final InvocationTargetException exception,
      final String unknownErrorMessageText)
  {
    // Falls back to the wrapper itself when it carries no cause.
    final Throwable cause = exception.getCause() == null ? exception : exception.getCause();
    final String text;
    // FileNotFoundException is a subclass of IOException, so it has to be tested first to get its
    // own text.
    if (cause instanceof FileNotFoundException)
    {
      text = "Die Datei kann nicht geschrieben werden. Sie ist schreibgesch\u00fctzt, wird von einem anderen " //$NON-NLS-1$
          + "Programm verwendet oder das Verzeichnis existiert nicht:\n" + cause.getMessage(); //$NON-NLS-1$
    }
    else if (cause instanceof IOException)
    {
      text = "Fehler beim Schreiben der Datei:\n" + cause.getMessage(); //$NON-NLS-1$
    }
    else
    {
      text = unknownErrorMessageText;
    }
    // The cause goes with the message, also when the caller's text is shown.
    SwingMessageIndicator.showMessage(parentComponent, new Message(text, MessageType.ERROR, cause));
  }
}
