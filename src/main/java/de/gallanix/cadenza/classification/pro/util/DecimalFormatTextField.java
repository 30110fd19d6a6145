package de.gallanix.cadenza.classification.pro.util;

import java.text.DecimalFormat;

import javax.swing.JTextField;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;

/**
 * Text field for the pattern of a decimal format, e.g. <code>#0.0#</code>.
 */
public class DecimalFormatTextField extends JTextField
{
  private DecimalFormat prototype;

  public DecimalFormatTextField(DecimalFormat decimalFormat)
  {
    super(10);
    setDecimalFormat(decimalFormat);
  }

  public void setDecimalFormat(DecimalFormat decimalFormat)
  {
    prototype = (DecimalFormat) decimalFormat.clone();
    setText(decimalFormat.toPattern());
  }

  /**
   * @return the format for the entered pattern, with the symbols of the format that was set, or
   *         null when the pattern is invalid
   */
  public DecimalFormat getDecimalFormat()
  {
    try
    {
      DecimalFormat format = (DecimalFormat) prototype.clone();
      format.applyPattern(getText().trim());
      return format;
    }
    catch (IllegalArgumentException e)
    {
      return null;
    }
  }

  /** @return a message describing why the pattern is invalid, or null when it is valid */
  public IBasicMessage getErrorMessage()
  {
    if (getText().trim().length() == 0)
    {
      return new BasicMessage("Bitte geben Sie ein Zahlenformat ein.", MessageType.ERROR); //$NON-NLS-1$
    }
    if (getDecimalFormat() == null)
    {
      return new BasicMessage("Das Zahlenformat '" + getText() + "' ist ung\u00fcltig.", MessageType.ERROR); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return null;
  }
}
