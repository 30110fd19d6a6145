/*
 * Paints a triangle point signature by handing one TriangleSignature shape to the world graphics
 * fill and draw calls. Instead of the exact triangle extent, its bounding box is a centred square
 * large enough for the triangle plus its outline.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.ISupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.signature.IPolygonShapeSignature;
import de.gallanix.gis.gisterm.gfx.signature.TriangleSignature;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.Transformation;

import java.awt.Color;

/**
 * Renderer für Dreiecke als Signaturen
 *
 */
public class PointSignatureTriangleRenderer extends AbstractPaintedGeometryPointSignatureRenderer {

  /**
   * One shape instance, reused for every fill and draw of this renderer.
   */
  private final IPolygonShapeSignature signature = new TriangleSignature();

  public PointSignatureTriangleRenderer(
      PointSketchGraphicsProperties graphicsProperties,
      ISupportingPointRenderingStrategy supportingPointRenderingStrategy, Color selectionColor) {
    // Takes the size from the properties' signature size.
    this(graphicsProperties, graphicsProperties.getSignatureSize(),
        supportingPointRenderingStrategy, selectionColor);
  }

  @Deprecated
  public PointSignatureTriangleRenderer(
      PointSketchGraphicsProperties graphicsProperties,
      double diameter,
      ISupportingPointRenderingStrategy supportingPointRenderingStrategy, Color selectionColor) {
    super(graphicsProperties, diameter, supportingPointRenderingStrategy, selectionColor);
  }

  @Override
  public void initialize(IWorldGraphics worldGraphics) {
  }

  @Override
  protected void fillPaintedSignature(IWorldGraphics g, Point point, int size) {
    g.fillSignature(signature, point, size);
  }

  @Override
  protected void drawPaintedSignature(IWorldGraphics g, Point point, int size) {
    g.drawSignature(signature, point, size);
  }

  @Override
  public IWorldBox getBoundingBox(Transformation t, ImageResolution resolution, Point coordinate) {
    final int size = getGraphicsProperties().getSignatureSize();
    final int lineWidth = getGraphicsProperties().getLineWidth();
    // sqrt(1/3)·size equals the circumradius of an equilateral triangle with side size; adding the
    // line width and doubling gives the box side, e.g. size 30 and line width 2 give 2·(17.32 + 2)
    // ≈ 38.6.
    final double diameter = 2 * (Math.sqrt(1 / 3.0) * size + lineWidth);
    // The side is handed to the inherited helper, which builds the square around the coordinate
    // for the given transformation and resolution.
    return createCenteredSquareBoundingBox(t, resolution, coordinate, diameter, 0);
  }
}
