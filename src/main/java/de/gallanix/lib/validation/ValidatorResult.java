/*
 * Holds a pass/fail flag and an optional message. Both are set once in the constructor and
 * returned unchanged by the getters.
 */
package de.gallanix.lib.validation;

import net.gallanix.commons.core.message.Message;

/**
 * Immutable validation result.
 */
public class ValidatorResult implements IValidatorResult
{
  private final boolean valid;
  private final Message message;

  public ValidatorResult(final boolean valid, final Message message)
  {
    this.valid = valid;
    // The message may be null, whether or not the result is valid.
    this.message = message;
  }

  @Override
  public boolean isValid()
  {
    return valid;
  }

  @Override
  public Message getMessage()
  {
    return message;
  }
}
