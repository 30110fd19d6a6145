/*
 * Validator for a text model that requires at least one non-blank character; otherwise it returns
 * an error message built from the given text.
 */
package net.gallanix.commons.swing.dialog.input;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * Reports an error while the text model is null, empty or only blanks.
 */
public class NonEmptyStringMessageProducingValidator implements IMessageProducingValidator
{
  private final ObjectModel<String> model;
  private final String errorText;

  public NonEmptyStringMessageProducingValidator(ObjectModel<String> model, String errorText)
  {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    this.errorText = errorText;
  }

  @Override
  public IBasicMessage validate()
  {
    final String value = model.getValue();
    // trim() strips leading and trailing spaces and control characters, so "   " has length 0 and
    // gives the error, while " a " passes. A null value counts as empty too.
    return value == null || value.trim().length() == 0 ? new BasicMessage(errorText, MessageType.ERROR) : null;
  }
}
