/*
 * Exposes a subset of rows of an IFormattingTableModel as a table, delegating raw values through
 * the RowDivisionTableModelWrapper superclass and formatted values through a stored reference to
 * the same model.
 */
package de.gallanix.gis.gisterm.table;

import de.gallanix.cadenza.core.data.table.RowDivisionTableModelWrapper;

public class FormattingRowDevisionTableModelWrapper extends RowDivisionTableModelWrapper
    implements
      IFormattingTableModel {

  private final IFormattingTableModel tableModel;

  public FormattingRowDevisionTableModelWrapper(IFormattingTableModel tableModel, int[] rowIndices) {
    super(tableModel, rowIndices);
    this.tableModel = tableModel;
  }

  @Override
  public Object getFormattedValueAt(int rowIndex, int columnIndex) {
    // Translates the wrapper's row index into the wrapped model's row before asking for the
    // formatted value; the column index passes through unchanged.
    int actualRowIndex = getOriginalRowIndex(rowIndex);
    return tableModel.getFormattedValueAt(actualRowIndex, columnIndex);
  }
}
