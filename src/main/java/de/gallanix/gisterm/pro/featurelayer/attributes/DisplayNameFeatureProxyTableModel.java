/*
 * Presents a FeatureProxySet as a read-only Swing table whose columns are the visible attributes
 * of an attribute configuration, headed by their print names. Cell values are fetched from the set
 * by attribute name. Change events from the set's own table model are re-fired through
 * GuiUtilities.invokeLaterIfNecessary, so listeners of this model receive them on the event
 * dispatch thread.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.table.IFormattingTableModel;

import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featureview.model.FeatureAttributeValue;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.util.GuiUtilities;

public class DisplayNameFeatureProxyTableModel extends AbstractTableModel implements IFormattingTableModel {

  private final FeatureProxySet featureProxySet;
  private final IColumnAttribute[] columnAttributes;

  public DisplayNameFeatureProxyTableModel(FeatureProxySet featureProxySet,
      IFeatureAttributeConfiguration attributeConfiguration) {
    Ensure.ensureArgumentNotNull(featureProxySet);
    Ensure.ensureArgumentNotNull(attributeConfiguration);
    this.featureProxySet = featureProxySet;
    // Visible attributes are read once, so later changes to the configuration do not change this
    // model's columns.
    this.columnAttributes = attributeConfiguration.getVisibleAttributes();
    featureProxySet.getTableModel().addTableModelListener(new TableModelListener() {
      @Override
      public void tableChanged(final TableModelEvent e) {
        // The original event object is re-fired unchanged, with this model as the firing table
        // model.
        GuiUtilities.invokeLaterIfNecessary(new Runnable() {
          @Override
          public void run() {
            fireTableChanged(e);
          }
        });
      }
    });
  }

  @Override
  public int getColumnCount() {
    return columnAttributes.length;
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
    return featureProxySet.getColumnClass(columnAttributes[columnIndex].getName());
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    // The bounds check and the read happen under one lock on the set, and indexes past the current
    // row or column count return null instead of throwing.
    synchronized (featureProxySet) {
      if (rowIndex >= getRowCount() || columnIndex >= getColumnCount()) {
        return null;
      }
      return featureProxySet.getValueAt(rowIndex, columnAttributes[columnIndex].getName());
    }
  }

  @Override
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    // Every cell is reported as not editable, so a call here is rejected with
    // UnsupportedOperationException.
    throw new UnsupportedOperationException();
  }

  @Override
  public String getColumnName(int columnIndex) {
    return columnAttributes[columnIndex].getPrintName();
  }

  @Override
  public Object getFormattedValueAt(int rowIndex, int columnIndex) {
    Object value = getValueAt(rowIndex, columnIndex);
    IColumnAttribute attribute = columnAttributes[columnIndex];
    // FeatureAttributeValue formats the raw value according to the column's attribute, so
    // formatted and raw values come from the same read.
    return new FeatureAttributeValue(attribute, value).getFormattedValue();
  }
}
