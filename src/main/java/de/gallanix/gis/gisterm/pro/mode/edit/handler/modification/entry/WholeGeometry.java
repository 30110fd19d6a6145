/*
 * Treats the edit state's complete geometry as the original, the alternative to picking only its
 * nearest line string.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditState;

public class WholeGeometry implements IOriginalGeometry {

  public Geometry getGeometry(IGeometryEditState state) {
    return state.getGeometry();
  }

}
