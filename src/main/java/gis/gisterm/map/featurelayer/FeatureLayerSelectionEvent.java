/*
 * Selection change event for a feature layer that carries the selectable source and whether the
 * change is still adjusting.
 */
package gis.gisterm.map.featurelayer;

import de.gallanix.gis.gisterm.map.layer.AbstractFeatureEvent;

public class FeatureLayerSelectionEvent extends AbstractFeatureEvent{

  public FeatureLayerSelectionEvent(IFeatureSelectable source, boolean isAdjusting) {
    super(source, isAdjusting);
  }
}
