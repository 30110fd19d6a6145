/*
 * Adapts a selection model with a fixed list of options to a two-column Swing table: row i is
 * option i of the model's options array, column 0 shows and edits whether it is selected, and
 * column 1 shows the option itself. Each read and write goes straight to the model, so nothing is
 * cached here.
 */
package net.gallanix.commons.swing.smarttable.model;

import net.gallanix.commons.core.model.FixedOptionsObjectSelectionModel;
import net.gallanix.commons.swing.smarttable.AbstractChangeableModelTableModel;

/**
 * Table of the options of a selection model: an editable check box column telling whether the
 * option is selected, and a column with the option.
 */
public class FixedOptionsObjectSelectionTableModel<T> extends
    AbstractChangeableModelTableModel<FixedOptionsObjectSelectionModel<T>>
{
  private final String selectedColumnName;
  private final String optionColumnName;

  public FixedOptionsObjectSelectionTableModel(final FixedOptionsObjectSelectionModel<T> model,
      final String selectedColumnName, final String optionColumnName)
  {
    super(model);
    this.selectedColumnName = selectedColumnName;
    this.optionColumnName = optionColumnName;
  }

  @Override
  public int getRowCount()
  {
    return getModel().getOptions().length;
  }

  @Override
  public int getColumnCount()
  {
    return 2;
  }

  @Override
  public String getColumnName(final int column)
  {
    // Any column index other than 0 gets the option column name.
    return column == 0 ? selectedColumnName : optionColumnName;
  }

  @Override
  public Class<?> getColumnClass(final int columnIndex)
  {
    return columnIndex == 0 ? Boolean.class : Object.class;
  }

  @Override
  public boolean isCellEditable(final int rowIndex, final int columnIndex)
  {
    return columnIndex == 0;
  }

  @Override
  public Object getValueAt(final int rowIndex, final int columnIndex)
  {
    final T option = getModel().getOptions()[rowIndex];
    return columnIndex == 0 ? Boolean.valueOf(getModel().isSelected(option)) : option;
  }

  @Override
  public void setValueAt(final Object value, final int rowIndex, final int columnIndex)
  {
    if (columnIndex == 0)
    {
      // Only the check box column writes, and other columns ignore the call; a null or non-Boolean
      // value counts as unchecked, so it deselects the option instead of throwing.
      getModel().setSelected(getModel().getOptions()[rowIndex], Boolean.TRUE.equals(value));
    }
  }
}
