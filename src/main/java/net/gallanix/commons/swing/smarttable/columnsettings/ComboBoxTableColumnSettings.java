/*
 * Edits a cell by choosing from a combo box and shows values through an object ui. The offered
 * values come either from one fixed array or from a provider asked per model row. The editor
 * rebuilds the combo box model each time editing starts, so every row can offer its own values.
 */
package net.gallanix.commons.swing.smarttable.columnsettings;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import net.gallanix.commons.swing.ui.IObjectUi;
import net.gallanix.commons.swing.ui.ObjectUiListCellRenderer;

/**
 * Column whose value is chosen in a combo box from fixed values or from values given per row;
 * values are shown through an object ui.
 */
public class ComboBoxTableColumnSettings<T> extends AbstractTableColumnSettings<T>
{
  private final IComboBoxValuesProvider<T> valuesProvider;
  private final IObjectUi<T> objectUi;

  public ComboBoxTableColumnSettings(final T[] values, final IObjectUi<T> objectUi)
  {
    this(values, 0, objectUi);
  }

  /** @param characterCount number of characters the column is wide */
  public ComboBoxTableColumnSettings(final T[] values, final int characterCount, final IObjectUi<T> objectUi)
  {
    // A fixed array is wrapped in a provider that returns the same array for every row.
    this(new IComboBoxValuesProvider<T>()
    {
      @Override
      public T[] getValues(final int rowIndex)
      {
        return values;
      }
    }, characterCount, objectUi);
  }

  public ComboBoxTableColumnSettings(final IComboBoxValuesProvider<T> valuesProvider, final IObjectUi<T> objectUi)
  {
    this(valuesProvider, 0, objectUi);
  }

  /**
   * A character count of 0 or less keeps the default width.
   */
  private ComboBoxTableColumnSettings(final IComboBoxValuesProvider<T> valuesProvider, final int characterCount,
      final IObjectUi<T> objectUi)
  {
    super(getWidthForCharacters(characterCount));
    this.valuesProvider = valuesProvider;
    this.objectUi = objectUi;
  }

  @Override
  public TableCellRenderer getRenderer()
  {
    return new ObjectUiTableCellRenderer(objectUi);
  }

  @Override
  public TableCellEditor getEditor()
  {
    // The combo box is shared by every edit made through this editor instance, so its model is
    // replaced for each edit.
    final JComboBox<Object> comboBox = new JComboBox<Object>();
    comboBox.setRenderer(new ObjectUiListCellRenderer(objectUi));
    return new DefaultCellEditor(comboBox)
    {
      @Override
      public Component getTableCellEditorComponent(final JTable table, final Object value,
          final boolean isSelected, final int row, final int column)
      {
        // The view row is converted to a model row so that values still match the row after
        // sorting or filtering.
        final Object[] values = valuesProvider.getValues(table.convertRowIndexToModel(row));
        // A null result gives an empty combo box. The model must be set before the superclass
        // call, which selects the cell's current value in it.
        comboBox.setModel(new DefaultComboBoxModel<Object>(values == null ? new Object[0] : values));
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
      }
    };
  }
}
