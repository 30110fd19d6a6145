package de.gallanix.cadenza.core.message;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.IMessageIndicator;

/**
 * Passes messages on to an exchangeable target indicator.
 */
public interface IProxyMessageIndicator extends IMessageIndicator
{
  void setMessageIndicator(IMessageIndicator messageIndicator);

  /** Shows the message, then runs the action once the user has seen it. */
  void showMessage(IMessage message, Runnable afterShown);
}
