/*
 * Info object for one feature of a feature layer that reads its data from the layer again each
 * time it is asked. It keeps the feature's id and the last proxy it has seen.
 * getUpToDateFeatureInfoData looks the id up in the layer's current proxy set and replaces the
 * remembered proxy when it is found. The shown data therefore follows later changes, and if the
 * feature has left the set, its last known state is shown instead.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featureview.model.AbstractGisTermFeatureInfoObject;

public class FeatureLayerFeatureInfoObject extends AbstractGisTermFeatureInfoObject {

  private final IFeatureProxyId id;
  /**
   * The only field that changes; it starts as the proxy passed to the constructor.
   */
  private IFeatureProxy lastKnownFeatureProxy;
  private final ThemeLayerId themeLayerId;

  public FeatureLayerFeatureInfoObject(
      ISrsProvider srsProvider,
      IFeatureProxy featureProxy,
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IMapDisplayContext displayContext) {
    super(srsProvider, featureLayerSelection.getFeatureLayer(), featureProxy.getId(), displayContext);

    themeLayerId = featureLayerSelection.getThemeLayerId();
    // The id is kept apart from the proxy so that lookups can find a newer proxy for the same
    // feature.
    id = featureProxy.getId();
    lastKnownFeatureProxy = featureProxy;
  }

  private FeatureLayer getFeatureLayer() {
    return (FeatureLayer) getParentLayer();
  }

  @Override
  public ThemeLayerId getThemeLayerId() {
    return themeLayerId;
  }

  @Override
  public GeometryType getGeometryType() {
    return getParentLayer().getGeometryType();
  }

  @Override
  protected final IFeatureInfoData getUpToDateFeatureInfoData() {
    updateLastKnownFeatureProxy();
    // Built anew on each call with the layer's current attribute configuration, so configuration
    // changes are picked up too.
    return new FeatureProxyFeatureInfoData(lastKnownFeatureProxy, getFeatureLayer().getAttributeConfiguration());
  }

  private void updateLastKnownFeatureProxy() {
    IFeatureProxy featureProxy = getFeatureLayer().getFeatureProxySet().getFeatureProxy(id);
    // An id missing from the set keeps the old proxy instead of failing or returning null.
    if (featureProxy != null) {
      lastKnownFeatureProxy = featureProxy;
    }
  }

  @Override
  public Geometry getAdditionalHighlightGeometry() {
    // Uses the layer's explosion point for this feature's id as an extra highlight.
    return FeatureLayerUtilities.getExplosionPoint((FeatureLayer) getParentLayer(), id);
  }
}
