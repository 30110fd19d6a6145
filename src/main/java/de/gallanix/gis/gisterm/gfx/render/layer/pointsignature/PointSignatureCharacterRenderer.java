/*
 * Draws one font character as a point signature, centred on the point and optionally rotated.
 * initialize must run before painting: it picks a font sized for the output resolution, measures
 * the glyph, and turns the glyph-bounds centre into world offsets (dx, dy). paintPaintedSignature
 * and getBoundingBox then both add those offsets to the point. Painting rotates around the point,
 * draws the character and rotates back, and a debug flag overlays the measured metrics.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.ISupportingPointRenderingStrategy;
import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.metrics.CharactersignatureMetrics;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.GraphicsContext;
import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.Transformation;
import gis.gisterm.gcore.WorldBox;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Renderer für Zeichensignaturen.
 */
public class PointSignatureCharacterRenderer extends AbstractPaintedPointSignatureRenderer {

  /**
   * When true, each paint also draws the metric boxes and lines from paintMetrics on top of the
   * character.
   */
  private boolean isDebugMetrics = false;

  private final char character;
  private final Font font;
  /**
   * Rotation converted from degrees to radians, e.g. a character angle of 90 becomes 2π·90/360 =
   * π/2.
   */
  private final double markerAngle;

  /**
   * Font actually drawn, set in initialize: either font itself or a copy resized for the output
   * DPI.
   */
  private Font renderingFont;

  /**
   * World-space offsets from the point to the drawing origin, set in initialize and used by
   * painting, paintMetrics and getBoundingBox alike.
   */
  private double dx;
  private double dy;
  /**
   * Checked by paintPaintedSignature, which refuses to draw until initialize has set the offsets
   * and font.
   */
  private boolean initialized = false;

  /**
   * Null until initialize runs; getBoundingBox uses the null case to fall back to the superclass
   * box.
   */
  private CharactersignatureMetrics metrics;

  public PointSignatureCharacterRenderer(
      PointSketchGraphicsProperties graphicsProperties,
      double diameter,
      ISupportingPointRenderingStrategy supportingPointRenderingStrategy) {
    // Uses the global selection colour from GraphicsContext.
    this(graphicsProperties, diameter, supportingPointRenderingStrategy, GraphicsContext.getSelectionColor());
  }

  public PointSignatureCharacterRenderer(
      PointSketchGraphicsProperties graphicsProperties,
      double diameter,
      ISupportingPointRenderingStrategy supportingPointRenderingStrategy,
      Color selectionColor) {
    super(graphicsProperties, diameter, supportingPointRenderingStrategy, selectionColor);
    character = graphicsProperties.getCharacter();
    font = graphicsProperties.getFont();
    markerAngle = 2 * Math.PI * graphicsProperties.getCharacterAngle() / 360.0;
  }

  @Override
  public void initialize(IWorldGraphics worldGraphics) {
    // Font size is scaled by output DPI over screen DPI so the character keeps its physical size,
    // e.g. ratio 2 turns size 12 into 24; the int cast drops fractions, so 11 at ratio 1.5 gives
    // 16.
    if (worldGraphics.getResolution().getDpi() != ImageResolution.SCREEN.getDpi()) {
      double dpiRatio = (double)worldGraphics.getResolution().getDpi() / ImageResolution.SCREEN.getDpi();
      int scaledFontSize = (int)(font.getSize()*dpiRatio);
      renderingFont = new Font(font.getName(), font.getStyle(), scaledFontSize);
    }
    else {
      renderingFont = font;
    }
    // Metrics are measured with the rendering font, so they are in output pixels.
    metrics = CharactersignatureMetrics.createMetrics(renderingFont, character, worldGraphics.getFontRenderContext());
    // da wir die Stringmetriken in Screenbezugsystem umrechnen, brauchen
    // wir auch eine Transformation ins Screenbezugsystem.
    final DeviceTransformation t = worldGraphics.getDeviceTransformation();
    // The glyph-bounds centre is converted from device pixels to world units. The x value is
    // negated and the y value is not, so that adding both to the point lands the glyph centre, not
    // the drawing origin, on the point.
    dx = -t.rescaleDoubleX(metrics.getGlyphBoundsCenterX());
    dy = t.rescaleDoubleY(metrics.getGlyphBoundsCenterY());
    initialized = true;
  }

