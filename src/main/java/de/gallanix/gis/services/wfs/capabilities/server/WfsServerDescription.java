/*
 * Exposes one WFS server and its layer descriptions to the web map client, and builds a
 * WfsLayerCreationStrategy for a chosen layer. Every strategy it creates shares this server's
 * configuration.
 */
package de.gallanix.gis.services.wfs.capabilities.server;

import de.gallanix.gis.services.wfs.capabilities.layer.WfsLayerDescription;
import de.gallanix.gis.services.wfs.layer.WfsLayerCreationStrategy;
import de.gallanix.gis.webmapclient.ILayerCreationStrategy;
import de.gallanix.gis.webmapclient.ILayerDescription;
import de.gallanix.gis.webmapclient.IWebMapServerDescription;

import net.gallanix.commons.core.util.Ensure;

public class WfsServerDescription implements IWebMapServerDescription {

  private final WfsLayerDescription[] layerDescriptions;
  private final WfsServerConfiguration serverConfiguration;

  public WfsServerDescription(
      WfsServerConfiguration serverConfiguration,
      WfsLayerDescription[] layerDescriptions) {
    this.serverConfiguration = serverConfiguration;
    // The array is stored as given; layer indices below refer to it directly.
    this.layerDescriptions = layerDescriptions;
  }

  @Override
  public ILayerCreationStrategy createLayerCreationStrategy(ILayerDescription wfsLayer) {
    // Only WfsLayerDescription instances are accepted, so a description from another service type
    // fails here before any strategy is built.
    Ensure.ensureArgumentInstanceOf(wfsLayer, WfsLayerDescription.class);
    return new WfsLayerCreationStrategy(serverConfiguration, wfsLayer);
  }

  @Override
  public ILayerDescription getLayerDescription(int index) {
    // No range check: an index outside 0 to getLayerCount() - 1 throws
    // ArrayIndexOutOfBoundsException.
    return layerDescriptions[index];
  }

  @Override
  public int getLayerCount() {
    return layerDescriptions.length;
  }

  @Override
  public String getServerPrintname() {
    return serverConfiguration.getPrintname();
  }
}
