package de.gallanix.gis.gisterm.gfx.display;

/**
 * Provides the manager for temporary graphics objects of a display.
 */
public interface IDisplayTemporaryGraphicsObjectManagerProvider {

  /**
   * Implementations hand out the display's manager for temporary graphics objects.
   */
  public DisplayTemporaryGraphicsObjectManager getGraphicsObjectManager();

}
