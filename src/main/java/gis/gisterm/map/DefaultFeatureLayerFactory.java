/*
 * Default layer factory: each method calls the FeatureLayer constructor with the same arguments,
 * so supplying a different factory changes which layer type is made.
 */
package gis.gisterm.map;

import gis.gisterm.gcore.ILegendRenderable;

public class DefaultFeatureLayerFactory implements FeatureLayerFactory {

    @Override
    public FeatureLayer newFeatureLayer() {
      return new FeatureLayer();
    }

    @Override
    public FeatureLayer newFeatureLayer(FeatureProxySet tree, String label) {
      return new FeatureLayer(tree, label);
    }

    @Override
    public FeatureLayer newFeatureLayer(FeatureProxySet tree, String label, ILegendRenderable legendRenderer) {
      return new FeatureLayer(tree, label, legendRenderer);
    }
  }
