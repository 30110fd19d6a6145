package net.gallanix.commons.swing.textfield;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field for a decimal number; input that cannot become a number (up to an optional maximum)
 * is refused. Both '.' and ',' are taken as decimal separator.
 */
public class DoubleField extends JTextField
{
  private final double maxValue;
  private final NumberFormat format;

  public DoubleField()
  {
    this(0);
  }

  public DoubleField(final int columns)
  {
    this(columns, Double.MAX_VALUE, createDefaultFormat());
  }

  public DoubleField(final int columns, final double maxValue, final NumberFormat format)
  {
    super(columns);
    this.maxValue = maxValue;
    this.format = format;
    setHorizontalAlignment(RIGHT);
    setDocument(new PlainDocument()
    {
      @Override
      public void insertString(final int offset, final String text, final AttributeSet attributes)
          throws BadLocationException
      {
        if (text == null)
        {
          return;
        }
        final String current = getText(0, getLength());
        final String result = current.substring(0, offset) + text + current.substring(offset);
        if (isAcceptable(result))
        {
          super.insertString(offset, text, attributes);
        }
      }

      @Override
      public void remove(final int offset, final int length) throws BadLocationException
      {
        final String current = getText(0, getLength());
        final String result = current.substring(0, offset) + current.substring(offset + length);
        if (isAcceptable(result))
        {
          super.remove(offset, length);
        }
      }
    });
  }

  private static NumberFormat createDefaultFormat()
  {
    final DecimalFormat format = new DecimalFormat("0.##########", new DecimalFormatSymbols(Locale.ROOT)); //$NON-NLS-1$
    format.setGroupingUsed(false);
    // As many decimals as the value has, so that a value shown is read back unchanged.
    format.setMaximumFractionDigits(340);
    return format;
  }

  /** Whether the text is a number or the start of one, not above the maximum. */
  private boolean isAcceptable(final String text)
  {
    if (text.length() == 0 || "-".equals(text)) //$NON-NLS-1$
    {
      return true;
    }
    if (!text.matches("-?\\d*([.,]\\d*)?([eE][-+]?\\d*)?")) //$NON-NLS-1$
    {
      return false;
    }
    final Double value = parse(text);
    return value == null || Math.abs(value.doubleValue()) <= maxValue;
  }

  private static Double parse(final String text)
  {
    try
    {
      return Double.valueOf(text.trim().replace(',', '.'));
    }
    catch (final NumberFormatException e)
    {
      return null;
    }
  }

  /** The number entered, or null if the text is no (complete) number. */
  public Double getDoubleValue()
  {
    return parse(getText());
  }

  /** The number entered, or 0 if the text is no (complete) number. */
  public double getValue()
  {
    final Double value = getDoubleValue();
    return value == null ? 0.0 : value.doubleValue();
  }

  public void setValue(final double value)
  {
    final String text = format.format(value);
    final Double parsed = parse(text);
    setText(parsed == null ? Double.toString(value) : text.replace(',', '.'));
  }

  public JComponent getContent()
  {
    return this;
  }
}
