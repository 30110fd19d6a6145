/*
 * Passes every get and set of map rendering options straight to the provider given at
 * construction. It adds no behaviour of its own and keeps no state besides that reference.
 */
package de.gallanix.gis.mapdesigner.print;

import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;
import de.gallanix.gis.mapdesigner.IMapRenderingOptionsProvider;

public final class DelegatingRenderingOptionsProvider implements IMapRenderingOptionsProvider {

  private final IMapRenderingOptionsProvider provider;

  public DelegatingRenderingOptionsProvider(IMapRenderingOptionsProvider provider) {
    this.provider = provider;
  }

  @Override
  public MapRenderingOptions getRenderingOptions() {
    return provider.getRenderingOptions();
  }

  @Override
  public void setRenderingOptions(MapRenderingOptions mapRenderingOptions) {
    provider.setRenderingOptions(mapRenderingOptions);
  }

}
