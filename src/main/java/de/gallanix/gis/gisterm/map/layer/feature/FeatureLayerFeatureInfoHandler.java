/*
 * Answers a feature info request for a feature layer. It asks the layer's selection strategy for
 * the visible proxies inside the request's search box, capped at the request's maximum result
 * count. Each proxy is wrapped in a feature info object, and all of them share one selection
 * record holding the theme layer id and the layer.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoRequest;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

import gis.gisterm.gcore.display.algorithm.IFeatureProxyFeatureInfoResult;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featureview.model.IFeatureInfoObject;

public class FeatureLayerFeatureInfoHandler extends AbstractFeatureInfoHandler {

  public FeatureLayerFeatureInfoHandler(FeatureLayer featureLayer) {
    super(featureLayer);
  }

  @Override
  public IFeatureProxyFeatureInfoResult createFeatureInfoResult(
      IFeatureInfoRequest request,
      ThemeLayerId themeLayerId) {
    // The search box is turned into a geometry because the selection strategy picks by geometry.
    IFeatureProxy[] featureProxies =
        getLayer().getObjectSelectionStrategy().getVisiblePickedFeatureProxies(
            WorldBoxUtilities.asGeometry(request.getSearchBox()),
            request.getMaxResultCount());
    IFeatureInfoObject[] featureInfoObjects = new IFeatureInfoObject[featureProxies.length];
    if (featureInfoObjects.length == 0) {
      // With no hits the method returns null rather than an empty result, so callers must check
      // for null.
      return null;
    }
    // Built once and shared by every info object of this result.
    FeatureLayerSelection featureLayerSelection = new FeatureLayerSelection(themeLayerId, getFeatureLayer());
    for (int i = 0; i < featureInfoObjects.length; i++) {
      featureInfoObjects[i] =
          new FeatureLayerFeatureInfoObject(
              request.getSrsProvider(),
              featureProxies[i],
              featureLayerSelection,
              request.getDisplayContext());
    }
    return new FeatureProxyFeatureInfoResult(featureInfoObjects);
  }

  private FeatureLayer getFeatureLayer() {
    // This cast holds because the constructor only accepts a FeatureLayer.
    return (FeatureLayer) super.getLayer();
  }
}
