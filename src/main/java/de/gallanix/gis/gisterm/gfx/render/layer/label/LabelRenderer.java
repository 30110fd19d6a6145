/*
 * Lays out one feature label in world coordinates and passes the finished geometry to a rendering
 * handler. The constructor fixes fonts, anchor and rotation source in a TextBoxFontSetup. render
 * then gets an angle from the rotation provider, sizes the text box, rotates it around the label
 * position and shifts it by the anchor and caller offsets. It calls the handler for the outline,
 * the optional connecting line and the text, in that order. The same handler instance receives all
 * three calls for one label, so it can keep state between them.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.label;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.lib.gui.java2d.DoubleDimension;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.WorldDimension;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

import net.gallanix.commons.core.util.Ensure;

public class LabelRenderer {

  private static final Color BLUE = new Color(0, 0, 255, 128);
  private static final Color RED = new Color(255, 0, 0, 128);
  private static final Color GREEN = new Color(0, 255, 0, 128);

  private final TextBoxFontSetup fontMetrics;
  private final IWorldGraphics worldGraphics;
  private final IFeatureLabelRotationProvider rotationStrategy;
  /**
   * Global switch shared by every instance. When true, render also draws the label position, the
   * unrotated box and both outlines onto the same graphics.
   */
  public static boolean debugDrawing = false;

  /**
   * Fonts are derived once, here, from the graphics' current scale and resolution. A later change
   * of scale on that graphics is not reflected in this renderer.
   */
  public LabelRenderer(
      IWorldGraphics worldGraphics,
      boolean scaled,
      Font[] originalFonts,
      double fontReferenceScale,
      Anchor anchor,
      IFeatureLabelRotationProvider rotationStrategy) {
    Ensure.ensureArgumentNotNull(worldGraphics);
    Ensure.ensureArgumentNotNull(originalFonts);
    Ensure.ensureArgumentArrayContentsNotNull(originalFonts);
    Ensure.ensureArgumentNotNull(anchor);
    Ensure.ensureArgumentNotNull(rotationStrategy);
    this.rotationStrategy = rotationStrategy;
    this.worldGraphics = worldGraphics;
    fontMetrics = new TextBoxFontSetup(originalFonts, worldGraphics, anchor, scaled, fontReferenceScale);
  }

  public void render(IFeatureLabelRenderingHandler handler, IFeatureProxy feature, Point labelPosition,
      WorldOffset offset, Geometry relatedGeometry, String[] labelTexts) {

    Ensure.ensureArgumentNotNull(handler);
    Ensure.ensureArgumentNotNull(labelPosition);
    Ensure.ensureArgumentNotNull(offset);
    Ensure.ensureArgumentNotNull(labelTexts);
    drawDebug(RED, labelPosition);
    double alpha = rotationStrategy.getRotationAngle(feature, labelPosition, relatedGeometry);
    double theta = Math.toRadians(alpha);
    // Angles strictly between 90 and 270 degrees would show the text upside down, so they are
    // turned by a further 180 degrees. For example, alpha 200 becomes (200 + 180) % 360 = 20
    // degrees.
    boolean drawUpsideDown = theta > Math.PI / 2 && theta < 3 * Math.PI / 2;
    if (drawUpsideDown) {
      theta = Math.toRadians(((alpha + 180) % 360));
    }
    // Full text size in world units, used for a box centred on the label position before any
    // rotation or shift.
    WorldDimension size = getSize(labelTexts);
    IWorldBox labelExtentCenteredOnLabelPosition = new WorldBox(labelPosition.getX() - size.getWidth() / 2,
        labelPosition.getY() + size.getHeight() / 2, labelPosition.getX() + size.getWidth() / 2,
        labelPosition.getY() - size.getHeight() / 2);
    drawDebug(BLUE, labelExtentCenteredOnLabelPosition);
    // Rotating about the label position keeps that point fixed, which is why the anchor shift is
    // applied afterwards.
    Polygon polygon = createRotatedWorldBoxOutline(labelExtentCenteredOnLabelPosition, labelPosition, theta);
    drawDebug(GREEN, polygon);
    // Each line's device-pixel font height is converted to world units, so the handler can step
    // from one line to the next.
    double[] scaledLineHeights = new double[labelTexts.length];
    for (int i = 0; i < labelTexts.length; i++) {
      scaledLineHeights[i] = worldGraphics.getDeviceTransformation().rescaleDoubleY(fontMetrics.getLineHeight(i));
    }
    TextBoxMetrics textBoxMetrics = fontMetrics.createTextBoxMetrics(labelTexts);
    // The anchor shift is given in device pixels and is rescaled to world units before the
    // caller's offset is added. For example, a west anchor on a 100 pixel wide text contributes
    // +50 pixels in x.
    double anchorOffsetDx = worldGraphics.getDeviceTransformation().rescaleDoubleX(
        textBoxMetrics.getAnchorOffsetX());
    double anchorOffsetDy = worldGraphics.getDeviceTransformation().rescaleDoubleY(
        textBoxMetrics.getAnchorOffsetY());
    WorldOffset anchorOffset = new WorldOffset(anchorOffsetDx + offset.getDx(), anchorOffsetDy + offset.getDy());
    // Rotating the combined offset by the same theta makes the shift follow the label's own axes
    // instead of the map axes.
    anchorOffset = anchorOffset.getRotated(theta);
    // The translated exterior ring becomes the final label outline that all handler calls receive.
    CoordinateSequence sequence = GeometryUtilities.translate(polygon.getExteriorRing().getCoordinateSequence(), anchorOffset);
    Polygon labelBoundingPolygon = new BasicPolygon(new BasicLinearRing(sequence));
    drawDebug(RED, labelBoundingPolygon);
    handler.handleLabelOutlinePainting(feature, worldGraphics, labelBoundingPolygon);
    // The connecting line is handled only when a related geometry is given. Outline and text are
    // always handled.
    if (relatedGeometry != null) {
      handler.handleCoordinateLinePainting(worldGraphics, relatedGeometry, labelBoundingPolygon);
    }
    // The handler receives the rotated combined offset rather than the caller's raw offset, plus
    // the unrotated size and the shared font setup.
    handler.handleLabelTextPainting(feature, worldGraphics, labelTexts, fontMetrics.getFonts(),
        labelPosition, theta, anchorOffset, size, scaledLineHeights, labelBoundingPolygon, fontMetrics);
  }

  /**
   * Each debug overload returns at once unless debugDrawing is set.
   */
  private void drawDebug(Color color, IWorldBox worldBox) {
    if (!debugDrawing) {
      return;
    }
    worldGraphics.setColor(color);
    worldGraphics.drawRect(worldBox);
  }

  private void drawDebug(Color color, Point point) {
    if (!debugDrawing) {
      return;
    }
    worldGraphics.setColor(color);
    worldGraphics.drawCircle(point.getX(), point.getY(), 6, 1);
  }

  private void drawDebug(Color color, Polygon polygon) {
    if (!debugDrawing) {
      return;
    }
    worldGraphics.setColor(color);
    LineString exteriorRing = polygon.getExteriorRing();
    worldGraphics.drawPolygon(JtsGeometryUtilities.getXs(exteriorRing),
        JtsGeometryUtilities.getYs(exteriorRing));
  }

  /**
   * Turns the box into a polygon and rotates it by theta radians around the given point.
   */
  private static Polygon createRotatedWorldBoxOutline(IWorldBox extent, Point rotationAnchorPoint,
      double theta) {
    Polygon polygon = WorldBoxUtilities.asGeometry(extent);
    return (Polygon) JtsGeometryUtilities.rotate(rotationAnchorPoint, theta, polygon);
  }

  /**
   * Measures the text in device pixels with the scaled fonts, then converts the result to world
   * units through the device transformation.
   */
  public WorldDimension getSize(String[] labelTexts) {
    Dimension2D textSize = calculateTextSize(worldGraphics, fontMetrics.getFonts(), labelTexts);
    return worldGraphics.getDeviceTransformation().rescale(textSize);
  }

  /**
   * Calculates the text size (i.e. the smallest rectangle, a given multi-line text requires) for a
   * given number of lines and the corresponding fonts.
   */
  private static Dimension2D calculateTextSize(IWorldGraphics g, Font[] scaledFonts, String[] labelTexts) {
    Rectangle2D fbox = scaledFonts[0].getStringBounds(labelTexts[0], g.getGraphics().getFontRenderContext());
    double width = fbox.getWidth();
    double height = fbox.getHeight();
    for (int i = 1; i < labelTexts.length; i++) {
      Rectangle2D lineBounds = scaledFonts[i].getStringBounds(labelTexts[i], g.getGraphics()
          .getFontRenderContext());
      width = Math.max(width, lineBounds.getWidth());
      height += lineBounds.getHeight();
    }
    return new DoubleDimension(width, height);
  }

}
