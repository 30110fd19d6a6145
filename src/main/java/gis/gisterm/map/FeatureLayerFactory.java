/*
 * Creates feature layers, either empty or from a feature proxy set with a legend text and,
 * optionally, a legend renderable.
 */
package gis.gisterm.map;

import gis.gisterm.gcore.ILegendRenderable;

import java.io.Serializable;

public interface FeatureLayerFactory extends Serializable {

  public FeatureLayer newFeatureLayer();

  public FeatureLayer newFeatureLayer(FeatureProxySet featureProxySet, String legendText);

  public FeatureLayer newFeatureLayer(FeatureProxySet featureProxySet, String legendText,
      ILegendRenderable legendRenderable);
}
