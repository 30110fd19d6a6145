/*
 * Something with a world extent that can be drawn with its box anchored at a given point.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion;

import com.vividsolutions.jts.geom.Point;

import gis.gisterm.gcore.WorldDimension;

public interface ILabelRenderableItem {

  WorldDimension getExtent();

  void render(Point position);
}
