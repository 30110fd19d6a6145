/*
 * Holds a positive print scale that starts at a fixed default and can be changed later. It fires a
 * change event only when a new valid value differs from the current one.
 */
package de.gallanix.gisterm.pro.print.model;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

public class ScaleSelectionModel extends AbstractChangeableModel {

  private final double defaultScale;
  private double scale;

  public ScaleSelectionModel(double defaultScale) {
    Ensure.ensureArgumentTrue(
        "Defaultscale must be greater than 0.0.", defaultScale > 0.0); //$NON-NLS-1$

    this.defaultScale = defaultScale;
    this.scale = defaultScale;
  }

  public double getDefaultScale() {
    return defaultScale;
  }

  public double getScale() {
    return scale;
  }

  public void setScale(double scale) {
    Ensure.ensureArgumentTrue("Scale must be greater than 0.0.", scale > 0.0); //$NON-NLS-1$
    // An equal value returns here, so setting the current scale again fires no change event.
    if (this.scale == scale) {
      return;
    }
    this.scale = scale;
    fireChangeEvent();
  }
}
