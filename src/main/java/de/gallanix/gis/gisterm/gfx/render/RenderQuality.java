package de.gallanix.gis.gisterm.gfx.render;

public enum RenderQuality {
  /**
   * DisplayWindowRenderContext uses this whenever the view is not animating.
   */
  NORMAL,

  /**
   * Used while the map view is being animated.
   */
  REDUCED_QUALITY_FOR_ANIMATED_NAVIGATION,
}
