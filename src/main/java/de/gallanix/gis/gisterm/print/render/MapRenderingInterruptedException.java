package de.gallanix.gis.gisterm.print.render;

/**
 * Thrown when the user cancelled rendering.
 */
public class MapRenderingInterruptedException extends AbstractMapRenderingException {

  public MapRenderingInterruptedException() {
    super("Map rendering was canceled."); //$NON-NLS-1$
  }
}
