/*
 * Keeps one options value in a mutable field with no copying or locking, so anyone holding the
 * instance can replace what later readers get.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gis.mapdesigner.IMapRenderingOptionsProvider;

/**
 * Hands out the options given at construction, or last set, on every call.
 */
public class StaticRenderingOptionsProvider implements IMapRenderingOptionsProvider {

  /**
   * Null if constructed or set with null; nothing here guards against that.
   */
  private MapRenderingOptions options;

  public StaticRenderingOptionsProvider(MapRenderingOptions options) {
    this.options = options;
  }

  @Override
  public MapRenderingOptions getRenderingOptions() {
    return options;
  }

  @Override
  public void setRenderingOptions(MapRenderingOptions mapRenderingOptions) {
    this.options = mapRenderingOptions;
  }
}
