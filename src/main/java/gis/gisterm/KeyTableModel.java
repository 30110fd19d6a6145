/*
 * Table model whose rows are addressed by key arrays rather than row indices, with its own
 * listener type for key-based change events.
 */
package gis.gisterm;

import javax.swing.table.TableModel;

public interface KeyTableModel extends TableModel {

  public int[] getKeyColumns();

  public Object getValueAt(Object[] key, int column);

  public void setValueAt(Object value, Object[] key, int column);

  public void addRow(Object[] key);

  public void removeRow(Object[] key);

  public void addKeyTableModelListener(KeyTableModelListener l);

  public void removeKeyTableModelListener(KeyTableModelListener l);

}
