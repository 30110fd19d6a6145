/*
 * Builds a standalone FeatureLayer with no features, a legend created from a null argument, a new
 * data provider, an empty attribute list and an inline configuration.
 */
package gis.services.debug.modules;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.EmptyLayerAttributeList;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featurelayer.configuration.IFeatureLayerConfiguration;
import gis.gisterm.map.layer.datasource.FeatureLayerDataProvider;
import gis.gisterm.map.legend.StandardLegendFactory;

public class PlatformlessFeatureLayerFactory {

  public FeatureLayer createFeatureLayer() {
    return new FeatureLayer(//
        new FeatureProxySet(), //
        "Platformless Feature Layer", //
        StandardLegendFactory.createLegendLayer(null), //
        new FeatureLayerDataProvider(), //
        new IFeatureLayerConfiguration() {
          // Labels start unscaled, and getNullValueDisplayText supplies the fixed text shown for
          // null attribute values.
          public boolean isScaleLabelsByDefaultEnabled() {
            return false;
          }

          public String getNullValueDisplayText() {
            return "Nix";
          }
        }, //
        new EmptyLayerAttributeList());
  }
}
