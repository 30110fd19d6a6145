/*
 * Splits the painting of a drawn point symbol into a fill step and an outline step, both supplied
 * by subclasses. A filled symbol is filled in the paint the superclass has set. If its border is
 * enabled with a positive line width, it is then outlined in the border colour. An unfilled symbol
 * is only outlined, in the current paint.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.render.layer.ISupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Color;

public abstract class AbstractPaintedGeometryPointSignatureRenderer extends
    AbstractPaintedPointSignatureRenderer {

  public AbstractPaintedGeometryPointSignatureRenderer(
      PointSketchGraphicsProperties graphicsProperties,
      double size,
      ISupportingPointRenderingStrategy supportingPointRenderingStrategy,
      Color selectionColor) {
    super(graphicsProperties, size, supportingPointRenderingStrategy, selectionColor);
  }

  protected abstract void fillPaintedSignature(
      IWorldGraphics graphics,
      Point coordinate,
      int pixelSize);

  protected abstract void drawPaintedSignature(
      IWorldGraphics graphics,
      Point coordinate,
      int pixelSize);

  @Override
  protected final void paintPaintedSignature(
      IWorldGraphics g,
      Point point,
      int pixelSize) {
    if (getGraphicsProperties().isFilled()) {
      fillPaintedSignature(g, point, pixelSize);
      if (isBorderPainted()) {
        // The configured stroke is set only around the outline and reset afterwards, so its width
        // does not carry over into later drawing.
        setStroke(g);
        g.setPaint(getGraphicsProperties().getBorderColor());
        drawPaintedSignature(g, point, pixelSize);
        resetStroke(g);
      }
    }
    else {
      // An unfilled symbol is outlined in the selection or foreground paint rather than the border
      // colour, and isBorderPainted is not consulted on this path.
      setStroke(g);
      drawPaintedSignature(g, point, pixelSize);
      resetStroke(g);
    }
  }

  /**
   * Example: with the border flag on but a line width of 0 this returns false, so a filled symbol
   * gets no outline.
   */
  protected final boolean isBorderPainted() {
    return getGraphicsProperties().isBorderPainted()
        && getGraphicsProperties().getLineWidth() > 0;
  }
}
