/*
 * Shared no-op renderer returned for legend classes whose features are hidden; the private
 * constructor keeps getInstance's object the only one.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.geometry;

import com.vividsolutions.jts.geom.Geometry;

import gis.gisterm.gcore.IWorldGraphics;

public class NullGeometryRenderer implements IGeometryRenderer {

  private final static NullGeometryRenderer instance = new NullGeometryRenderer();

  public static NullGeometryRenderer getInstance() {
    return instance;
  }

  private NullGeometryRenderer() {
  }

  @Override
  public void paint(IWorldGraphics graphics, Geometry polygon, boolean selected, boolean secondSelected) {
    // Do nothing.
  }
}
