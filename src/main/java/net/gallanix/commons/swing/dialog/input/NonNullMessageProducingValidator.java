/*
 * Validator that checks only that the model holds some value; any non-null value passes, whatever
 * it is.
 */
package net.gallanix.commons.swing.dialog.input;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * Reports an error while the model holds null.
 */
public class NonNullMessageProducingValidator<T> implements IMessageProducingValidator
{
  private final ObjectModel<T> model;
  private final String errorText;

  public NonNullMessageProducingValidator(ObjectModel<T> model, String errorText)
  {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    this.errorText = errorText;
  }

  @Override
  public IBasicMessage validate()
  {
    // The value is read on every call, so the result follows the model's current state, and a new
    // error message is created each time.
    return model.getValue() == null ? new BasicMessage(errorText, MessageType.ERROR) : null;
  }
}
