/*
 * Picks the nearest line string recorded in the edit state as the original, rather than the whole
 * geometry; ProxyOriginalGeometry uses it as its default.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditState;

public class NearestLineString implements IOriginalGeometry {

  public Geometry getGeometry(IGeometryEditState state) {
    return state.getNearestLineString();
  }

}
