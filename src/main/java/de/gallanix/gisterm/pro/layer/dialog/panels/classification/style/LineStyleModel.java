/*
 * Holds one line style, SOLID by default, and tells listeners only when a different, non-null
 * style is set.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.style;

import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

public class LineStyleModel extends AbstractChangeableModel {

  private LineStyle lineStyle;

  public LineStyleModel() {
    this(LineStyle.SOLID);
  }

  /**
   * Unlike setLineStyle, this constructor does not check its argument.
   */
  public LineStyleModel(LineStyle lineStyle) {
    this.lineStyle = lineStyle;
  }

  public LineStyle getLineStyle() {
    return lineStyle;
  }

  /**
   * Null is rejected. Setting the same style fires no event.
   */
  public void setLineStyle(LineStyle lineStyle) {
    Ensure.ensureArgumentNotNull(lineStyle);
    if (this.lineStyle == lineStyle) {
      return;
    }
    this.lineStyle = lineStyle;
    fireChangeEvent();
  }
}
