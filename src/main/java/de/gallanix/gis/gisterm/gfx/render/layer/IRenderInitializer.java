/*
 * Preparation step that a composite renderer runs before its renderers paint.
 */
package de.gallanix.gis.gisterm.gfx.render.layer;

public interface IRenderInitializer {
  public void initialize();
}
