/*
 * Selection change event that carries its source and the adjusting flag; equality also requires
 * the other object to be a FeatureSelectionEvent.
 */
package de.gallanix.gis.gisterm.map.layer.selection;

import de.gallanix.gis.gisterm.map.layer.AbstractFeatureEvent;

public class FeatureSelectionEvent extends AbstractFeatureEvent {

  public FeatureSelectionEvent(Object source, boolean isAdjusting) {
    super(source, isAdjusting);
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof FeatureSelectionEvent && super.equals(obj);
  }

}
