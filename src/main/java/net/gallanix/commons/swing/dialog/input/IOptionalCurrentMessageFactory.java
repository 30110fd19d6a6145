package net.gallanix.commons.swing.dialog.input;

import net.gallanix.commons.core.message.IBasicMessage;

/**
 * Produces the message for the current input, or null when there is nothing to report.
 */
public interface IOptionalCurrentMessageFactory
{
  IBasicMessage createOptionalCurrentMessage();
}
