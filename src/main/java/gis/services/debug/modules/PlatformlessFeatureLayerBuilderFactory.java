package gis.services.debug.modules;

import gis.gisterm.map.featurelayer.FeatureLayerBuilder;
import gis.gisterm.map.featurelayer.IFeatureLayerBuilder;
import gis.gisterm.map.featurelayer.IFeatureLayerBuilderFactory;
import gis.gisterm.map.featurelayer.configuration.IFeatureLayerConfiguration;

import java.util.HashMap;

public class PlatformlessFeatureLayerBuilderFactory implements IFeatureLayerBuilderFactory {

  @Override
  public IFeatureLayerBuilder createFeatureLayerBuilder() {
    // Each call creates a new builder over a new inline configuration. Null values display as
    // "Nix", labels are not scaled by default, and default attribute print names are a fresh empty
    // map on every call.
    return new FeatureLayerBuilder(new IFeatureLayerConfiguration() {

      @Override
      public String getNullValueDisplayText() {
        return "Nix";
      }

      @Override
      public boolean isScaleLabelsByDefaultEnabled() {
        return false;
      }

      public HashMap<String, String> getDefaultAttributePrintnames() {
        return new HashMap<String, String>();
      }

    });
  }
}
