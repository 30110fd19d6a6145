/*
 * Provider that always returns the one theme passed to its constructor; the final field never
 * changes.
 */
package gis.gisterm.map.model;

import de.gallanix.gis.gisterm.map.theme.ITheme;

public class StaticGenericLayerProvider implements IGenericLayerProvider {

  private final ITheme layer;
  
  public StaticGenericLayerProvider(ITheme layer) {
    this.layer = layer;
  }
  
  @Override
  public ITheme getGenericLayer() {
    return layer;
  }

}
