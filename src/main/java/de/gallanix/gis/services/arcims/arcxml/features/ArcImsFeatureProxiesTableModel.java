/*
 * Swing table model over a fixed grid of cell values and column names, as built from a feature
 * reply; the formatted value of a cell is its raw value, and getFeatureProxy supplies no proxy.
 */
package de.gallanix.gis.services.arcims.arcxml.features;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.dialog.IFeatureProxiesTableModel;

import javax.swing.table.DefaultTableModel;

public class ArcImsFeatureProxiesTableModel extends DefaultTableModel implements
    IFeatureProxiesTableModel {

  public ArcImsFeatureProxiesTableModel(Object[][] data, String[] columnNames) {
    super(data, columnNames);
  }
  
  @Override
  public IFeatureProxy getFeatureProxy(int rowIndex) {
    return null;
  }

  @Override
  public Object getFormattedValueAt(int rowIndex, int columnIndex) {
    return getValueAt(rowIndex, columnIndex);
  }
}
