/*
 * Base for point symbols drawn by code at a fixed size. Painting picks the selection colour for
 * selected or second-selected points and the foreground colour otherwise. It then passes the size,
 * truncated to an int, to the subclass hook. The class also computes the world-space square a
 * symbol covers, which serves as its bounding box and, through the superclass, its extent.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.gfx.render.layer.ISupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.Transformation;
import gis.gisterm.gcore.WorldBox;

import java.awt.Color;

public abstract class AbstractPaintedPointSignatureRenderer
    extends
      AbstractPointSignatureRenderer {

  public static final double HIGHLIGHTING_SCALE_FACTOR = 1.75;
  private final double size;
  private final PointSketchGraphicsProperties pointGraphicsProperties;
  private final Color selectionColor;

  public AbstractPaintedPointSignatureRenderer(PointSketchGraphicsProperties graphicsProperties, double size, ISupportingPointRenderingStrategy supportingPointRenderingStrategy, Color selectionColor) {
    super(supportingPointRenderingStrategy, graphicsProperties);
    this.pointGraphicsProperties = graphicsProperties;
    this.size = size;
    this.selectionColor = selectionColor;
  }

  @Override
  protected final void paintSignature(
      IWorldGraphics graphics,
      Point coordinate,
      boolean selected,
      boolean secondSelected) {
    if (selected) {
      graphics.setPaint(selectionColor);
    }
    else if (secondSelected) {
      graphics.setPaint(selectionColor);
    }
    else {
      graphics.setPaint(getGraphicsProperties().getForegroundColor());
    }
    // The double size is truncated, so 7.9 becomes 7 pixels.
    paintPaintedSignature(graphics, coordinate, (int) size);
  }

  protected abstract void paintPaintedSignature(IWorldGraphics graphics, Point coordinate, int pixelSize);

  protected final void setStroke(final IWorldGraphics g) {
    // Stroke width comes from the graphics properties, so outlines and the bounding box margin use
    // the same line width.
    g.setStroke(LineStyle.SOLID, getGraphicsProperties().getLineWidth());
  }

  @Override
  public IWorldBox getBoundingBox(Transformation t, ImageResolution resolution, Point coordinate) {
    return createCenteredSquareBoundingBox(
        t,
        resolution,
        coordinate,
        size,
        this.pointGraphicsProperties.getLineWidth());
  }

  /**
   * Adds the line width and a one-pixel margin to the edge length and scales that pixel width by
   * output dpi relative to screen dpi. It converts the result into world units and centres a
   * square on the point, with the upper y larger than the lower. Example: edge 8, line width 1
   * gives 10 pixels; at twice screen dpi that is 20 pixels, and each half-side is rescale(20)
   * divided by 2.
   */
  protected static IWorldBox createCenteredSquareBoundingBox(
      Transformation transformation,
      ImageResolution resolution,
      Point centerCoordinate,
      double edgeLength,
      int lineWidth) {
    double scaleFactor = resolution.getDpi() / (double) ImageResolution.SCREEN.getDpi();
    double paintWidth = edgeLength + lineWidth + 1d;
    // The scaled pixel width is truncated before rescaling, so 10 × 1.5 becomes 15.
    double halfWorldWidth = transformation.rescaleDoubleX((int) (paintWidth * scaleFactor)) / 2;
    double halfWorldHeight = transformation.rescaleDoubleY((int) (paintWidth * scaleFactor)) / 2;
    double ulx = centerCoordinate.getX() - halfWorldWidth;
    double uly = centerCoordinate.getY() + halfWorldHeight;
    double lrx = centerCoordinate.getX() + halfWorldWidth;
    double lry = centerCoordinate.getY() - halfWorldHeight;
    return new WorldBox(ulx, uly, lrx, lry);
  }
}
