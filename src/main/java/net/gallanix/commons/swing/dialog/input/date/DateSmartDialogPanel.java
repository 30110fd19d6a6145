/*
 * Binds a text field to a Date model through a DateFormat built from the pattern, or the default
 * date format when the pattern is null. Blank text maps to null. Unparseable text is rethrown as
 * IllegalArgumentException, which the base class turns into a null model value and this panel's
 * error text.
 */
package net.gallanix.commons.swing.dialog.input.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.text.AbstractTextModelSmartDialogPanel;

/**
 * Labelled field for a date written in the given pattern (the default date format if null).
 */
public class DateSmartDialogPanel extends AbstractTextModelSmartDialogPanel<Date>
{
  private String pattern;

  public DateSmartDialogPanel(String label, ObjectModel<Date> model, IMessageProducingValidator validator,
      String pattern)
  {
    super(label, model, validator, new JTextField(15));
    this.pattern = pattern;
    // The base constructor already rendered the model while pattern was still null, so the value
    // is rendered again here with the real pattern.
    refreshText();
  }

  private DateFormat createFormat()
  {
    final DateFormat format = pattern == null ? DateFormat.getDateInstance() : new SimpleDateFormat(pattern);
    // Non-lenient, so a day 32 or a month 13 is rejected instead of being rolled over into the
    // next month or year.
    format.setLenient(false);
    return format;
  }

  @Override
  protected Date parse(String text)
  {
    if (text.trim().length() == 0)
    {
      return null;
    }
    try
    {
      return createFormat().parse(text.trim());
    }
    catch (final ParseException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  @Override
  protected String format(Date value)
  {
    return createFormat().format(value);
  }

  @Override
  protected String getInvalidInputText()
  {
    return pattern == null ? "Bitte geben Sie ein gültiges Datum an." //$NON-NLS-1$
        : "Bitte geben Sie ein gültiges Datum im Format " + pattern + " an."; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
