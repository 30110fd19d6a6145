/*
 * Applies a stored FeatureInfoConfiguration to a layer's configuration by calling adaptTo on the
 * target, with the stored configuration as the source.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.featureinfo;

import de.gallanix.gis.gisterm.map.layer.feature.info.FeatureInfoConfiguration;

import net.gallanix.commons.core.util.Ensure;

public class FeatureInfoOptionsConverter {

  private final FeatureInfoConfiguration configuration;

  public FeatureInfoOptionsConverter(FeatureInfoConfiguration configuration) {
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
  }

  /**
   * The argument is the target that gets changed, and the configuration held here is only read.
   */
  public void convertTo(FeatureInfoConfiguration featureInfoConfiguration) {
    featureInfoConfiguration.adaptTo(configuration);
  }
}
