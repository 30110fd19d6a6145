/*
 * Paints a diamond point signature by handing one DiamondSignature shape to the world graphics
 * fill and draw calls. Its bounding box is computed directly. The diamond counts as 0.8 times as
 * wide as it is tall, and half the outline width is added on each axis, corrected for the slanted
 * edges. All pixel sizes are scaled from screen DPI to the output DPI before conversion to world
 * units.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.ISupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.signature.DiamondSignature;
import de.gallanix.gis.gisterm.gfx.signature.IPolygonShapeSignature;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.Transformation;
import gis.gisterm.gcore.WorldBox;

import java.awt.Color;

/**
 * Renderer für Diamanten als Signaturen
 */
public class PointSignatureDiamondRenderer
    extends AbstractPaintedGeometryPointSignatureRenderer {

  /**
   * One shape instance, reused for every fill and draw of this renderer.
   */
  private final IPolygonShapeSignature signature = new DiamondSignature();

  public PointSignatureDiamondRenderer(
      PointSketchGraphicsProperties graphicsProperties,
      ISupportingPointRenderingStrategy supportingPointRenderingStrategy, Color selectionColor) {
    // Takes the size from the properties' signature size.
    this(graphicsProperties, graphicsProperties.getSignatureSize(),
        supportingPointRenderingStrategy, selectionColor);
  }

  @Deprecated
  public PointSignatureDiamondRenderer(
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
  public IWorldBox getBoundingBox(Transformation transformation, ImageResolution resolution,
      Point centerCoordinate) {
    final double lineWidth = getGraphicsProperties().getLineWidth();
    // extra extent caused by the outline at the slanted edges of the diamond
    final double dx = (lineWidth / 2) / Math.sin(Math.atan(1.25));
    final double dy = lineWidth / 2 / Math.sin(Math.atan(0.8));
    // An output at twice the screen DPI gives 2, doubling every pixel measure below.
    final double scaleFactor = ((double) resolution.getDpi()) / ImageResolution.SCREEN.getDpi();
    final double size = getGraphicsProperties().getSignatureSize();
    // Example with size 20 and factor 1: width 16 pixels and height 20 pixels, each halved and
    // converted to world units, plus the outline extra; the int cast truncates the scaled size.
    final double halfWorldWidth = (transformation.rescaleDoubleX((int) (size * 0.8 * scaleFactor)) / 2)
        + transformation.rescaleDoubleX(1) * dx * scaleFactor;
    final double halfWorldHeight = (transformation
        .rescaleDoubleY((int) (size * scaleFactor))) / 2
        + transformation.rescaleDoubleY(1) * dy * scaleFactor;
    final double ulx = centerCoordinate.getX() - halfWorldWidth;
    // Upper-left has the larger world y, so half the height is added to the centre y.
    final double uly = centerCoordinate.getY() + halfWorldHeight;
    final double lrx = centerCoordinate.getX() + halfWorldWidth;
    final double lry = centerCoordinate.getY() - halfWorldHeight;
    return new WorldBox(ulx, uly, lrx, lry);
  }
}
