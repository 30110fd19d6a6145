/*
 * Decides whether a feature layer's features may be edited, using the edit strategy registered for
 * the layer. Subclasses choose which features are checked by supplying their proxy ids.
 */
package de.gallanix.gis.gisterm.pro.edit.enabled;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.ILayerEditManager;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;

public abstract class AbstractFeaturesEditablePredicate implements IPredicate<IFeatureLayer> {

  private final ILayerEditManager editManager;
  private final LayerEditStrategyRegistry editStrategyRegistry;

  public AbstractFeaturesEditablePredicate(ILayerEditManager editManager,
      LayerEditStrategyRegistry editStrategyRegistry) {
    this.editManager = editManager;
    this.editStrategyRegistry = editStrategyRegistry;
  }

  @Override
  public boolean evaluate(IFeatureLayer featureLayer) {
    IFeatureLayerEditStrategy editStrategy = editStrategyRegistry.getEditStrategy(featureLayer);
    // A layer that has no registered edit strategy cannot be edited at all.
    if (editStrategy == null) {
      return false;
    }
    // Without session management there is nothing to check per feature, so the layer counts as
    // editable.
    if (!editStrategy.supportsSessionManagement()) {
      return true;
    }
    IFeatureProxyId[] featureProxyIds = getFeatureProxyIds(featureLayer);
    // A null edit manager makes session-managed layers uneditable. The feature ids are still
    // fetched before this check.
    if (editManager != null && editManager.featuresEditable(featureLayer.getIdentifier(), featureProxyIds)) {
      return true;
    }
    return false;
  }

  protected abstract IFeatureProxyId[] getFeatureProxyIds(IFeatureLayer featureLayer);
}
