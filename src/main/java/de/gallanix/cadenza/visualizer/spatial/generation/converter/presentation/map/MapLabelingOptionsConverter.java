/*
 * Copies the labeling settings of a MapLabelingOptions onto a feature label configuration. The
 * constructor stores the options, and each convertTo call writes them onto the configuration it is
 * given.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.presentation.map;

import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.MapLabelingOptions;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelConfiguration;

import net.gallanix.commons.core.util.Ensure;

public class MapLabelingOptionsConverter {

  private final MapLabelingOptions options;

  public MapLabelingOptionsConverter(MapLabelingOptions options) {
    Ensure.ensureArgumentNotNull(options);
    this.options = options;
  }

  public void convertTo(IFeatureLabelConfiguration labelConfiguration) {
    // The single label attribute is wrapped in a one-element array, replacing any default label
    // attributes already set.
    labelConfiguration.setDefaultLablesForAttributes(new String[] { options.getLabelAttributeName() });
    // The tooltip attribute is written only when one is specified, so an unset value leaves the
    // configuration's tooltip attribute as it was.
    if (options.isMapTipAttributeNameSpecified()) {
      labelConfiguration.setToolTipAttributeName(options.getMapTipAttributeName());
    }
    labelConfiguration.setLabelMode(options.getLabelMode());
    labelConfiguration.setBackgroundColor(options.getBackgroundColor());
    labelConfiguration.setOutlineEnabled(options.isBackgroundVisible());
  }
}
