/*
 * Validator that never reports anything, for panels that need a validator but accept any input.
 */
package net.gallanix.commons.swing.dialog.input;

import net.gallanix.commons.core.message.IBasicMessage;

/**
 * Validator that accepts every input.
 */
public class NullMessageProducingValidator implements IMessageProducingValidator
{
  @Override
  public IBasicMessage validate()
  {
    return null;
  }
}
