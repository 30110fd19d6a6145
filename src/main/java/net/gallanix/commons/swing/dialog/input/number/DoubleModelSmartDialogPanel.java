/*
 * Binds a text field to a Double model: blank text maps to null, and other text is parsed after
 * trimming.
 */
package net.gallanix.commons.swing.dialog.input.number;

import javax.swing.JTextField;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.text.AbstractTextModelSmartDialogPanel;

/**
 * Labelled field for a double value held in a model; empty text means null.
 */
public class DoubleModelSmartDialogPanel extends AbstractTextModelSmartDialogPanel<Double>
{
  public DoubleModelSmartDialogPanel(String label, ObjectModel<Double> model, IMessageProducingValidator validator)
  {
    super(label, model, validator, new JTextField(10));
  }

  @Override
  protected Double parse(String text)
  {
    // Commas become dots, so 3,5 parses as 3.5, while 1,000.5 becomes 1.000.5 and is rejected.
    // Values are shown back with a dot by String.valueOf.
    return text.trim().length() == 0 ? null : Double.valueOf(text.trim().replace(',', '.'));
  }

  @Override
  protected String getInvalidInputText()
  {
    return "Bitte geben Sie eine Zahl an."; //$NON-NLS-1$
  }
}
