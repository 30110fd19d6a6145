/*
 * Forwards both reading and setting of the rendering options to the wrapped provider and keeps no
 * state of its own, so a read returns whatever the wrapped provider currently holds, including
 * options set through another reference to it.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gis.mapdesigner.IMapRenderingOptionsProvider;

/**
 * Delegates to the given {@link IMapRenderingOptionsProvider}.
 */
public final class DelegatingRenderingOptionsProvider implements IMapRenderingOptionsProvider {

  private final IMapRenderingOptionsProvider provider;

  public DelegatingRenderingOptionsProvider(final IMapRenderingOptionsProvider provider) {
    this.provider = provider;
  }

  @Override
  public MapRenderingOptions getRenderingOptions() {
    return this.provider.getRenderingOptions();
  }

  /**
   * Sets the options on the wrapped provider.
   */
  @Override
  public void setRenderingOptions(MapRenderingOptions mapRenderingOptions) {
    this.provider.setRenderingOptions(mapRenderingOptions);
  }
}
