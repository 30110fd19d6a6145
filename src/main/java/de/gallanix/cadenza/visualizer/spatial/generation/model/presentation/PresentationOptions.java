/*
 * Top-level container for the presentation settings of a spatial content. The map, legend,
 * background map and feature info options are created once and changed through their getters; the
 * auto-zoom flag, true by default, has its own setter.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.presentation;

import de.gallanix.cadenza.core.template.precondition.CompositePrecondition;
import de.gallanix.cadenza.core.template.precondition.ITemplatePrecondition;
import de.gallanix.cadenza.visualizer.core.backgroundmap.BackgroundMapOptions;
import de.gallanix.gis.gisterm.map.layer.feature.info.FeatureInfoConfiguration;

import java.io.Serializable;

public final class PresentationOptions implements Serializable {

  private final MapOptions mapOptions = new MapOptions();
  private final LegendOptions legendOptions = new LegendOptions();
  private final BackgroundMapOptions backgroundMapOptions = new BackgroundMapOptions();
  private boolean autoZoomToExtent = true;
  private final FeatureInfoConfiguration featureInfoConfiguration = new FeatureInfoConfiguration();

  public LegendOptions getLegendOptions() {
    return legendOptions;
  }

  public BackgroundMapOptions getBackgroundMapOptions() {
    return backgroundMapOptions;
  }

  public MapOptions getMapOptions() {
    return mapOptions;
  }

  /**
   * Puts the map precondition and then the legend precondition into a new composite; the
   * background map and feature info add no check here. The composite is rebuilt on each call, so
   * it reflects the current labeling names and legend type.
   */
  public ITemplatePrecondition getPrecondition() {
    final CompositePrecondition precondition = new CompositePrecondition();
    precondition.add(mapOptions.getPrecondition());
    precondition.add(legendOptions.getPrecondition());
    return precondition;
  }

  public void setAutoZoomToExtent(boolean autoZoomToExtent) {
    this.autoZoomToExtent = autoZoomToExtent;
  }

  public boolean isAutoZoomToExtent() {
    return autoZoomToExtent;
  }

  public FeatureInfoConfiguration getFeatureInfoConfiguration() {
    return featureInfoConfiguration;
  }

  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof PresentationOptions)) {
      return false;
    }

    final PresentationOptions other = (PresentationOptions) obj;
    // Equal only when the flag and all four nested options objects are equal by their own equals.
    return
      autoZoomToExtent == other.autoZoomToExtent &&
      mapOptions.equals(other.mapOptions) &&
      legendOptions.equals(other.legendOptions) &&
      backgroundMapOptions.equals(other.backgroundMapOptions) &&
      featureInfoConfiguration.equals(other.featureInfoConfiguration);
  }
}
