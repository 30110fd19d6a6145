/*
 * Bundles a point signature type, a line style and a fill style that are fixed at construction,
 * and copies all three onto graphics contexts.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.presentation;

import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;

import gis.gisterm.gcore.GraphicsContext;

public class SignatureTypeAggregation {

  private final PointSignatureType pointStyle;
  private final LineStyle lineStyle;
  private final FillStyle fillStyle;

  public SignatureTypeAggregation(
      PointSignatureType pointStyle,
      LineStyle lineStyle,
      FillStyle fillStyle) {
    this.pointStyle = pointStyle;
    this.lineStyle = lineStyle;
    this.fillStyle = fillStyle;
  }

  public PointSignatureType getPointStyle() {
    return pointStyle;
  }

  public LineStyle getLineStyle() {
    return lineStyle;
  }

  public FillStyle getFillStyle() {
    return fillStyle;
  }

  /**
   * Sets the same three styles on every context in the array, in order. An empty array changes
   * nothing, and null styles given to the constructor are passed on unchanged.
   */
  public void applyTo(GraphicsContext[] graphicsContexts) {
    for (int i = 0; i < graphicsContexts.length; i++) {
      graphicsContexts[i].setPointSignatureType(pointStyle);
      graphicsContexts[i].setLineStyle(lineStyle);
      graphicsContexts[i].setFillStyle(fillStyle);
    }
  }
}
