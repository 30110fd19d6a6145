/*
 * Carries a newly created point feature layer together with the table model that layer creation
 * returned for errors.
 */
package de.gallanix.gis.gisterm.map.layer.feature.point;

import gis.gisterm.KeyTableModel;
import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.util.Ensure;

public class PointFeatureLayerCreateResult {
  private final FeatureLayer featureLayer;
  private final KeyTableModel errorKeyTableModel;

  public PointFeatureLayerCreateResult(FeatureLayer featureLayer,
      KeyTableModel errorKeyTableModel) {
    // Only the layer is required; the error model is stored without a null check.
    Ensure.ensureArgumentNotNull(featureLayer);
    this.featureLayer = featureLayer;
    this.errorKeyTableModel = errorKeyTableModel;
  }

  public FeatureLayer getFeatureLayer() {
    return featureLayer;
  }

  public KeyTableModel getErrorKeyTableModel() {
    return errorKeyTableModel;
  }
}
