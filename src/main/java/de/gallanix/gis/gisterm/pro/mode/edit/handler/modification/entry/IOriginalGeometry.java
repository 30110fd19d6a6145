/*
 * Chooses which geometry from the current edit state counts as the original, so callers can swap
 * between selection rules.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditState;

public interface IOriginalGeometry {

  public Geometry getGeometry(IGeometryEditState state);

}
