/*
 * Exposes an ArcIMS server as a web map server description whose top-level layers are its service
 * descriptions in array order. Layer creation strategies it makes are bound to the server
 * configuration.
 */
package de.gallanix.gis.services.arcims.hierarchy.server;

import de.gallanix.gis.services.arcims.hierarchy.IArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceLayerDescription;
import de.gallanix.gis.services.arcims.layer.ArcImsLayerCreationStrategy;
import de.gallanix.gis.webmapclient.ILayerCreationStrategy;
import de.gallanix.gis.webmapclient.ILayerDescription;
import de.gallanix.gis.webmapclient.IWebMapServerDescription;

import net.gallanix.commons.core.util.Ensure;

public class ArcImsServerDescription implements IWebMapServerDescription {

  private final ArcImsServerConfiguration configuration;
  private final ArcImsServiceLayerDescription[] services;

  public ArcImsServerDescription(
      ArcImsServerConfiguration configuration,
      ArcImsServiceLayerDescription[] serviceDescriptions) {
    this.configuration = configuration;
    // The array is stored as given, so later changes by the caller show through
    // getLayerDescription and getLayerCount.
    this.services = serviceDescriptions;
  }

  @Override
  public ILayerCreationStrategy createLayerCreationStrategy(ILayerDescription description) {
    // Any description that is not an IArcImsLayerDescription fails this check before a strategy is
    // made.
    Ensure.ensureArgumentTrue("IArcImsLayerDescription needed.", description instanceof IArcImsLayerDescription); //$NON-NLS-1$
    return new ArcImsLayerCreationStrategy(configuration, (IArcImsLayerDescription) description);
  }

  @Override
  public ILayerDescription getLayerDescription(int index) {
    // Indexes outside 0 to getLayerCount() - 1 throw ArrayIndexOutOfBoundsException.
    return services[index];
  }

  @Override
  public int getLayerCount() {
    return services.length;
  }

  @Override
  public String getServerPrintname() {
    return configuration.getPrintname();
  }

}
