/*
 * Draws a polyline as a thin stroke, dashed by the pattern chosen for the line style, then stamps
 * a signature image at fixed spacing along it when the pattern has an image alignment. A shared
 * stroke iterator and a carried position make the dashes and the image spacing run on across
 * vertices instead of restarting per segment. Pattern lengths are unscaled and are multiplied by
 * scaleFactor before being compared with segment lengths.
 */
package de.gallanix.gis.gisterm.gfx.line;

import com.vividsolutions.jts.geom.LineSegment;

import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.gfx.line.stroke.StrokeImageSignaturAlignment;
import de.gallanix.gis.gisterm.gfx.line.stroke.StrokeIterator;
import de.gallanix.gis.gisterm.gfx.line.stroke.StrokePattern;
import de.gallanix.gis.gisterm.gfx.line.stroke.StrokeSegment;
import de.gallanix.lib.image.ImageResolution;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

import net.gallanix.commons.core.util.Ensure;

public class CombinedImageLineDrawer extends AbstractImageLineDrawer {

  private final LineStyle lineStyle;
  private final Color color;

  public CombinedImageLineDrawer(final Graphics2D graphics, final LineStyle lineStyle, final Color color) {
    super(graphics);
    Ensure.ensureArgumentNotNull(lineStyle);
    Ensure.ensureArgumentNotNull(color);
    this.lineStyle = lineStyle;
    this.color = color;
  }

  @Override
  protected void drawPolyline(
      final Graphics2D graphics,
      final LineSegment[] lineSegments,
      final IImageAndResolution signaturImage,
      final double scaleFactor) {
    // The base line is drawn first so the images paint over it; a pattern without an image
    // alignment draws only the line.
    final StrokePattern strokePattern = StrokePattern.getByLineStyle(lineStyle);
    drawVectorBaseLine(graphics, strokePattern, lineSegments, scaleFactor);
    drawImageSignatures(graphics, strokePattern.getImageSignatureAlignment(), lineSegments, signaturImage, scaleFactor);
  }

  private void drawImageSignatures(
      final Graphics2D graphics,
      final StrokeImageSignaturAlignment alignment,
      final LineSegment[] lineSegments,
      final IImageAndResolution signaturImage,
      final double scaleFactor) {
    if (alignment == null) {
      return;
    }
    final double distance = alignment.getLength() * scaleFactor;
    // Starting one spacing before the offset makes the first loop step land on the offset. Example
    // with length 10, offset 5 and scale 1: the start is -5, and a 12-long segment gets an image
    // at 5. The carry becomes 5 - 12 = -7, so the next segment's first image is at 3, which is 10
    // units after the last one.
    double positionInSegment = alignment.getOffset() * scaleFactor - distance;
    // An image whose resolution is twice the screen DPI is drawn at half the size it would have at
    // screen resolution.
    final double actualScaleFactor = scaleFactor * ImageResolution.SCREEN.getDpi() / signaturImage.getResolution();
    for (int segmentIndex = 0; segmentIndex < lineSegments.length; segmentIndex++) {
      final LineSegment currentLineSegment = lineSegments[segmentIndex];
      final double segmentLength = currentLineSegment.p0.distance(currentLineSegment.p1);
      while (positionInSegment + distance < segmentLength) {
        positionInSegment += distance;
        drawSignature(graphics, signaturImage.getImage(), actualScaleFactor, currentLineSegment, positionInSegment);
      }
      // The negative carry is the length already covered since the last image, so spacing is
      // measured along the whole polyline.
      positionInSegment = -(segmentLength - positionInSegment);
    }
  }

