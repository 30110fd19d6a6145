package de.gallanix.gis.gisterm.gfx.display;

import de.gallanix.gis.gisterm.gfx.render.IRenderContext;

import gis.gisterm.gcore.IWorldGraphics;

import net.gallanix.commons.core.util.Ensure;

/**
 * A world render context is an aggregation of an world graphics object with
 * a render context.
 */
public class WorldRenderContext {

  private final IWorldGraphics worldGraphics;
  private final IRenderContext renderContext;

  /**
   * Both parts are required non-null and fixed after construction, so getters never return null.
   */
  public WorldRenderContext(IWorldGraphics worldGraphics, IRenderContext renderContext) {
    Ensure.ensureArgumentNotNull(worldGraphics);
    Ensure.ensureArgumentNotNull(renderContext);
    this.worldGraphics = worldGraphics;
    this.renderContext = renderContext;
  }

  public IRenderContext getRenderContext() {
    return renderContext;
  }

  public IWorldGraphics getWorldGraphics() {
    return worldGraphics;
  }
}
