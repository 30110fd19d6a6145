/*
 * Presents an ITabularField as a read-only KeyTableModel. Row and column queries delegate to the
 * field, while lookups by key values go through a KeyTableModelIndex built lazily from this model
 * on first use. Every mutator throws UnsupportedOperationException and no cell is editable.
 * Listener registration is accepted, but listeners are not kept, so none is ever notified.
 */
package de.gallanix.gis.gisterm.table;

import gis.gisterm.KeyTableModel;
import gis.gisterm.KeyTableModelListener;

import javax.swing.event.TableModelListener;

import net.gallanix.commons.core.util.Ensure;

public class UnmodifiableDefaultKeyTableModel implements KeyTableModel {

  private final int[] keyColumnIndices;
  /**
   * Null until the first key lookup, then kept for the model's lifetime; it is never rebuilt, so
   * changes in the field after that point do not show up in key lookups.
   */
  private KeyTableModelIndex index;
  private final ITabularField field;

  public UnmodifiableDefaultKeyTableModel(ITabularField field, int[] keyColumnIndices) {
    Ensure.ensureArgumentNotNull(field);
    Ensure.ensureArgumentNotNull(keyColumnIndices);
    // The caller's array is stored as is, and getKeyColumns returns that same array.
    this.keyColumnIndices = keyColumnIndices;
    this.field = field;
  }

  public int[] getKeyColumns() {
    return keyColumnIndices;
  }

  public Object getValueAt(Object[] keyValues, int columnIndex) {
    KeyTableModelIndex currentIndex = getIndex();
    int rowIndex = currentIndex.getRowIndex(keyValues);
    // An unknown key yields null rather than an exception: keys matching no row give rowIndex -1
    // and so null.
    return rowIndex == -1 ? null : getValueAt(rowIndex, columnIndex);
  }

  /**
   * Synchronized so that concurrent first lookups build the index only once and all see the same
   * instance.
   */
  private synchronized KeyTableModelIndex getIndex() {
    if (index == null) {
      index = KeyTableModelIndex.createFrom(this);
    }
    return index;
  }

  public Class<?> getColumnClass(int columnIndex) {
    return field.getColumnClass(columnIndex);
  }

  public void addRow(Object[] keys) {
    throw new UnsupportedOperationException();
  }

  public void removeRow(Object[] key) {
    throw new UnsupportedOperationException();
  }

  public void addKeyTableModelListener(KeyTableModelListener listener) {
  }

  public void removeKeyTableModelListener(KeyTableModelListener listener) {
  }

  public int getColumnCount() {
    return field.getColumnCount();
  }

  public int getRowCount() {
    return field.getRowCount();
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    // Positional reads go straight to the field and never touch the index.
    return field.getValueAt(rowIndex, columnIndex);
  }

  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    throw new UnsupportedOperationException();
  }

  public void setValueAt(Object aValue, Object[] key, int Col) {
    throw new UnsupportedOperationException();
  }

  public String getColumnName(int columnIndex) {
    return field.getColumnName(columnIndex);
  }

  public void addTableModelListener(TableModelListener l) {
  }

  public void removeTableModelListener(TableModelListener l) {
  }
}
