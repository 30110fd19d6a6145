/*
 * Pairs a formatting table model with the feature proxy behind each of its rows. Table access is
 * delegated to the wrapped model, while feature and formatted-value lookups are answered by row
 * index.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.table.IFormattingTableModel;
import de.gallanix.lib.common.model.table.DelegatingTableModel;

import gis.gisterm.dialog.IFeatureProxiesTableModel;

import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class FeatureProxiesTableModel extends DelegatingTableModel implements
    IFeatureProxiesTableModel {

  private final List<IFeatureProxy> features;
  private final IFormattingTableModel formattedTableModel;

  public FeatureProxiesTableModel(IFormattingTableModel tableModel, List<IFeatureProxy> features) {
    super(tableModel);
    Ensure.ensureArgumentNotNull(tableModel);
    Ensure.ensureArgumentNotNull(features);
    // The list must match the row count at construction, because row i is taken to be
    // features.get(i); later changes to either side are not checked.
    Ensure.ensureArgumentTrue(features.size() == tableModel.getRowCount());
    this.formattedTableModel = tableModel;
    this.features = features;

  }

  @Override
  public IFeatureProxy getFeatureProxy(int rowIndex) {
    return features.get(rowIndex);
  }

  @Override
  public Object getFormattedValueAt(int rowIndex, int columnIndex) {
    return formattedTableModel.getFormattedValueAt(rowIndex, columnIndex);
  }

}
