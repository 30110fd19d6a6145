/*
 * Makes a text field that only holds an optional minus sign followed by digits. Its document
 * rejects any insertion whose result would break that pattern, and getValue turns the text into an
 * int.
 */
package de.gallanix.lib.gui.component;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field for whole numbers: accepts only digits (and a leading minus sign).
 */
public class WholeNumberField extends JTextField
{
  private static final long serialVersionUID = 1L;

  public WholeNumberField(final int columns)
  {
    super(new PlainDocument()
    {
      private static final long serialVersionUID = 1L;

      @Override
      public void insertString(final int offset, final String text, final AttributeSet attributes)
          throws BadLocationException
      {
        // Builds the text as it would look after the insertion and checks the whole result, so a
        // minus typed after digits, or pasted text containing a letter, is dropped entirely;
        // removals are not checked.
        final String result = getText(0, getLength()).substring(0, offset) + text
            + getText(offset, getLength() - offset);
        if (result.matches("-?\\d*"))
        {
          super.insertString(offset, text, attributes);
        }
      }
    }, null, columns);
  }

  public WholeNumberField(final int value, final int columns)
  {
    this(columns);
    setValue(value);
  }

  /** @return the number in the field, 0 if it is empty or just a minus sign */
  public int getValue()
  {
    final String text = getText();
    if (text.length() == 0 || "-".equals(text))
    {
      return 0;
    }
    try
    {
      return Integer.parseInt(text);
    }
    catch (final NumberFormatException e)
    {
      // Digits that pass the pattern but overflow int, such as 99999999999, are clamped to the int
      // range according to their sign.
      return text.startsWith("-") ? Integer.MIN_VALUE : Integer.MAX_VALUE;
    }
  }

  public void setValue(final int value)
  {
    setText(String.valueOf(value));
  }

  public boolean isEmpty()
  {
    return getText().length() == 0;
  }
}