  @Override
  protected void paintPaintedSignature(IWorldGraphics g, Point point, int size) {
    if (!initialized) {
      throw new IllegalStateException("Renderer is not initialized"); //$NON-NLS-1$
    }

    // Rotation pivots on the point itself so the character turns in place; a zero angle skips both
    // rotations.
    if (markerAngle != 0.0) {
      rotate(g, markerAngle, point);
    }

    g.setFont(renderingFont);
    g.drawString(String.valueOf(character), point.getX()+dx, point.getY()+dy);

    if (isDebugMetrics) {
      paintMetrics(g, point);
    }

    // Undoes the earlier rotation with the negated angle so later drawing on the same graphics is
    // not rotated.
    if (markerAngle != 0.0) {
      rotate(g, -markerAngle, point);
    }
  }

  /**
   * Works in device pixels from the transformed drawing origin: green box above it for the ascent,
   * pink box below for the descent, a yellow line at strike-through offset plus descent, and a
   * cyan box for the total glyph bounds.
   */
  private void paintMetrics(IWorldGraphics g, Point point) {
    final double x = point.getX() + dx;
    final double y = point.getY() + dy;

    final Color previousColor = g.getColor();

    final DeviceTransformation t = g.getDeviceTransformation();
    Graphics2D graphics2D = g.getGraphics();

    // Ascent
    g.setColor(Color.GREEN.darker());
    graphics2D.drawRect(t.transformX(x),
        t.transformY(y) - (int)metrics.getAscent(),
        (int)metrics.getCharacterWidth(),
        (int)metrics.getAscent());

    // Descent
    g.setColor(Color.PINK.darker());
    graphics2D.drawRect(t.transformX(x),
        t.transformY(y),
        (int)metrics.getCharacterWidth(),
        (int)metrics.getDescent());


    // StrikeThroughOffset und CharacterWidth (sollte normalwerweise der gelben
    // Linie entsprechen)
    g.setColor(Color.YELLOW.darker());
    final int x1 = t.transformX(x) - 3;
    // The yellow line overhangs the character by 3 pixels on each side, e.g. width 10 spans from
    // x1 to x1 + 16.
    final int x2 = (int)(x1 + metrics.getCharacterWidth() + 6.0);
    final int lineY = t.transformY(y) + (int)(metrics.getStrikeThroughOffset() + metrics.getDescent());

    graphics2D.drawLine(x1, lineY, x2, lineY);

    // Bounds
    g.setColor(Color.cyan);
    Rectangle2D renderGlyphBounds = metrics.getTotalGlyphBounds();
    graphics2D.drawRect((int)(t.transformX(x) + renderGlyphBounds.getMinX()),
        t.transformY(y) + (int)renderGlyphBounds.getMinY(),
        (int)renderGlyphBounds.getWidth(),
        (int)renderGlyphBounds.getHeight()
    );

    // alte Foreground zurückschreiben
    g.setColor(previousColor);
  }

  private void rotate(IWorldGraphics g, double angle, Point point) {
    g.rotate(angle, point.getX(), point.getY());
  }

  /**
   * Switches the metrics overlay on or off for subsequent paints.
   */
  public void setDebugMetrics(boolean isDebugMetrics) {
    this.isDebugMetrics = isDebugMetrics;
  }

  /*
   * overwritten to return the correct bounding box including the string-metrices.
   * This is pretty exact, as long as the dpi of the render-image is the same as
   * the screen's dpi. If not, the text is scaled appropriately to compensate
   * but there may be offsets due to rounding of font size.
   */
  @Override
  public IWorldBox getBoundingBox(Transformation t, ImageResolution resolution, Point coordinate) {
    // not initialized yet: use the default implementation
    if (metrics==null) {
      return super.getBoundingBox(t, resolution, coordinate);
    }
    Rectangle2D renderGlyphBounds = metrics.getTotalGlyphBounds();
    // Glyph bounds are relative to the drawing origin in display pixels, so they are added to the
    // transformed origin (point plus offset) to get the upper-left corner in display coordinates.
    double displayX = renderGlyphBounds.getX() + t.transformDoubleX(coordinate.getX() + dx);
    double displayY = renderGlyphBounds.getY() + t.transformDoubleY(coordinate.getY() + dy);
    double displayHeight = renderGlyphBounds.getHeight();
    double displayWidth = renderGlyphBounds.getWidth();
    double ulx = t.retransformDoubleX(displayX);
    double uly = t.retransformDoubleY(displayY);
    // Width and height are converted to world units; the lower-right y lies below the upper-left y
    // by the rescaled height.
    double lrx = ulx + t.rescaleDoubleX(displayWidth);
    double lry = uly - t.rescaleDoubleY((int)displayHeight);
    return new WorldBox(ulx, uly, lrx, lry);
  }
}
