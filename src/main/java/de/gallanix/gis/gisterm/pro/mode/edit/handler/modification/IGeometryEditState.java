package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;

/**
 * The line string being edited and how an edited result is written back.
 */
public interface IGeometryEditState {

  public LineString getLineString();

  public void applyGeometry(EditGeometry editGeometry);
}
