/*
 * Turns coordinate arrays into a polyline of segments and drops the zero-length ones. It then
 * passes the rest to the subclass's protected drawPolyline while the interpolation hint of the
 * Graphics2D given to the constructor is temporarily bilinear. Static helpers let subclasses place
 * a rotated image along a direction and rebuild the vertex list from segments.
 */
package de.gallanix.gis.gisterm.gfx.line;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;

import de.gallanix.gis.gisterm.geometry.BasicLineSegment;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractImageLineDrawer {

  private final Graphics2D graphics;

  public AbstractImageLineDrawer(final Graphics2D graphics) {
    Ensure.ensureArgumentNotNull(graphics);
    this.graphics = graphics;
  }

  /**
   * Points i and i + 1 form segment i, so a single point gives no segments and returns below. Zero
   * points return here because the array size would be -1.
   */
  public final void drawPolyline(
      final double[] xs,
      final double[] ys,
      final int pointCount,
      final IImageAndResolution image,
      final double scaleFactor) {
    if (pointCount == 0) {
      return;
    }
    final LineSegment[] lineSegments = new LineSegment[pointCount - 1];
    for (int i = 0; i < lineSegments.length; i++) {
      lineSegments[i] = new BasicLineSegment(new Coordinate(xs[i], ys[i]), new Coordinate(xs[i + 1],
          ys[i + 1]));
    }
    // Example: points (0,0), (0,0), (5,0) keep only (0,0)-(5,0), so subclasses can divide by
    // segment length.
    final LineSegment[] nonDegeneratedSegments = removeDegeneratedSegments(lineSegments);
    if (nonDegeneratedSegments.length == 0) {
      return;
    }
    final Runnable runnable = new Runnable() {
      @Override
      public void run() {
        drawPolyline(graphics, nonDegeneratedSegments, image, scaleFactor);
      }
    };
    executeWithInterpolationRenderingHintSetToBilinear(graphics, runnable);
  }

  protected abstract void drawPolyline(Graphics2D graphics, LineSegment[] lineSegments, IImageAndResolution image,
      double scaleFactor);

  private LineSegment[] removeDegeneratedSegments(final LineSegment[] lineSegments) {
    final List<LineSegment> newLineSegments = new ArrayList<>();
    for (int i = 0; i < lineSegments.length; i++) {
      if (!lineSegments[i].p0.equals(lineSegments[i].p1)) {
        newLineSegments.add(lineSegments[i]);
      }
    }
    return newLineSegments.toArray(new LineSegment[newLineSegments.size()]);
  }

  private static final void executeWithInterpolationRenderingHintSetToBilinear(
      final Graphics2D graphics,
      final Runnable runnable) {
    final Object previousInterpolationRenderingHint = graphics.getRenderingHint(RenderingHints.KEY_INTERPOLATION);
    graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    try {
      runnable.run();
    }
    finally {
      // Nearest neighbour stands in when no hint was set before, and the restore runs even if
      // drawing throws.
      final Object restoredHint = previousInterpolationRenderingHint == null
          ? RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR
          : previousInterpolationRenderingHint;
      graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, restoredHint);
    }
  }

  /**
   * Puts the image's left edge, centred vertically, at (x1, y1) and points its width toward (x2,
   * y2), scaled by scaleFactor; the second point sets only the angle, not the length. The last
   * translate acts first, in image space, lifting the image by half its height so the line runs
   * through its middle.
   */
  protected static final void drawSignature(
      final Graphics2D graphics,
      final BufferedImage signaturImage,
      final double scaleFactor,
      final double x1,
      final double y1,
      final double x2,
      final double y2) {
    final double theta = Math.atan2(y2 - y1, x2 - x1);
    final AffineTransform transform = AffineTransform.getTranslateInstance(x1, y1);
    transform.rotate(theta);
    transform.scale(scaleFactor, scaleFactor);
    transform.translate(0, -signaturImage.getHeight() / 2.0);
    graphics.drawImage(signaturImage, transform, null);
  }

  /**
   * n segments give n + 1 vertices, which assumes consecutive segments share endpoints; at least
   * one segment is needed.
   */
  protected static Coordinate[] getAllCoordinates(final LineSegment[] lineSegments) {
    final Coordinate[] coordinates = new Coordinate[lineSegments.length + 1];
    coordinates[0] = lineSegments[0].p0;
    for (int i = 0; i < lineSegments.length; i++) {
      coordinates[i + 1] = lineSegments[i].p1;
    }
    return coordinates;
  }

}
