/*
 * Derives classification render settings for one feature layer from optional legend map
 * properties, which may be null.
 */
package gis.gisterm.map.featurelayer;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.legend.ILegendMapProperties;

public class FeatureLayerClassificationRenderProperties implements
    IFeatureLayerClassificationRenderProperties {
  private final FeatureLayer featureLayer;
  private final ILegendMapProperties legendProperties;

  public FeatureLayerClassificationRenderProperties(FeatureLayer featureLayer,
      ILegendMapProperties legendProperties) {
    this.featureLayer = featureLayer;
    this.legendProperties = legendProperties;
  }

  @Override
  public boolean isCountClassifiedFeaturesSupported() {
    // Null legend properties count as world-box sensitive, so counting then depends only on the
    // layer's own support.
    boolean isWorldBoxSensitive = legendProperties == null
        || legendProperties.isWorldBoxSensitive();
    return isWorldBoxSensitive && featureLayer.isCountClassifiedFeaturesSupported();
  }

  @Override
  public IWorldBox getWorldBox() {
    // A null result means the renderer applies no world box filter.
    return legendProperties == null ? null : legendProperties.getWorldBox();
  }

  @Override
  public boolean isPrintEmptyUnclassifiedClass() {
    // This is true only when legend properties are present and are not world-box sensitive, so
    // null properties give false.
    return legendProperties != null && !legendProperties.isWorldBoxSensitive();
  }
}
