/*
 * Binds one text field to a Quantity model in both directions. A model change is shown as the
 * amount in PageConfiguration.DEFAULT_UNIT, formatted with the default locale's number format and
 * at most two fraction digits. Each document change parses the text and, if the whole text is one
 * number, stores it as a new Quantity in that unit. The updating flag stops each direction from
 * echoing back into the other.
 */
package de.gallanix.cadenza.report.pro.gui;

import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.lib.basics.measure.Quantity;

import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;

/**
 * Label, text field and unit of a length, kept in step with a model; the length is shown and
 * typed in the default page unit. Text that is no number leaves the model as it is.
 */
public class QuantityView
{
  private final ObjectModel<Quantity> model;
  private final JLabel label;
  private final JTextField textField = new JTextField(6);
  private final JLabel unitLabel = new JLabel(PageConfiguration.DEFAULT_UNIT.getSymbol());
  /**
   * Uses the default locale's number format, so the decimal separator is that locale's both when
   * values are shown and when they are parsed.
   */
  private final NumberFormat format = NumberFormat.getNumberInstance();
  /**
   * True while this view itself writes the text field or the model; the listeners check it and
   * skip, so setting the text does not parse it back and setting the model does not reformat the
   * text being typed.
   */
  private boolean updating;

  public QuantityView(String labelText, ObjectModel<Quantity> model)
  {
    this.model = model;
    this.label = new JLabel(labelText);
    // Shown values are rounded to two fraction digits; for example, 1.2345 is shown as 1.23.
    format.setMaximumFractionDigits(2);
    showModelValue();
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        if (!updating)
        {
          showModelValue();
        }
      }
    });
    textField.getDocument().addDocumentListener(new DocumentListener()
    {
      @Override
      public void insertUpdate(DocumentEvent e)
      {
        takeText();
      }

      @Override
      public void removeUpdate(DocumentEvent e)
      {
        takeText();
      }

      @Override
      public void changedUpdate(DocumentEvent e)
      {
        takeText();
      }
    });
  }

  private void showModelValue()
  {
    Quantity value = model.getValue();
    updating = true;
    try
    {
      // setText fires document events; with updating set, takeText returns at once, so a rounded
      // display never overwrites the exact model value.
      textField.setText(value == null ? "" : format.format(value.getAmountIn(PageConfiguration.DEFAULT_UNIT))); //$NON-NLS-1$
    }
    finally
    {
      updating = false;
    }
  }

  private void takeText()
  {
    if (updating)
    {
      return;
    }
    // Surrounding blanks are ignored; an empty field parses to null and leaves the model
    // unchanged.
    String text = textField.getText().trim();
    ParsePosition position = new ParsePosition(0);
    Number number = format.parse(text, position);
    // The parse position must reach the end of the text, so "12x" is rejected even though parsing
    // stops after reading 12.
    if (number == null || position.getIndex() != text.length())
    {
      return;
    }
    updating = true;
    try
    {
      model.setValue(new Quantity(number.doubleValue(), PageConfiguration.DEFAULT_UNIT));
    }
    finally
    {
      updating = false;
    }
  }

  public JLabel getLabel()
  {
    return label;
  }

  public JTextField getTextField()
  {
    return textField;
  }

  public JLabel getUnitLabel()
  {
    return unitLabel;
  }
}
