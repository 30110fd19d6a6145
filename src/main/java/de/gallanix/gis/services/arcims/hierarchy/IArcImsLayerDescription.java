/*
 * Extends the general layer description with ArcIMS-specific accessors: the theme's geometry type,
 * the owning service's properties and layer description, data properties resolved against a server
 * configuration, and a factory for image queries that run through an ArcImsRequestHandler.
 */
package de.gallanix.gis.services.arcims.hierarchy;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceProperties;
import de.gallanix.gis.services.arcims.persistence.ArcImsDataProperties;
import de.gallanix.gis.webmapclient.ILayerDescription;
import de.gallanix.gis.webmapclient.query.IWebMapImageQuery;
import de.gallanix.gis.webmapclient.service.IWebMapServerConfiguration;

public interface IArcImsLayerDescription extends ILayerDescription {

  public GeometryType getThemeType();

  public ArcImsServiceProperties getServiceProperties();

  public ArcImsServiceLayerDescription getServiceLayerDescription();

  public IWebMapImageQuery createImageQuery(ArcImsRequestHandler requestHandler);

  public ArcImsDataProperties getDataProperties(IWebMapServerConfiguration configuration);

}
