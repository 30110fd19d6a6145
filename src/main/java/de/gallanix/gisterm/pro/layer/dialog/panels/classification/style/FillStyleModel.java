/*
 * Holds one fill style and notifies listeners when it changes. It defaults to SOLID.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

public class FillStyleModel extends AbstractChangeableModel {

  private FillStyle fillStyle;

  public FillStyleModel() {
    this(FillStyle.SOLID);
  }

  public FillStyleModel(FillStyle fillStyle) {
    // Unlike the setter, this does not reject null.
    this.fillStyle = fillStyle;
  }

  public FillStyle getFillStyle() {
    return fillStyle;
  }

  public void setFillStyle(FillStyle fillStyle) {
    Ensure.ensureArgumentNotNull(fillStyle);
    // Identity check: setting the current style again fires no change event.
    if (this.fillStyle == fillStyle) {
      return;
    }
    this.fillStyle = fillStyle;
    fireChangeEvent();
  }
}
