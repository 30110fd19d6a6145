/*
 * Binds a text field to a Long model: blank text maps to null, and other trimmed text goes through
 * Long.valueOf.
 */
package net.gallanix.commons.swing.dialog.input.number;

import javax.swing.JTextField;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.text.AbstractTextModelSmartDialogPanel;

/**
 * Labelled field for a long value held in a model; empty text means null.
 */
public class LongModelSmartDialogPanel extends AbstractTextModelSmartDialogPanel<Long>
{
  public LongModelSmartDialogPanel(String label, ObjectModel<Long> model, IMessageProducingValidator validator)
  {
    super(label, model, validator, new JTextField(10));
  }

  @Override
  protected Long parse(String text)
  {
    // Text beyond the long range, or with a decimal point such as 2.0, throws
    // NumberFormatException, so the model becomes null and the error text is reported.
    return text.trim().length() == 0 ? null : Long.valueOf(text.trim());
  }

  @Override
  protected String getInvalidInputText()
  {
    return "Bitte geben Sie eine ganze Zahl an."; //$NON-NLS-1$
  }
}
