/*
 * Describes one layer of an ArcIMS service beneath its service description, reading its geometry
 * type through the same properties object the parser filled. Service-level values come from the
 * parent, such as the service properties and the service name. Image queries and data properties
 * are created anew on each call, each tied to this layer and to the given request handler or
 * server configuration.
 */
package de.gallanix.gis.services.arcims.hierarchy.layer;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.services.arcims.hierarchy.AbstractArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.ArcImsRequestHandler;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceProperties;
import de.gallanix.gis.services.arcims.layer.ArcImsLayerImageQuery;
import de.gallanix.gis.services.arcims.persistence.ArcImsDataProperties;
import de.gallanix.gis.webmapclient.query.IWebMapImageQuery;
import de.gallanix.gis.webmapclient.service.IWebMapServerConfiguration;

import net.gallanix.commons.core.util.Ensure;

public class ArcImsLayerDescription extends AbstractArcImsLayerDescription {

  private final ArcImsLayerProperties layerProperties;

  public ArcImsLayerDescription(
      ArcImsServiceLayerDescription parent,
      ArcImsLayerProperties layerProperties) {
    super(parent, layerProperties);
    // The null check runs only after the superclass constructor has already received the same
    // properties object.
    Ensure.ensureArgumentNotNull(layerProperties);
    this.layerProperties = layerProperties;
  }

  @Override
  public GeometryType getThemeType() {
    // Yields RASTER_WEB_MAP until setThemeType changes it, since both read and write the same
    // field in the properties.
    return layerProperties.getVirtualGeometryType();
  }

  public void setThemeType(GeometryType themeType) {
    layerProperties.setThemeType(themeType);
  }

  @Override
  public ArcImsServiceLayerDescription getServiceLayerDescription() {
    return (ArcImsServiceLayerDescription) getParent();
  }

  @Override
  public IWebMapImageQuery createImageQuery(ArcImsRequestHandler requestHandler) {
    return new ArcImsLayerImageQuery(this, requestHandler);
  }

  @Override
  public ArcImsServiceProperties getServiceProperties() {
    return ((ArcImsServiceLayerDescription) getParent()).getServiceProperties();
  }

  @Override
  public ArcImsDataProperties getDataProperties(IWebMapServerConfiguration serverConfig) {
    String serviceName = getServiceProperties().getServiceName();
    // Each call makes a new data properties object carrying the parent service's name and this
    // layer's id.
    ArcImsDataProperties properties = new ArcImsDataProperties(serverConfig, serviceName);
    properties.setLayerId(this.getId());
    return properties;
  }


}
