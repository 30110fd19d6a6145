/*
 * Polyline for XOR drawing, built from a clone of the given polyline. It adds a rubber-band
 * segment to a temporary point when one exists and, if requested, a closing segment back to the
 * start. Equality and hash code compare fields by reflection, and toString delegates to the
 * polyline.
 */
package gis.gisterm.gcore.display.util;

import de.gallanix.smartgraphics.util.xor.AbstractXorGraphicsObject;
import de.gallanix.smartgraphics.util.xor.IXorOptions;

import gis.gisterm.gcore.DrawUtil;
import gis.gisterm.gcore.Line;
import gis.gisterm.gcore.Polyline;

import java.awt.Graphics;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class PolylineXorGraphicsObject extends AbstractXorGraphicsObject {

  private final Polyline polyline;
  /**
   * When true, a segment from the start point is also drawn, closing the shape.
   */
  private final boolean connectLineEnds;

  public PolylineXorGraphicsObject(final Polyline polyline, boolean connectLineEnds, IXorOptions options) {
    super(options);
    this.connectLineEnds = connectLineEnds;
    this.polyline = (Polyline) polyline.clone();
  }

  public PolylineXorGraphicsObject(final Polyline polyline, IXorOptions options) {
    this(polyline, false, options);
  }

  @Override
  protected void paintObjects(Graphics g) {
    DrawUtil.drawPolyline(g, polyline);
    if (polyline.hasTemporaryPoint()) {
      final Line tmpLine = polyline.getEndTmpLine();
      DrawUtil.drawLine(g, tmpLine, 1, true);
    }
    // A single point has nothing to close, hence the check for more than one point.
    if (connectLineEnds && polyline.getNumPoints() > 1) {
      final Line tmpLine = polyline.getStartTmpLine();
      DrawUtil.drawLine(g, tmpLine, 1, true);
    }
  }

  @Override
  public boolean equals(Object obj) {
    // Reflection compares fields, so two objects are equal only if connectLineEnds matches and the
    // polylines are equal by Polyline.equals.
    return EqualsBuilder.reflectionEquals(this, obj);
  }


  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public String toString() {
    return polyline.toString();
  }

}
