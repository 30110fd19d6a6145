/*
 * Chains validators so that the first one reporting a message decides the result. Once one
 * validator returns a message, the later ones are not asked.
 */
package net.gallanix.commons.swing.dialog.input;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;

/**
 * Asks its validators in the order they were added and returns the first message.
 */
public class CompoundMessageProducingValidator implements IMessageProducingValidator
{
  private final List<IMessageProducingValidator> validators = new ArrayList<IMessageProducingValidator>();

  public void addValidator(IMessageProducingValidator validator)
  {
    Ensure.ensureArgumentNotNull(validator);
    validators.add(validator);
  }

  @Override
  public IBasicMessage validate()
  {
    // Order of addition decides which message wins. If a non-empty check is added before a
    // uniqueness check and both fail, only the non-empty message is returned. With no validators
    // the result is null.
    for (final IMessageProducingValidator validator : validators)
    {
      final IBasicMessage message = validator.validate();
      if (message != null)
      {
        return message;
      }
    }
    return null;
  }
}
