package net.gallanix.commons.swing.dialog.input;

import net.gallanix.commons.core.message.IBasicMessage;

/**
 * Checks an input and returns a message about it, or null if it is fine. Implementations override
 * either {@link #validate()} or {@link #createOptionalCurrentMessage()}; each defaults to the other.
 */
public interface IMessageProducingValidator extends IOptionalCurrentMessageFactory
{
  default IBasicMessage validate()
  {
    return createOptionalCurrentMessage();
  }

  @Override
  default IBasicMessage createOptionalCurrentMessage()
  {
    return validate();
  }
}
