/*
 * Paints, on a locator view, the world box set through setDisplayedWorldBox. It draws red
 * crosshair lines from the box's side midpoints out to the view's edges and a translucent grey
 * rectangle with a red outline. When the box lies wholly outside the view, it also draws red
 * arrows pointing from the view's border toward the view's center. Nothing is drawn until a box is
 * set. Arrow lengths are given in device pixels and rescaled into world units through the
 * graphics' device transformation, so they keep their screen size at any zoom.
 */
package de.gallanix.gis.gisterm.map.locator;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicLineSegment;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Color;

public class LocatorRenderer implements ILayerRenderer {

  private static final Color BORDER_COLOR = Color.red;
  private static final Color COLOR = new Color(155, 155, 155, 190);

  private static final int LINE_LENGTH = 15;

  /**
   * Null until set; paint draws nothing while it is null.
   */
  private IWorldBox displayedWorldBox = null;

  @Override
  public void paint(final IWorldGraphics worldGraphics) {
    if (displayedWorldBox == null) {
      return;
    }

    final IWorldBox locatorViewWorldBox = worldGraphics.getRenderContext().getWorldBox();
    // Crosshairs are drawn first so the rectangle covers them, and the arrow comes last on top.
    drawCrosshairs(worldGraphics, locatorViewWorldBox);
    drawRect(worldGraphics);
    drawOptionalOutOfViewArrow(worldGraphics, locatorViewWorldBox);
  }

  /**
   * Intersects the line joining both centers with each edge of the locator view's outline and
   * draws an arrow at each hit. A JTS ring repeats its first point at the end, so the wrap-around
   * pair at the last index is a zero-length edge.
   */
  private void drawOptionalOutOfViewArrow(final IWorldGraphics worldGraphics, final IWorldBox locatorViewWorldBox) {
    // Once the box is at least partly visible, the crosshairs and rectangle show it and no arrow
    // is needed.
    if (displayedWorldBox.intersects(locatorViewWorldBox)) {
      return;
    }
    final Point displayedCenter = displayedWorldBox.getCenter();
    final Point locatorCenter = locatorViewWorldBox.getCenter();

    final BasicLineSegment centerConnectionLine = new BasicLineSegment(
        displayedCenter.getCoordinate(),
        locatorCenter.getCoordinate());

    final Polygon polygon = WorldBoxUtilities.asGeometry(locatorViewWorldBox);
    final LineString displayedWorldBoxBorderLine = polygon.getExteriorRing();
    for (int i = 0; i < displayedWorldBoxBorderLine.getNumPoints(); i++) {
      final Coordinate coordinate1 = displayedWorldBoxBorderLine.getCoordinateN(i);
      final Coordinate coordinate2 = displayedWorldBoxBorderLine.getCoordinateN((i + 1)
          % displayedWorldBoxBorderLine.getNumPoints());
      final BasicLineSegment segment = new BasicLineSegment(coordinate1, coordinate2);
      final Coordinate intersectionCoordinate = segment.intersection(centerConnectionLine);
      if (intersectionCoordinate != null) {
        drawOutOfViewArrow(
            worldGraphics,
            new BasicLineSegment(locatorCenter.getCoordinate(), intersectionCoordinate));
      }
    }
  }

  private void drawOutOfViewArrow(final IWorldGraphics worldGraphics, final LineSegment lineSegment) {
    // A zero length would make the scale factor in createNormalizedLineSegment divide by zero;
    // this happens when the hit coincides with the view center.
    if (lineSegment.getLength() == 0) {
      return;
    }
    worldGraphics.setColor(BORDER_COLOR);
    // Both parts start at the border hit and run inward toward the center: the shaft is 14 pixels
    // long and the arrow is 29 pixels long.
    worldGraphics.drawLine(createNormalizedLineSegment(worldGraphics, lineSegment, LINE_LENGTH - 1));
    worldGraphics.drawLineArrow(createNormalizedLineSegment(worldGraphics, lineSegment, LINE_LENGTH + 14));

  }

  /**
   * Keeps coordinate 1 and moves toward coordinate 0 by the rescaled length. For example, if
   * rescaleDoubleX(14) yields 7 and the segment is 100 long, scaleFactor is 0.07 and the result
   * ends 7 units from coordinate 1.
   */
  private static BasicLineSegment createNormalizedLineSegment(
      final IWorldGraphics worldGraphics,
      final LineSegment lineSegment,
      final int length) {
    final double newWorldLength = worldGraphics.getDeviceTransformation().rescaleDoubleX(length);
    final double oldWorldLength = lineSegment.getCoordinate(0).distance(lineSegment.getCoordinate(1));
    final double scaleFactor = newWorldLength / oldWorldLength;
    return new BasicLineSegment(
        lineSegment.getCoordinate(1),
        new Coordinate(lineSegment.getCoordinate(1).x
            + (lineSegment.getCoordinate(0).x - lineSegment.getCoordinate(1).x)
            * scaleFactor, lineSegment.getCoordinate(1).y + (lineSegment.getCoordinate(0).y
            - lineSegment.getCoordinate(1).y)
            * scaleFactor));

  }

  /**
   * Each line runs along the box center's x or y from one side of the displayed box to the
   * matching side of the view box.
   */
  private void drawCrosshairs(final IWorldGraphics graphics, final IWorldBox worldBox) {
    final Point center = displayedWorldBox.getCenter();
    graphics.setColor(BORDER_COLOR);
    graphics.drawLine(center.getX(), displayedWorldBox.getUly(), center.getX(), worldBox.getUly());
    graphics.drawLine(center.getX(), displayedWorldBox.getLry(), center.getX(), worldBox.getLry());
    graphics.drawLine(displayedWorldBox.getLrx(), center.getY(), worldBox.getLrx(), center.getY());
    graphics.drawLine(displayedWorldBox.getUlx(), center.getY(), worldBox.getUlx(), center.getY());
  }

  private void drawRect(final IWorldGraphics graphics) {
    // The fill colour has alpha 190, so the map under the rectangle stays visible; the outline is
    // drawn after it so it stays on top.
    graphics.setColor(COLOR);
    graphics.fillRect(displayedWorldBox);
    graphics.setColor(BORDER_COLOR);
    graphics.drawRect(displayedWorldBox);
  }

  /**
   * Passing null hides the locator again; no repaint is triggered here.
   */
  public void setDisplayedWorldBox(final IWorldBox worldBox) {
    displayedWorldBox = worldBox;

  }
}
