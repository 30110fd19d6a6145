/*
 * Shows error and information messages to the user in one of two ways: through
 * SwingMessageIndicator with an explicit parent component, or through the module-wide proxy
 * indicator from GIStermModule when no component is given. Key-based variants first turn a
 * resource key into text with GIStermResources. Throwable-only variants build their text with
 * ExceptionMessageFactory. indicateErrorsIfAny shows something only when the aggregator holds
 * errors. The class keeps no state.
 */
package gis.services;

import de.gallanix.cadenza.core.exception.ExceptionMessageFactory;
import de.gallanix.cadenza.core.message.IProxyMessageIndicator;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.gisterm.GIStermModule;
import gis.gisterm.GIStermResources;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public class MessageUtilities {

  /**
   * Used as the title only by the deprecated throwable-only variant; the other error methods pass
   * no title.
   */
  private static final String STANDARD_ERROR_TITLE = "Fehler"; //$NON-NLS-1$

  public static final String STANDARD_INFO_TITLE = "Meldung";

  private MessageUtilities() {
    // prevents instantiation
  }

  @Deprecated
  public static void indicateStandardKeyErrorMessage(Component parentComponent, String msgKey) {
    // The key is resolved first, so the shown text is the resource string, not msgKey itself.
    String message = GIStermResources.getInstance().getString(msgKey);
    SwingMessageIndicator.showMessage(parentComponent, new Message(message, MessageType.ERROR));
  }

  @Deprecated
  public static void indicateStandardKeyErrorMessage(Component parentComponent, String msgKey, Object[] arguments) {
    // The arguments are handed to the resource lookup together with the key, so they shape the
    // resolved text.
    String message = GIStermResources.getInstance().getString(msgKey, arguments);
    SwingMessageIndicator.showMessage(parentComponent, new Message(message, MessageType.ERROR));
  }

  public static void indicateStandardErrorMessage(Component parentComponent, String message) {
    SwingMessageIndicator.showMessage(parentComponent, new Message(message, MessageType.ERROR));
  }

  public static void indicateStandardErrorMessage(Component parentComponent, String message, Throwable e) {
    // Unlike the overload above, no MessageType is given; the Message is built from the text plus
    // the attached throwable.
    SwingMessageIndicator.showMessage(parentComponent, new Message(message, e));
  }

  @Deprecated
  public static void indicateStandardErrorMessage(String message) {
    getMessageIndicator().showMessage(new Message(message, MessageType.ERROR));
  }

  @Deprecated
  public static void indicateStandardErrorMessage(String message, Throwable throwable) {
    getMessageIndicator().showMessage(new Message(message, throwable));
  }

  @Deprecated
  public static void indicateStandardErrorMessage(Throwable t) {
    // This is the only error variant that passes a title as well as text derived from the
    // throwable.
    getMessageIndicator().showMessage(
            new Message(STANDARD_ERROR_TITLE, ExceptionMessageFactory.createNiceErrorMessageText(t), t));
  }

  public static void indicateStandardErrorMessage(Component parentComponent, Throwable t) {
    SwingMessageIndicator.showMessage(parentComponent,
            new Message(ExceptionMessageFactory.createNiceErrorMessageText(t), t));
  }

  @Deprecated
  private static IProxyMessageIndicator getMessageIndicator() {
    // All overloads without a parent component route through this single indicator, fetched
    // statically from GIStermModule on each call.
    return GIStermModule.getMessageIndicator();
  }

  public static void indicateStandardInformationMessage(Component parentComponent, String message) {
    // The info title is public, so callers can reuse the same heading for their own information
    // messages.
    SwingMessageIndicator.showMessage(parentComponent, new Message(STANDARD_INFO_TITLE, message,
                                                                   MessageType.INFORMATION));
  }

  public static void indicateErrorsIfAny(Component parentComponent, String message, ErrorAggregator errorAggregator) {
    // Nothing is shown when the aggregator is empty; errorAggregator itself must not be null.
    if (!errorAggregator.hasErrors()) {
      return;
    }
    // The aggregated text is wrapped in a DisyIOException so it travels as the Message's
    // throwable, while the caller's message stays the main text.
    SwingMessageIndicator
            .showMessage(parentComponent, new Message(message, new DisyIOException(errorAggregator.getErrorMessage())));
  }
}
