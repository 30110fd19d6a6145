/*
 * Holds a FeatureInfo configuration read from saved options and, when applied, makes the feature
 * layer's own configuration adapt to it. Construction rejects a null configuration, and applying
 * it to a layer that is not an IFeatureLayer throws ClassCastException.
 */
package gis.services.persistence.dom.featureinfo;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.info.FeatureInfoConfiguration;

import gis.gisterm.map.layer.IMapLayer;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;

import net.gallanix.commons.core.util.Ensure;

/**
 * Setzt die Konfiguration für den FeatureInfo Dialog in einem Layer.
 */
public class FeatureInfoAdoptionStrategy implements ILayerAdaptionStrategy {

  private final FeatureInfoConfiguration configuration;

  public FeatureInfoAdoptionStrategy(FeatureInfoConfiguration configuration) {
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
  }

  @Override
  public void applyTo(IMapLayer layer) {
    IFeatureLayer featureLayer = (IFeatureLayer) layer;
    featureLayer.getFeatureInfoConfiguration().adaptTo(configuration);
  }
}
