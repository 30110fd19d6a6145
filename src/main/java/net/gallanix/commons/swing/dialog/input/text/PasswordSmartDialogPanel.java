/*
 * Binds a password field to a String model; empty text maps to null, unlike the default text
 * panel, which keeps the empty string.
 */
package net.gallanix.commons.swing.dialog.input.text;

import javax.swing.JPasswordField;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;

/**
 * Labelled password field bound to a text model; the typed characters are hidden.
 */
public class PasswordSmartDialogPanel extends AbstractTextModelSmartDialogPanel<String>
{
  public PasswordSmartDialogPanel(String label, ObjectModel<String> model, IMessageProducingValidator validator)
  {
    super(label, model, validator, new JPasswordField(20));
  }

  @Override
  protected String parse(String text)
  {
    // No trimming, so a password made only of spaces is stored as given.
    return text.length() == 0 ? null : text;
  }

  @Override
  protected String format(String value)
  {
    return value;
  }
}
