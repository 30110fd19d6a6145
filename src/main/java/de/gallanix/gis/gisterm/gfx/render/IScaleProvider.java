/*
 * Source of the logical map scale used for rendering.
 */
package de.gallanix.gis.gisterm.gfx.render;

public interface IScaleProvider {
  
  double getLogicalScale();
}
