/*
 * Exposes one theme on demand; KeepLayerRisenListener asks for it again on every theme model
 * change.
 */
package gis.gisterm.map.model;

import de.gallanix.gis.gisterm.map.theme.ITheme;

public interface IGenericLayerProvider {
  public ITheme getGenericLayer();
}
