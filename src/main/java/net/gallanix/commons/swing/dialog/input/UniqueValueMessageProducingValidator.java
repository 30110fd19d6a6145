/*
 * Validator that reports an error while the model's value equals an entry of a fixed array of
 * existing values, such as a new name that is already taken.
 */
package net.gallanix.commons.swing.dialog.input;

import java.util.Arrays;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * Reports an error while the model's value equals one of the existing values.
 */
public class UniqueValueMessageProducingValidator<T> implements IMessageProducingValidator
{
  private final ObjectModel<T> model;
  private final T[] existingValues;
  private final String errorText;

  public UniqueValueMessageProducingValidator(ObjectModel<T> model, T[] existingValues, String errorText)
  {
    Ensure.ensureArgumentNotNull(model);
    Ensure.ensureArgumentNotNull(existingValues);
    this.model = model;
    this.existingValues = existingValues;
    this.errorText = errorText;
  }

  @Override
  public IBasicMessage validate()
  {
    // Arrays.asList wraps the stored array on each call without copying it, so later changes to
    // that array affect the check. contains uses equals: for existing values {"a", "b"}, the value
    // "b" gives the error and "c" gives null. A null value is an error only if the array holds
    // null.
    return Arrays.asList(existingValues).contains(model.getValue())
        ? new BasicMessage(errorText, MessageType.ERROR)
        : null;
  }
}
