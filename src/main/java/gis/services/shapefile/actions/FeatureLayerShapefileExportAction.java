/*
 * Export action bound to one fixed layer, checked at construction to be non-null and exportable,
 * so every execute exports that same layer.
 */
package gis.services.shapefile.actions;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.util.Ensure;

public class FeatureLayerShapefileExportAction extends AbstractShapefileExportAction {
  private final FeatureLayer featureLayer;

  public FeatureLayerShapefileExportAction(FeatureLayer featureLayer) {
    super();

    Ensure.ensureArgumentNotNull(featureLayer);
    Ensure.ensureArgumentTrue("feature layer not exportable", featureLayer.isExportable());
    this.featureLayer = featureLayer;
  }

  @Override
  protected FeatureLayer getLayerToExport() {
    return featureLayer;
  }

}
