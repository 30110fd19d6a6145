/*
 * A fluent builder for a FeatureLayer. Each setter returns a builder so calls can be chained, and
 * buildFeatureLayer produces the layer from the values set so far.
 */
package gis.gisterm.map.featurelayer;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;

import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;

public interface IFeatureLayerBuilder {

  IFeatureLayerBuilder setLayerName(String name);

  IFeatureLayerBuilder setFeatureProxySet(FeatureProxySet featureProxySet);

  IFeatureLayerBuilder setAttributes(ILayerAttributeList attributeList);

  IFeatureLayerBuilder setLegendRenderable(ILegendRenderable legendRenderable);

  IFeatureLayerBuilder setDataProvider(IFeatureLayerDataProvider dataProvider);

  FeatureLayer buildFeatureLayer();

}
