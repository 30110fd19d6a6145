/*
 * Supplies an IMapDisplayContext, that is, a map display and its toolbar, to whoever asks.
 */
package de.gallanix.gis.gisterm.gfx.display;

public interface IMapDisplayContextProvider {

  public IMapDisplayContext getMapDisplayContext();

}
