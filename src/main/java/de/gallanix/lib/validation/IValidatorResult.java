package de.gallanix.lib.validation;

import net.gallanix.commons.core.message.Message;

/**
 * Result of a validation: whether it passed and, if not, why.
 */
public interface IValidatorResult
{
  boolean isValid();

  /** @return the message for the user, or null */
  Message getMessage();
}
