package gis.spatialadapter.adapters.jdbcrips.geometry.webmap;

import java.io.Serializable;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

/**
 * Describes a web map source. All four parts must be non-null, but this class accepts empty values
 * for any of them.
 */
public class WebMapLocation implements Serializable {

  private final URL serverUrl;
  private final String serviceName;
  private final String layerName;
  private final String typeName;

  /**
   * A {@link WebMapLocation} represents a certain WMS service that is organized
   * at a certain web server.
   */
  public WebMapLocation(String typeName, URL serverUrl, String serviceName, String layerName) {
    Ensure.ensureArgumentNotNull(typeName);
    Ensure.ensureArgumentNotNull(serverUrl);
    Ensure.ensureArgumentNotNull(serviceName);
    Ensure.ensureArgumentNotNull(layerName);
    this.typeName = typeName;
    this.serverUrl = serverUrl;
    this.serviceName = serviceName;
    this.layerName = layerName;
  }

  /**
   * Returns the server where the web mapping service is located at.
   */
  public URL getServerUrl() {
    return serverUrl;
  }

  /**
   * Returns the name of the service to be loaded on the above server.
   */
  public String getServiceName() {
    return serviceName;
  }

  public boolean isCompleteService() {
    // An empty layer name means the whole service. Any non-empty name, even whitespace, selects
    // one layer.
    return layerName.length() == 0;
  }

  /**
   * Returns an optional layer-name. If not empty, then only the specified
   * layer would be loaded. If empty, then the complete service would be used.
   */
  public String getLayerName() {
    return layerName;
  }

  @Override
  public String toString() {
    return "WebMapLocation{typeName=" + typeName + ", serverUrl=" + serverUrl
        + ", serviceName=" + serviceName + ", layerName=" + layerName + '}';
  }

  public String getTypeName() {
    return typeName;
  }

}
