/*
 * Paints a polyline by repeating an image end to end along each segment, rotated to the segment's
 * direction and centred on it. Each segment's tiles are clipped to a quadrilateral between two
 * side lines displaced by half the scaled image height. The quadrilateral's corners are where
 * neighbouring side lines meet, so adjacent clips share an edge. The remainder returned by each
 * segment's tiling is passed to the next, so a tile cut by a vertex continues after it.
 */
package de.gallanix.gis.gisterm.gfx.line;

import com.vividsolutions.jts.algorithm.RobustLineIntersector;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;

import de.gallanix.gis.core.geometry.util.LineSegmentUtilities;
import de.gallanix.gis.gisterm.gfx.common.IImageAndResolution;
import de.gallanix.gis.gisterm.gfx.util.Polygon2D;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public class ImageLineDrawer extends AbstractImageLineDrawer {

  public ImageLineDrawer(final Graphics2D graphics) {
    super(graphics);
  }

  @Override
  protected void drawPolyline(
      final Graphics2D graphics,
      final LineSegment[] lineSegments,
      final IImageAndResolution image,
      final double scaleFactor) {
    // Example: at scale 1, an image whose resolution is twice the screen DPI is drawn at half
    // size, and distance is half of that reduced height.
    final double actualScaleFactor = scaleFactor * ImageResolution.SCREEN.getDpi() / image.getResolution();
    final double distance = image.getImage().getHeight() * actualScaleFactor / 2.0;
    final LineSegment[] upperSegments = createDisplacedSegments(lineSegments, distance);
    final LineSegment[] lowerSegments = createDisplacedSegments(lineSegments, -distance);
    double remainder = 0.0;
    Coordinate upperLeftCoordinate = upperSegments[0].p0;
    Coordinate lowerLeftCoordinate = lowerSegments[0].p0;
    for (int i = 0; i < lineSegments.length - 1; i++) {
      // The join corner at vertex i + 1 serves as this segment's right corner and as the next
      // segment's left corner.
      final Coordinate upperRightCoordinate = calculateIntersection(upperSegments, i);
      final Coordinate lowerRightCoordinate = calculateIntersection(lowerSegments, i);
      remainder = drawLine(
          graphics,
          image.getImage(),
          actualScaleFactor,
          remainder,
          upperLeftCoordinate,
          upperRightCoordinate,
          lowerLeftCoordinate,
          lowerRightCoordinate,
          lineSegments[i]);
      upperLeftCoordinate = upperRightCoordinate;
      lowerLeftCoordinate = lowerRightCoordinate;
    }
    // The last segment has no following join, so its right corners are the ends of its displaced
    // segments.
    final Coordinate upperRightCoordinate = upperSegments[lineSegments.length - 1].p1;
    final Coordinate lowerRightCoordinate = lowerSegments[lineSegments.length - 1].p1;
    final LineSegment lineSegment = lineSegments[lineSegments.length - 1];
    drawLine(graphics, image.getImage(), actualScaleFactor, remainder, upperLeftCoordinate, upperRightCoordinate,
        lowerLeftCoordinate, lowerRightCoordinate, lineSegment);
  }

  /**
   * When the utility returns no intersection, the end of the first displaced segment is used as
   * the corner.
   */
  private Coordinate calculateIntersection(final LineSegment[] segments, final int index) {
    final Coordinate coordinate = LineSegmentUtilities.calculateIntersection(segments[index], segments[index + 1]);
    if (coordinate != null) {
      return coordinate;
    }
    return segments[index].p1;
  }

  private double drawLine(
      final Graphics2D graphics,
      final BufferedImage image,
      final double scaleFactor,
      final double remainder,
      final Coordinate upperLeft,
      final Coordinate upperRight,
      final Coordinate lowerLeft,
      final Coordinate lowerRight,
      final LineSegment lineSegment) {
    // Graphics2D.clip intersects with the current clip, so the old clip is restored; otherwise
    // each segment would also be cut by every earlier clip polygon.
    final Shape oldClip = graphics.getClip();
    final Polygon2D clip = createClipPolygon(upperLeft, upperRight, lowerLeft, lowerRight);
    graphics.clip(clip);
    final double newRemainder = drawLine(graphics, lineSegment.p0.x, lineSegment.p0.y, lineSegment.p1.x,
        lineSegment.p1.y, image, scaleFactor, remainder);
    graphics.setClip(oldClip);
    return newRemainder;
  }

  private Polygon2D createClipPolygon(
      final Coordinate upperLeftCoordinate,
      final Coordinate upperRightCoordinate,
      final Coordinate lowerLeftCoordinate,
      final Coordinate lowerRightCoordinate) {
    // Tests whether the left edge upperLeft-lowerLeft and the right edge upperRight-lowerRight
    // cross at an interior point; if they do, the four corners would form a self-crossing shape.
    final RobustLineIntersector lineIntersector = new RobustLineIntersector();
    lineIntersector
        .computeIntersection(upperLeftCoordinate, lowerLeftCoordinate, upperRightCoordinate, lowerRightCoordinate);
    if (!lineIntersector.isProper()) {
      return new Polygon2D(new double[] {
          upperLeftCoordinate.x,
          upperRightCoordinate.x,
          lowerRightCoordinate.x,
          lowerLeftCoordinate.x
      }, new double[] {
          upperLeftCoordinate.y,
          upperRightCoordinate.y,
          lowerRightCoordinate.y,
          lowerLeftCoordinate.y
      });
    }
    // On crossing edges, only one triangle is kept. It is the upper corners with the crossing
    // point when isOrientationPositive is false for them, and otherwise the lower corners with
    // that point.
    final Coordinate intersectionPoint = lineIntersector.getIntersection(0);
    if (!isOrientationPositive(upperLeftCoordinate, upperRightCoordinate, intersectionPoint)) {
      return new Polygon2D(new double[] {
          upperLeftCoordinate.x,
          upperRightCoordinate.x,
          intersectionPoint.x
      }, new double[] {
          upperLeftCoordinate.y,
          upperRightCoordinate.y,
          intersectionPoint.y
      });
    }
    return new Polygon2D(new double[] {
        lowerRightCoordinate.x,
        lowerLeftCoordinate.x,
        intersectionPoint.x
    }, new double[] {
        lowerRightCoordinate.y,
        lowerLeftCoordinate.y,
        intersectionPoint.y
    });
  }

  private boolean isOrientationPositive(
      final Coordinate coordinate1,
      final Coordinate coordinate2,
      final Coordinate coordinate3) {
    // Sign of the 2D cross product of (c2 - c1) and (c3 - c1), so collinear points give 0 and
    // count as not positive. Example: (0,0), (1,0), (0,1) give 1 * 1 - 0 * 0 = 1, so the result is
    // true.
    final double dx1 = coordinate2.x - coordinate1.x;
    final double dy1 = coordinate2.y - coordinate1.y;
    final double dx2 = coordinate3.x - coordinate1.x;
    final double dy2 = coordinate3.y - coordinate1.y;
    return dx1 * dy2 - dx2 * dy1 > 0;
  }

  private LineSegment[] createDisplacedSegments(final LineSegment[] lineSegments, final double distance) {
    final LineSegment[] displacedSegments = new LineSegment[lineSegments.length];
    for (int i = 0; i < lineSegments.length; i++) {
      displacedSegments[i] = LineSegmentUtilities.calculateDisplacedLineSegment(
          distance,
          distance,
          lineSegments[i].p0,
          lineSegments[i].p1);
    }
    return displacedSegments;
  }

  private double drawLine(
      final Graphics2D graphics,
      final double x1,
      final double y1,
      final double x2,
      final double y2,
      final BufferedImage image,
      final double scaleFactor,
      final double remainder) {
    final double length = Math.hypot(y2 - y1, x2 - x1);
    final double theta = Math.atan2(y2 - y1, x2 - x1);
    final AffineTransform oldTransform = graphics.getTransform();
    // Maps image space onto the segment: the origin is at (x1, y1), x runs along the segment, the
    // whole is scaled, and tiles are shifted up by half the image height so they are centred on
    // it.
    final AffineTransform transform = AffineTransform.getTranslateInstance(x1, y1);
    transform.rotate(theta);
    transform.scale(scaleFactor, scaleFactor);
    transform.translate(0, -image.getHeight() / 2.0);
    graphics.transform(transform);
    // x counts unscaled image pixels, which is why the length is divided by scaleFactor in the
    // comparisons.
    double x = remainder;
    // The tile before x covers the start when the remainder is negative or the clip reaches behind
    // (x1, y1); the tile after the loop covers the clip past the end.
    graphics.drawImage(image, AffineTransform.getTranslateInstance(x - image.getWidth(), 0), null);
    while (x < length / scaleFactor) {
      final AffineTransform tempTransform = AffineTransform.getTranslateInstance(x, 0);
      graphics.drawImage(image, tempTransform, null);
      x += image.getWidth();
    }
    graphics.drawImage(image, AffineTransform.getTranslateInstance(x, 0), null);
    graphics.setTransform(oldTransform);
    // Steps back to the start of the last tile that begins before the end, so the result lies in
    // (-width, 0]. Example: width 10, remainder 0, length 25 draw tiles at -10, 0, 10, 20 and 30.
    // x returns to 20 and -5 is returned, so the next segment draws the rest of that tile.
    if (x > length / scaleFactor) {
      x -= image.getWidth();
    }
    return x - length / scaleFactor;
  }

}
