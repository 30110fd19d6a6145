/*
 * Turns exceptions from web map server work into messages for the user and shows them in a Swing
 * dialog over a given parent component. The static createMessage picks one message by testing the
 * error against a fixed chain of cases, so the first matching case wins. indicateErrorMessage only
 * builds that message and hands it to SwingMessageIndicator.
 */
package de.gallanix.gis.webmapclient.service;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.webmapclient.VersionNotSupportedException;
import de.gallanix.lib.io.HttpServerConnectionException;

import java.awt.Component;
import java.io.InterruptedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.IMessageObjectProvider;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

import org.apache.commons.lang.exception.ExceptionUtils;

public class StandardWebMapClientErrorIndicator {

  /**
   * Component the message dialog is shown over; fixed at construction.
   */
  private final Component parentComponent;

  public StandardWebMapClientErrorIndicator(Component parentComponent) {
    this.parentComponent = parentComponent;
  }

  public void indicateErrorMessage(Throwable error) {
    SwingMessageIndicator.showMessage(
        parentComponent,
        createMessage(error));
  }

  /**
   * Builds a message with a separate title and text plus the exception, unlike the single-text
   * Message constructor used for the URL and host cases.
   */
  private static IMessage createErrorMessage(
      String title,
      String text,
      Throwable exception) {
    return new Message(title, text, exception);
  }

  /**
   * Order matters: MessageException is checked before the more general provider interface, and the
   * root-cause test for ConnectException runs before the HttpServerConnectionException test. An
   * HTTP connection error caused by a refused connection therefore gets the network and proxy hint
   * rather than the general connection error. Anything unmatched ends in the generic data transfer
   * error.
   */
  public static IMessage createMessage(Throwable error) {
    // The reflection wrapper is not classified itself; its cause is classified instead, and nested
    // wrappers are unwrapped by recursion.
    if (error instanceof InvocationTargetException) {
      return createMessage(error.getCause());
    }
    if (error instanceof MessageException) {
      return ((MessageException) error).getMessageObject();
    }
    if (error instanceof MalformedURLException) {
      final String message = "Die angegebene Url ist fehlerhaft. '" + error.getMessage() + "'";
      return new Message(message, error);
    }
    if (error instanceof UnknownHostException) {
      final String message = "Host nicht gefunden: " + error.getMessage()
          + ". Bitte überprüfen Sie, ob die URL korrekt ist.";
      return new Message(message, error);
    }
    if (error instanceof IMessageObjectProvider) {
      return ((IMessageObjectProvider) error).getMessageObject();
    }
    if (getRootCause(error) instanceof ConnectException) {
      final String message = "Die Verbindung zum Server konnte nicht hergestellt werden. Bitte überprüfen Sie die Netzwerkverbindung und die Proxy-Einstellungen.";
      return new Message(
          "Die Verbindung zum Server konnte nicht hergestellt werden. Bitte überprüfen Sie die Netzwerkverbindung und die Proxy-Einstellungen.",
          error);
    }
    if (error instanceof HttpServerConnectionException) {
      return createErrorMessage(
          "Verbindungsfehler",
          "Bei der Verbindung zum Server ist ein Fehler aufgetreten. ",
          error);
    }
    // A cancelled operation is reported as information without the exception attached, not as an
    // error.
    if (error instanceof InterruptedException || error instanceof InterruptedIOException) {
      return new Message("Der Vorgang wurde abgebrochen", MessageType.INFORMATION);
    }
    if (error instanceof VersionNotSupportedException) {
      final String message = "Die Version des Kartenservers wird derzeit nicht unterstützt.";
      return createErrorMessage(
          "Nicht unterstützte Version",
          "Die Version des Kartenservers wird derzeit nicht unterstützt.",
          error);
    }
    final String message = "Bei der Übertragung der Daten des Kartenservers ist ein Fehler aufgetreten.";
    return createErrorMessage(
        "Fehler",
        "Bei der Übertragung der Daten des Kartenservers ist ein Fehler aufgetreten.",
        error);
  }

  /**
   * Falls back to the throwable itself when there is no nested cause, so a bare ConnectException
   * still matches the root-cause test.
   */
  private static Throwable getRootCause(Throwable throwable) {
    final Throwable rootCause = ExceptionUtils.getRootCause(throwable);
    return rootCause == null ? throwable : rootCause;
  }
}
