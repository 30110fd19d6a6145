package de.gallanix.gis.gisterm.print.render;

/**
 * Thrown when requesting the data of a layer failed, so the layer cannot be rendered.
 */
public class MapRenderingLayerDataRequestFailedException extends AbstractMapRenderingException {

  private final String layerName;

  public MapRenderingLayerDataRequestFailedException(String layerName, Throwable cause) {
    super("Requesting the data of layer '" + layerName + "' failed: " //$NON-NLS-1$ //$NON-NLS-2$
        + cause.getMessage(), cause);
    this.layerName = layerName;
  }

  public String getLayerName() {
    return layerName;
  }
}
