package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;

/**
 * The line string being edited and how an edited result is written back.
 */
public interface IGeometryEditState {

  /**
   * The line string being edited: the one nearest to where the edit started.
   */
  public LineString getLineString();

  /**
   * Same as {@link #getLineString()}.
   */
  public default LineString getNearestLineString() {
    return getLineString();
  }

  /**
   * The whole geometry being edited; by default only the edited line string.
   */
  public default Geometry getGeometry() {
    return getLineString();
  }

  public void applyGeometry(EditGeometry editGeometry);
}
