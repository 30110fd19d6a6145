/*
 * Wraps the line string of a length measurement, replaces it with the translated line on each
 * move, and routes visitors to the length callback.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.layer;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;

import net.gallanix.commons.core.util.Ensure;

public class LengthMeasurementGraphicsObject extends AbstractMeasurementGraphicsObject {

  /**
   * Not final because translate reassigns it with the line returned by the utility.
   */
  private LineString lineString;

  public LengthMeasurementGraphicsObject(LineString lineString) {
    // Rejecting null here lets getGeometry, getExtent and rendering use the line without checks.
    Ensure.ensureArgumentNotNull(lineString);
    this.lineString = lineString;
  }

  @Override
  public Geometry getGeometry() {
    return lineString;
  }

  public LineString getLineString() {
    return lineString;
  }

  @Override
  public void accept(IMeasurementGraphicsObjectVisitor visitor) {
    visitor.visitLengthMeasurementGraphicsObject(this);
  }

  @Override
  public void translate(double deltaX, double deltaY) {
    this.lineString = JtsGeometryUtilities.translate(lineString, deltaX, deltaY);
  }
}
