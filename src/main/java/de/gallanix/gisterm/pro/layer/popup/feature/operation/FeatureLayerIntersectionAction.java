/*
 * Binds the intersection operation to the binary geometry operation action, passing the label,
 * layer and theme model up and returning a new FeatureLayerIntersection.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.map.FeatureLayer;

public class FeatureLayerIntersectionAction extends AbstractFeatureLayerBinaryGeometryOperationAction {

  public FeatureLayerIntersectionAction(final FeatureLayer layer, final IThemeModel themeModel) {
    super("Verschneidung", layer, themeModel);
  }

  @Override
  protected AbstractFeatureLayerGeometryOperation createGeometryOperation() {
    return new FeatureLayerIntersection();
  }
}
