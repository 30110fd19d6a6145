/*
 * Draws a group of polylines as one XOR graphics object, built from IXorOptions. The constructor
 * stores a clone of each given polyline rather than the caller's instances. paintObjects draws
 * every stored polyline, then its temporary end line when it has one, and, if connectLineEnds is
 * set, its start temporary line. Equality and hashing work by reflection over the fields.
 */
package gis.gisterm.gcore.display.util;

import de.gallanix.smartgraphics.util.xor.AbstractXorGraphicsObject;
import de.gallanix.smartgraphics.util.xor.IXorOptions;

import gis.gisterm.gcore.DrawUtil;
import gis.gisterm.gcore.Polyline;

import java.awt.Graphics;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class MultiPolylineXorGraphicsObject
    extends AbstractXorGraphicsObject {

  private final Polyline[] polylines;
  private final boolean connectLineEnds;

  public MultiPolylineXorGraphicsObject(Polyline[] polylines, boolean connectLineEnds, IXorOptions options) {
    super(options);
    this.connectLineEnds = connectLineEnds;
    // The array must not be null, and neither may any element, because clone is called on each
    // element.
    this.polylines = new Polyline[polylines.length];
    for (int index = 0; index < polylines.length; index++) {
      this.polylines[index] = (Polyline) polylines[index].clone();
    }
  }

  public MultiPolylineXorGraphicsObject(Polyline[] polylines, IXorOptions options) {
    this(polylines, false, options);
  }

  @Override
  protected void paintObjects(Graphics g) {
    for (Polyline polyline : polylines) {
      DrawUtil.drawPolyline(g, polyline);
      if (polyline.hasTemporaryPoint()) {
        DrawUtil.drawLine(g, polyline.getEndTmpLine(), 1, true);
      }
      // The start line is only drawn for polylines with at least two points. A single-point
      // polyline gets no start line even when connecting is on.
      if (connectLineEnds && polyline.getNumPoints() > 1) {
        DrawUtil.drawLine(g, polyline.getStartTmpLine(), 1, true);
      }

    }
  }

  @Override
  public boolean equals(Object obj) {
    // Compares all fields by reflection, and hashCode below uses the same fields, so the two stay
    // consistent.
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public String toString() {
    // Describes the object by its first polyline alone.
    return polylines[0].toString();
  }

}
