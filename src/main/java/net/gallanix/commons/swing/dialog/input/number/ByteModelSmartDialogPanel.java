/*
 * Binds a text field to a Byte model: blank text maps to null, and other trimmed text goes through
 * Byte.valueOf.
 */
package net.gallanix.commons.swing.dialog.input.number;

import javax.swing.JTextField;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.text.AbstractTextModelSmartDialogPanel;

/**
 * Labelled field for a byte value held in a model; empty text means null.
 */
public class ByteModelSmartDialogPanel extends AbstractTextModelSmartDialogPanel<Byte>
{
  public ByteModelSmartDialogPanel(String label, ObjectModel<Byte> model, IMessageProducingValidator validator)
  {
    super(label, model, validator, new JTextField(10));
  }

  @Override
  protected Byte parse(String text)
  {
    // Text outside the byte range, such as 200, throws NumberFormatException, which is an
    // IllegalArgumentException, so the model becomes null and the invalid-input text is shown.
    return text.trim().length() == 0 ? null : Byte.valueOf(text.trim());
  }

  @Override
  protected String getInvalidInputText()
  {
    return "Bitte geben Sie eine ganze Zahl an."; //$NON-NLS-1$
  }
}
