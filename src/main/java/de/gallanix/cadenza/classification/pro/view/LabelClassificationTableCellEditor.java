/*
 * getTableCellEditorComponent converts the cell value into a classification class, stores it, and
 * returns either the combo box filled with the attribute's distinct values or the text field.
 * getCellEditorValue then reads whichever component that stored class selected and converts the
 * text back into a cell value through the converter. The stored class is state shared between the
 * two calls, so each edit must start with the first call.
 */
package de.gallanix.cadenza.classification.pro.view;

import de.gallanix.cadenza.classification.IClassificationAttributeNameProvider;
import de.gallanix.cadenza.classification.builder.IUniqueAttributesValueProvider;
import de.gallanix.cadenza.classification.classes.DoubleIntervalClass;
import de.gallanix.cadenza.classification.classes.IClassificationClass;
import de.gallanix.cadenza.classification.classes.UniqueValueClass;
import de.gallanix.cadenza.classification.util.DecimalIntervalFormatter;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Edits the value limit of a classification class: a unique value is chosen from the attribute's
 * values or typed, an interval is typed as text.
 */
public class LabelClassificationTableCellEditor extends AbstractCellEditor implements TableCellEditor
{
  private final IUniqueAttributesValueProvider valuesProvider;
  private final IClassificationAttributeNameProvider attributeNameProvider;
  private final IClassificationClassConverter converter;
  private final JTextField textField = new JTextField();
  private final JComboBox<String> comboBox = new JComboBox<String>();
  /**
   * Set at the start of each edit. A null or any other class type means plain text editing, and
   * the raw text is returned.
   */
  private IClassificationClass editedClass;

  public LabelClassificationTableCellEditor(IUniqueAttributesValueProvider valuesProvider,
      IClassificationAttributeNameProvider attributeNameProvider, IClassificationClassConverter converter)
  {
    this.valuesProvider = valuesProvider;
    this.attributeNameProvider = attributeNameProvider;
    this.converter = converter;
    // Editable, so that a value missing from the list can still be typed.
    comboBox.setEditable(true);
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    editedClass = converter.convertToClassificationClass(value);
    if (editedClass instanceof UniqueValueClass)
    {
      // Refilled on every edit because the classification attribute is asked for anew each time.
      comboBox.removeAllItems();
      for (String item : valuesProvider.getUniqueAttributeValues(attributeNameProvider.getClassificationAttributeName()))
      {
        comboBox.addItem(item);
      }
      // Shows the value even when it is not among the listed items, because the box is editable.
      comboBox.setSelectedItem(((UniqueValueClass) editedClass).getValue());
      return comboBox;
    }
    if (editedClass instanceof DoubleIntervalClass)
    {
      textField.setText(DecimalIntervalFormatter.toString(((DoubleIntervalClass) editedClass).getDoubleInterval()));
    }
    else
    {
      // A cell that matches neither class type is shown as its text, and null becomes an empty
      // field.
      textField.setText(value == null ? "" : value.toString()); //$NON-NLS-1$
    }
    return textField;
  }

  @Override
  public Object getCellEditorValue()
  {
    if (editedClass instanceof UniqueValueClass)
    {
      // Reads the editor's text rather than the selection, so a value that was typed but not yet
      // committed is still taken.
      Object item = comboBox.getEditor().getItem();
      return converter.convertToUniqueValueRepresentation(item == null ? "" : item.toString()); //$NON-NLS-1$
    }
    if (editedClass instanceof DoubleIntervalClass)
    {
      return converter.convertToDoubleIntervalRepresentation(textField.getText());
    }
    return textField.getText();
  }
}
