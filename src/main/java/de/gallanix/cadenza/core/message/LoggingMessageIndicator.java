/*
 * Forwards messages to a target indicator once one is set and otherwise writes them to the log, at
 * a level that matches the message type. The target is volatile and read only once per message, so
 * another thread can set or replace it while messages arrive.
 */
package de.gallanix.cadenza.core.message;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.IMessageIndicator;
import net.gallanix.commons.core.message.MessageType;

/**
 * Logs messages until a target indicator is set, then hands them to that target.
 */
public class LoggingMessageIndicator implements IProxyMessageIndicator
{
  private static final Logger logger = Logging.getLogger(LoggingMessageIndicator.class);

  private final String prefix;
  private volatile IMessageIndicator target;

  /** @param prefix put before each logged message text */
  public LoggingMessageIndicator(final String prefix)
  {
    // A null prefix becomes empty so that logged text never starts with "null".
    this.prefix = prefix == null ? "" : prefix; //$NON-NLS-1$
  }

  public void setMessageIndicator(final IMessageIndicator messageIndicator)
  {
    this.target = messageIndicator;
  }

  public void showMessage(final IMessage message)
  {
    final IMessageIndicator currentTarget = target;
    if (currentTarget != null)
    {
      currentTarget.showMessage(message);
    }
    else
    {
      log(message);
    }
  }

  public void showMessage(final IMessage message, final Runnable afterShown)
  {
    showMessage(message);
    // afterShown runs as soon as showMessage returns, whether the message went to the target or to
    // the log.
    if (afterShown != null)
    {
      afterShown.run();
    }
  }

  private void log(final IMessage message)
  {
    // A present title is followed by ": ", so prefix "[init] ", title "Load" and text "done" give
    // "[init] Load: done".
    final String text = prefix
        + (message.getTitle() == null ? "" : message.getTitle() + ": ") //$NON-NLS-1$ //$NON-NLS-2$
        + message.getText();
    final MessageType type = message.getType();
    if (type == MessageType.ERROR)
    {
      logger.error(text, message.getThrowable());
    }
    else if (type == MessageType.WARNING)
    {
      logger.warn(text, message.getThrowable());
    }
    else
    {
      // Any type other than error or warning is logged as info.
      logger.info(text, message.getThrowable());
    }
  }
}
