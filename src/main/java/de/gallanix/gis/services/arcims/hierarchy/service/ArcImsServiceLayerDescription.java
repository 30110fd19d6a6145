/*
 * Root of the layer hierarchy for one ArcIMS service. It holds the parsed service properties and
 * environment, and takes only ArcIMS layer descriptions as children. It answers for the whole
 * service: it returns itself as its own service description, creates image queries and data
 * properties for the service, and reports its theme as a web map service.
 */
package de.gallanix.gis.services.arcims.hierarchy.service;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.services.arcims.hierarchy.AbstractArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.ArcImsRequestHandler;
import de.gallanix.gis.services.arcims.hierarchy.layer.ArcImsLayerDescription;
import de.gallanix.gis.services.arcims.layer.ArcImsServiceImageQuery;
import de.gallanix.gis.services.arcims.persistence.ArcImsDataProperties;
import de.gallanix.gis.webmapclient.ILayerDescription;
import de.gallanix.gis.webmapclient.query.IWebMapImageQuery;
import de.gallanix.gis.webmapclient.service.IWebMapServerConfiguration;

import net.gallanix.commons.core.util.Ensure;

public class ArcImsServiceLayerDescription extends AbstractArcImsLayerDescription {

  private final ArcImsServiceProperties properties;
  private final ArcImsServiceEnvironment environment;

  public ArcImsServiceLayerDescription(ArcImsServiceProperties properties,
      ArcImsServiceEnvironment environment) {

    super(null, properties);
    Ensure.ensureArgumentNotNull(properties);
    Ensure.ensureArgumentNotNull(environment);
    this.properties = properties;
    this.environment = environment;
  }

  @Override
  public void addLayer(ILayerDescription layer) {
    // Children must be ArcImsLayerDescription instances, and getAllLayerIds relies on this when it
    // casts each child to that type.
    Ensure.ensureArgumentInstanceOf(layer, ArcImsLayerDescription.class);
    super.addLayer(layer);
  }

  /**
   * Returns the child layer ids in the order the layers were added. For a parsed service, that is
   * the order of the supported LAYERINFO elements. The array is empty when no layer was added.
   */
  public String[] getAllLayerIds() {
    final String[] layerIds = new String[getLayerCount()];
    for (int i = 0; i < layerIds.length; i++) {
      layerIds[i] = ((ArcImsLayerDescription) getLayer(i)).getId();
    }
    return layerIds;
  }

  @Override
  public GeometryType getThemeType() {
    return GeometryType.WEB_MAP_SERVICE;
  }

  @Override
  public ArcImsServiceLayerDescription getServiceLayerDescription() {
    return this;
  }

  @Override
  public IWebMapImageQuery createImageQuery(ArcImsRequestHandler requestHandler) {
    return new ArcImsServiceImageQuery(this, requestHandler);
  }

  @Override
  public ArcImsDataProperties getDataProperties(IWebMapServerConfiguration serverConfig) {
    // Builds a new data properties object on each call from the given server configuration and the
    // service name.
    return new ArcImsDataProperties(serverConfig, properties.getServiceName());
  }

  @Override
  public ArcImsServiceProperties getServiceProperties() {
    return properties;
  }

  public ArcImsServiceEnvironment getEnvironment() {
    return environment;
  }
}
