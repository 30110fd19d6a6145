package de.gallanix.gis.gisterm.print.render;

/**
 * Thrown when the data of a layer did not arrive in time for rendering.
 */
public class MapRenderingDataRequestTimeoutException extends AbstractMapRenderingException {

  private final String layerName;

  public MapRenderingDataRequestTimeoutException(String layerName, Throwable cause) {
    super("Timeout requesting the data of layer '" + layerName + "'.", cause); //$NON-NLS-1$ //$NON-NLS-2$
    this.layerName = layerName;
  }

  public String getLayerName() {
    return layerName;
  }
}
