/*
 * Rebuilds a feature layer's attribute table model and installs it in a table view without passing
 * the resulting selection change back to the layer.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;

import net.gallanix.commons.core.util.Ensure;

public class FeatureAttributeTableMapper {

  private final FeatureLayerAttributeTableView tableView;
  private final IFeatureLayer featureLayer;

  public FeatureAttributeTableMapper(
      FeatureLayerAttributeTableView tableView,
      IFeatureLayer featureLayer) {
    Ensure.ensureArgumentNotNull(tableView);
    Ensure.ensureArgumentNotNull(featureLayer);
    this.tableView = tableView;
    this.featureLayer = featureLayer;
  }

  /**
   * Each call builds a new model from the layer's currently visible features and replaces the
   * view's model.
   */
  public void updateTable() {
    tableView.setModelWithoutSelectionUpdate(FeatureProxyTableModelFactory.createFeatureProxyTableModel(featureLayer));
  }
}
