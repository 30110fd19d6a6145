/*
 * Binds the union operation to the binary geometry operation action with the label "Vereinigung"
 * and returns a new FeatureLayerUnion.
 */
package de.gallanix.gisterm.pro.layer.popup.feature.operation;

import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.map.FeatureLayer;

public class FeatureLayerUnionAction extends AbstractFeatureLayerBinaryGeometryOperationAction {

  public FeatureLayerUnionAction(final FeatureLayer layer, final IThemeModel themeModel) {
    super("Vereinigung", layer, themeModel);
  }
  
  @Override
  protected AbstractFeatureLayerGeometryOperation createGeometryOperation() {
    return new FeatureLayerUnion();
  }
}
