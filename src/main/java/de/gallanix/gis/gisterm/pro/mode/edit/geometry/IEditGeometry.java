/*
 * Exposes a geometry under edit together with its edit geometry type, and converts it to a plain
 * JTS geometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.geometry;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;

public interface IEditGeometry {

  public EditGeometryType getType();

  public Geometry getAsGeometry();
}
