/*
 * Applies the editability check to the features currently selected in the layer. The selection
 * model's selected proxy ids go to the edit manager when the layer's strategy uses session
 * management.
 */
package de.gallanix.gis.gisterm.pro.edit.enabled;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.edit.layer.ILayerEditManager;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;

import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;

public class SelectedFeaturesEditablePredicate extends AbstractFeaturesEditablePredicate {

  public SelectedFeaturesEditablePredicate(ILayerEditManager editManager,
      LayerEditStrategyRegistry editStrategyRegistry) {
    super(editManager, editStrategyRegistry);
  }

  @Override
  protected IFeatureProxyId[] getFeatureProxyIds(IFeatureLayer featureLayer) {
    return featureLayer.getSelectionModel()
        .getSelectedFeatureProxyIds();
  }
}
