/*
 * Decides editability for the features picked in a feature view. For a given layer it collects the
 * ids of those proxies in the layer's proxy set whose geometry is the very object held by the
 * view's current feature info data, and supplies them as the base predicate's ids for that layer.
 */
package de.gallanix.gis.gisterm.pro.edit.featureview;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureInfoData;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.pro.edit.enabled.AbstractFeaturesEditablePredicate;
import de.gallanix.gis.gisterm.pro.edit.layer.ILayerEditManager;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;

import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featureview.IFeatureViewContext;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.gis.map.layer.feature.id.IFeatureProxyId;

public class PickedFeaturesEditablePredicate extends AbstractFeaturesEditablePredicate {

  private final IFeatureViewContext context;

  public PickedFeaturesEditablePredicate(ILayerEditManager layerEditManager, LayerEditStrategyRegistry editStrategyRegistry, IFeatureViewContext context) {
    super(layerEditManager, editStrategyRegistry);
    this.context = context;
  }

  @Override
  protected IFeatureProxyId[] getFeatureProxyIds(IFeatureLayer featureLayer) {
    // The picked geometry is looked up through the view's item model on each call, and every proxy
    // of the layer is then compared against it.
    IFeatureInfoData featureInfoData = context.getItemModel().getFeatureInfoItem().getFeatureInfoData();
    FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();
    List<IFeatureProxyId> featureProxyIds = new ArrayList<IFeatureProxyId>();
    for (IFeatureProxy featureProxy : featureProxySet) {
      // Matches by reference identity, not geometric equality, so a proxy whose geometry is an
      // equal but separate object is not picked; with no match the result is an empty array.
      if (featureInfoData.getGeometry() == featureProxy.getGeometry()) {
        featureProxyIds.add(featureProxy.getId());
      }
    }
    return featureProxyIds.toArray(new FeatureProxyId[featureProxyIds.size()]);
  }
}
