package de.gallanix.lib.gui.component;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;

/**
 * Combo box editor for whole numbers, shown in the given number format.
 */
public class IntComboBoxEditor implements ComboBoxEditor
{
  private final JTextField textField;
  private final NumberFormat format;
  private Object item;

  public IntComboBoxEditor(final int columns, final NumberFormat format)
  {
    this.textField = new JTextField(columns);
    this.format = format;
  }

  @Override
  public Component getEditorComponent()
  {
    return textField;
  }

  @Override
  public void setItem(final Object value)
  {
    item = value;
    textField.setText(value instanceof Number ? format.format(value) : value == null ? "" : value.toString());
  }

  /**
   * @return the typed number as Integer, in the given format or as a plain number; the last item
   *         set if the text is no number
   */
  @Override
  public Object getItem()
  {
    final String text = textField.getText().trim();
    try
    {
      return Integer.valueOf(format.parse(text).intValue());
    }
    catch (final ParseException e)
    {
      try
      {
        return Integer.valueOf(Double.valueOf(text).intValue());
      }
      catch (final NumberFormatException notANumber)
      {
        return item;
      }
    }
  }

  @Override
  public void selectAll()
  {
    textField.selectAll();
    textField.requestFocus();
  }

  @Override
  public void addActionListener(final ActionListener listener)
  {
    textField.addActionListener(listener);
  }

  @Override
  public void removeActionListener(final ActionListener listener)
  {
    textField.removeActionListener(listener);
  }
}
