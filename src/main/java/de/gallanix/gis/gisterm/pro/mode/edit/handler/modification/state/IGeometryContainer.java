/*
 * Contract through which edit states hand geometries back to their container.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state;

import com.vividsolutions.jts.geom.Geometry;

public interface IGeometryContainer {
  public void xOr(Geometry geometry);
}
