/*
 * Wraps one non-null JTS Envelope as an edit geometry of type RECTANGLE, keeping the envelope
 * itself as its stored state.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.geometry;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;

import gis.gisterm.gcore.WorldBox;

import net.gallanix.commons.core.util.Ensure;

public class RectangleEditGeometry extends EditGeometry {

  private final Envelope rectangle;

  public RectangleEditGeometry(Envelope rectangle) {
    super(EditGeometryType.RECTANGLE);
    Ensure.ensureArgumentNotNull(rectangle);
    this.rectangle = rectangle;
  }

  public Envelope getRectangle() {
    return rectangle;
  }

  /**
   * Unlike the other wrappers, this does not return a stored field; it converts the envelope
   * through a new WorldBox on every call.
   */
  @Override
  public Geometry getAsGeometry() {
    return WorldBoxUtilities.asGeometry(new WorldBox(rectangle));
  }
}
