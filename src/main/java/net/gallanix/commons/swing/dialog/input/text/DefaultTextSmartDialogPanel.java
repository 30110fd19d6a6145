package net.gallanix.commons.swing.dialog.input.text;

import javax.swing.JTextField;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;

/**
 * Labelled text field bound to a text model; empty text is the empty string, never null.
 */
public class DefaultTextSmartDialogPanel extends AbstractTextModelSmartDialogPanel<String>
{
  public DefaultTextSmartDialogPanel(String label, ObjectModel<String> model, IMessageProducingValidator validator)
  {
    super(label, model, validator, new JTextField(20));
  }

  @Override
  protected String parse(String text)
  {
    return text;
  }

  @Override
  protected String format(String value)
  {
    return value;
  }
}
