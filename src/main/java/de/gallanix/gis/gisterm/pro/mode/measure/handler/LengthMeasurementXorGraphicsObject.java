/*
 * Paints the length-measurement preview. On top of the plain XOR polyline it draws a circle
 * through the last vertex, a length label at each segment's midpoint and the running total beside
 * the last vertex. The polyline is cloned at construction, and that copy is what paintObjects
 * measures. Lengths are computed in the given SRS.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.handler;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.pro.mode.measure.data.MeasurementUtilities;
import de.gallanix.smartgraphics.util.SmartCirclePainter;
import de.gallanix.smartgraphics.util.xor.XorOptions;

import gis.gisterm.gcore.Circle;
import gis.gisterm.gcore.GraphicsConstants;
import gis.gisterm.gcore.Polyline;
import gis.gisterm.gcore.display.util.PolylineXorGraphicsObject;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

public class LengthMeasurementXorGraphicsObject extends PolylineXorGraphicsObject {

  private final Polyline polyline;
  private final ITransformation transformation;
  private final Srs srs;

  public LengthMeasurementXorGraphicsObject(ITransformation transformation, Polyline polyline, Srs srs) {
    super(polyline, XorOptions.DEFAULT);
    this.srs = srs;
    this.polyline = (Polyline) polyline.clone();
    this.transformation = transformation;
  }

  @Override
  protected void paintObjects(Graphics graphics) {
    super.paintObjects(graphics);
    graphics.setFont(GraphicsConstants.DEFAULT_FONT);
    // This line string's coordinates feed the length calculation and are mapped to pixels with
    // transformX and transformY, so they lie in the space the transformation maps from.
    LineString lineString = polyline.createLineString(transformation);
    // The circle is centred on the second-to-last vertex and passes through the last one, so at
    // least two points are needed.
    paintCircle(
        graphics,
        lineString.getCoordinateN(lineString.getNumPoints() - 2),
        lineString.getCoordinateN(lineString.getNumPoints() - 1));
    for (int i = 0; i < lineString.getNumPoints() - 1; i++) {
      Coordinate coordinate1 = lineString.getCoordinateN(i);
      Coordinate coordinate2 = lineString.getCoordinateN(i + 1);
      // Segments between two identical consecutive vertices get no label.
      if (!coordinate1.equals2D(coordinate2)) {
        LineString segmentLineString = new BasicLineString(
            new double[] {
                coordinate1.x,
                coordinate2.x },
            new double[] {
                coordinate1.y,
                coordinate2.y });
        String text = MeasurementUtilities.getLengthDisplayValue(segmentLineString, srs);
        // The label is centred horizontally on the segment's pixel midpoint. For example, midpoint
        // 100 and text width 40 give x = 80, with y left on the midpoint baseline.
        int x = transformation.transformX((coordinate1.x + coordinate2.x) / 2);
        int y = transformation.transformY((coordinate1.y + coordinate2.y) / 2);
        Rectangle2D stringBounds = graphics.getFont().getStringBounds(
            text,
            GraphicsConstants.DEFAULT_FONT_RENDER_CONTEXT);
        x = x - (int) (stringBounds.getWidth() / 2);
        graphics.drawString(text, x, y);
      }
    }
    // The total is measured over the whole line and drawn 4 pixels right of and 4 pixels above the
    // last vertex.
    String text = MeasurementUtilities.getLengthDisplayValue(lineString, srs);
    Coordinate coordinate = lineString.getCoordinateN(lineString.getNumPoints() - 1);
    int x = transformation.transformX(coordinate.x);
    int y = transformation.transformY(coordinate.y);
    graphics.drawString(text, x + 4, y - 4);
  }

  private void paintCircle(Graphics graphics, Coordinate coordinate1, Coordinate coordinate2) {
    Circle circle = createCircle(transformation, coordinate1, coordinate2);
    SmartCirclePainter.getInstance().drawCircle(graphics, circle.x, circle.y, 2 * circle.r);
  }

  private static Circle createCircle(ITransformation transformation, Coordinate coordinate1, Coordinate coordinate2) {
    int centerX = transformation.transformX(coordinate1.x);
    int centerY = transformation.transformY(coordinate1.y);
    int outerX = transformation.transformX(coordinate2.x);
    int outerY = transformation.transformY(coordinate2.y);
    // The squared pixel distance between the centre and the outer point gives the radius after a
    // truncating square root. For example, centre (10,10) and outer point (13,14) give 9 + 16 =
    // 25, so r = 5 and the drawn diameter is 10.
    int squareDistance = (centerX - outerX) * (centerX - outerX) + (centerY - outerY) * (centerY - outerY);
    return new Circle(centerX, centerY, (int) Math.sqrt(squareDistance));
  }
}
