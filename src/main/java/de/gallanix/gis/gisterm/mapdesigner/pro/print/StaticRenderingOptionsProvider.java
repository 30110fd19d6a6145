package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gis.mapdesigner.IMapRenderingOptionsProvider;

/**
 * Hands out the options given at construction on every call and never re-reads them.
 */
public class StaticRenderingOptionsProvider implements IMapRenderingOptionsProvider {

  private final MapRenderingOptions options;

  public StaticRenderingOptionsProvider(MapRenderingOptions options) {
    this.options = options;
  }

  @Override
  public MapRenderingOptions getRenderingOptions() {
    return options;
  }
}
