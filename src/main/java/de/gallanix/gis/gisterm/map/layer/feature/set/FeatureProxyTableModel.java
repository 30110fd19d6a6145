/*
 * Exposes a feature proxy set as a read-only Swing table, with one row per proxy. The column
 * count, names, classes and cell values all come from the set. Listeners are held here, but
 * nothing in this class fires an event when the set changes, so the owner must call
 * fireTableChanged after each change.
 */
package de.gallanix.gis.gisterm.map.layer.feature.set;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.map.FeatureProxySet;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

/**
 * A TableModel which is based on a {@link FeatureProxySet}.
 */
public class FeatureProxyTableModel implements TableModel {

  /**
   * Registered listeners, which fireTableChanged notifies one by one.
   */
  private final ListenerList<TableModelListener> tableModelListeners = new ListenerList<TableModelListener>();
  private final FeatureProxySet featureProxySet;

  public FeatureProxyTableModel(FeatureProxySet featureProxySet) {
    Ensure.ensureArgumentNotNull(featureProxySet);
    this.featureProxySet = featureProxySet;
  }

  @Override
  public int getColumnCount() {
    // With no proxies there is no first proxy to read attributes from, so the table reports no
    // columns.
    if (featureProxySet.getFeatureProxyCount() == 0) {
      return 0;
    }
    IFeatureProxy featureProxy = featureProxySet.getFirstFeatureProxy();
    // The column count of the whole table is taken from the first proxy alone, so every proxy is
    // expected to have that many attributes.
    return featureProxy.getNumberOfAttributes();
  }

  @Override
  public int getRowCount() {
    return featureProxySet.getFeatureProxyCount();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  @Override
  public Class<?> getColumnClass(int columnIndex) {
    return featureProxySet.getColumnClass(columnIndex);
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    return featureProxySet.getValueAt(rowIndex, columnIndex);
  }

  /**
   * Writes are ignored, which matches isCellEditable returning false for every cell.
   */
  @Override
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
  }

  @Override
  public String getColumnName(int columnIndex) {
    return featureProxySet.getColumnName(columnIndex);
  }

  @Override
  public final void addTableModelListener(TableModelListener listener) {
    tableModelListeners.add(listener);
  }

  @Override
  public final void removeTableModelListener(TableModelListener listener) {
    tableModelListeners.remove(listener);
  }

  /**
   * The same event object is passed to each registered listener in turn.
   */
  public final void fireTableChanged(final TableModelEvent e) {
    tableModelListeners.forAllDo(new IClosure<TableModelListener>() {
      @Override
      public void execute(TableModelListener input) {
        input.tableChanged(e);
      }
    });
  }

}
