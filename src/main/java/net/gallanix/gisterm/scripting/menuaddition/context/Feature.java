/*
 * Exposes one feature of a feature layer to scripts by keeping only the layer and the feature's
 * id. Each attribute read looks the proxy up again in the layer's current proxy set, then asks it
 * for the named value.
 */
package net.gallanix.gisterm.scripting.menuaddition.context;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

public class Feature implements IFeature{

  private final IFeatureLayer featureLayer;
  private final IFeatureProxyId id;

  public Feature(IFeatureLayer featureLayer, IFeatureProxyId id) {
    this.featureLayer = featureLayer;
    this.id = id;
  }

  @Override
  public Object getAttributeValue(String attributeName){
    IFeatureProxy featureProxy = featureLayer.getFeatureProxySet().getFeatureProxy(id);
    return featureProxy.getAttributeValue(attributeName);
  }
}