  private void drawVectorBaseLine(
      final Graphics2D graphics,
      final StrokePattern strokePattern,
      final LineSegment[] lineSegments,
      final double scaleFactor) {
    final int lineWidth = 1;
    // The stroke is one unit wide before scaling, so scale 2 gives width 2.0. Stroke and color
    // stay set on graphics afterwards.
    final float strokeWidth = (float) (lineWidth * scaleFactor);
    graphics.setStroke(new BasicStroke(strokeWidth));
    graphics.setColor(color);
    // One iterator for all segments lets a dash that is cut by a vertex continue on the next
    // segment.
    final StrokeIterator strokeIterator = strokePattern.getStrokeIterator();
    for (int segmentIndex = 0; segmentIndex < lineSegments.length; segmentIndex++) {
      final LineSegment currentLineSegment = lineSegments[segmentIndex];
      drawVectorLine(graphics, scaleFactor, strokeIterator, currentLineSegment);
    }
  }

  private void drawVectorLine(
      final Graphics2D graphics,
      final double scaleFactor,
      final StrokeIterator iterator,
      final LineSegment lineSegment) {
    final double segmentLength = lineSegment.p0.distance(lineSegment.p1);
    for (double currentPosition = 0; currentPosition < segmentLength;) {
      // The remaining length is passed in unscaled pattern units. The returned size is scaled back
      // and clipped to the segment end, which is what ends the loop.
      final StrokeSegment nextStrokeSegment = iterator.getNextStrokeSegment((segmentLength - currentPosition)
          / scaleFactor);
      final double size = nextStrokeSegment.getSize() * scaleFactor;
      final double endPosition = Math.min(currentPosition + size, segmentLength);
      if (nextStrokeSegment.isPainted()) {
        drawLine(graphics, lineSegment, currentPosition, endPosition);
      }
      currentPosition = endPosition;
    }
  }

  /**
   * Linear interpolation along the segment: for (0,0)-(10,0), start 2 and end 5 draw (2,0)-(5,0).
   * The length is non-zero because zero-length segments are removed before this class sees them.
   */
  private void drawLine(final Graphics2D graphics, final LineSegment lineSegment, final double start, final double end) {
    final double segmentLength = lineSegment.p0.distance(lineSegment.p1);
    final double x1 = lineSegment.p0.x + (lineSegment.p1.x - lineSegment.p0.x) * start / segmentLength;
    final double y1 = lineSegment.p0.y + (lineSegment.p1.y - lineSegment.p0.y) * start / segmentLength;
    final double x2 = lineSegment.p0.x + (lineSegment.p1.x - lineSegment.p0.x) * end / segmentLength;
    final double y2 = lineSegment.p0.y + (lineSegment.p1.y - lineSegment.p0.y) * end / segmentLength;
    graphics.draw(new Line2D.Double(x1, y1, x2, y2));

  }

  /**
   * Sets the two points half the scaled image width before and after the position; these may fall
   * beyond the segment's ends. The base helper starts the image at the first point with the same
   * scale, so the image ends up centred on the position.
   */
  private void drawSignature(
      final Graphics2D graphics,
      final BufferedImage signaturImage,
      final double scaleFactor,
      final LineSegment currentLineSegment,
      final double positionInSegment) {
    final double signatureLength = signaturImage.getWidth() * scaleFactor;
    final double segmentLength = currentLineSegment.p0.distance(currentLineSegment.p1);
    final double x1 = currentLineSegment.p0.x + (currentLineSegment.p1.x - currentLineSegment.p0.x)
        * (positionInSegment - signatureLength / 2.0) / segmentLength;
    final double y1 = currentLineSegment.p0.y + (currentLineSegment.p1.y - currentLineSegment.p0.y)
        * (positionInSegment - signatureLength / 2.0) / segmentLength;
    final double x2 = currentLineSegment.p0.x + (currentLineSegment.p1.x - currentLineSegment.p0.x)
        * (positionInSegment + signatureLength / 2.0) / segmentLength;
    final double y2 = currentLineSegment.p0.y + (currentLineSegment.p1.y - currentLineSegment.p0.y)
        * (positionInSegment + signatureLength / 2.0) / segmentLength;
    drawSignature(graphics, signaturImage, scaleFactor, x1, y1, x2, y2);
  }

}
