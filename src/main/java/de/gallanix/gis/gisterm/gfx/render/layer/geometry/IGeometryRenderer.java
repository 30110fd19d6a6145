/*
 * Contract for drawing one feature geometry, with flags for primary and secondary selection.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.geometry;

import com.vividsolutions.jts.geom.Geometry;

import gis.gisterm.gcore.IWorldGraphics;

public interface IGeometryRenderer {

  void paint(IWorldGraphics graphics,
      Geometry polygon,
      boolean selected,
      boolean secondSelected);
}
