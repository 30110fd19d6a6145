/*
 * Shows an array of name-value pairs as two columns, names in column 0 and values in column 1, one
 * row per pair. setNameValuePairs replaces the whole array and fires a data change so the table
 * redraws.
 */
package gis.gisterm.map.featureview.dialog;

import de.gallanix.lib.tools.NameValuePair;

import javax.swing.table.AbstractTableModel;

/**
 * Two columns: names and values of the pairs, one row each.
 */
public class NameValuePairTableModel extends AbstractTableModel {

  private static final long serialVersionUID = 1L;

  private NameValuePair[] pairs = new NameValuePair[0];

  public void setNameValuePairs(NameValuePair[] pairs) {
    // Copying the array keeps later edits to the caller's array from changing rows without an
    // event. A null argument throws here.
    this.pairs = pairs.clone();
    fireTableDataChanged();
  }

  @Override
  public String getColumnName(int column) {
    return column == 0 ? "Eigenschaft" : "Wert"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  public int getRowCount() {
    return pairs.length;
  }

  @Override
  public int getColumnCount() {
    return 2;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    return columnIndex == 0 ? pairs[rowIndex].getName() : pairs[rowIndex].getValue();
  }
}
