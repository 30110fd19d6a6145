/*
 * Wraps the closed ring of an area measurement, replaces it with the translated ring on each move,
 * and routes visitors to the area callback.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.layer;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;

import net.gallanix.commons.core.util.Ensure;

public class AreaMeasurementGraphicsObject extends AbstractMeasurementGraphicsObject {

  /**
   * Not final because translate reassigns it with the ring returned by the utility.
   */
  private LinearRing linearRing;

  public AreaMeasurementGraphicsObject(LinearRing linearRing) {
    // Rejecting null here lets getGeometry, getExtent and rendering use the ring without checks.
    Ensure.ensureArgumentNotNull(linearRing);
    this.linearRing = linearRing;
  }

  @Override
  public Geometry getGeometry() {
    return linearRing;
  }

  public LinearRing getLinearRing() {
    return linearRing;
  }

  @Override
  public void accept(IMeasurementGraphicsObjectVisitor visitor) {
    visitor.visitAreaMeasurementGraphicsObject(this);
  }

  @Override
  public void translate(double deltaX, double deltaY) {
    this.linearRing = JtsGeometryUtilities.translate(linearRing, deltaX, deltaY);
  }
}
