/*
 * Holds what a parser read from a WMS capabilities document: the map, capabilities and
 * feature-info request descriptions, service metadata, version, maximum image size and the
 * top-level layers. Parsers fill it through addLayer and the setters. Callers then look up layers
 * by id, either among the top-level layers only or depth-first through every layer tree. They can
 * also obtain a WmsLayerCreationStrategy that binds one layer to this server's base URL and
 * configuration.
 */
package de.gallanix.gis.services.wms.capabilities;

import de.gallanix.gis.services.wms.WmsLayerCreationStrategy;
import de.gallanix.gis.services.wms.WmsLayerDescription;
import de.gallanix.gis.services.wms.WmsServerConfiguration;
import de.gallanix.gis.webmapclient.ILayerCreationStrategy;
import de.gallanix.gis.webmapclient.ILayerDescription;
import de.gallanix.gis.webmapclient.IWebMapServerDescription;

import java.awt.Dimension;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

/**
 * Description of a WMS Server, created by means of a WMS (getCapabilities)
 */
public class WmsServerDescription implements IWebMapServerDescription {

  private final WmsRequestDescription getMapRequestDescription;

  private final WmsRequestDescription capabilitiesRequestDescription;

  private final WmsRequestDescription featureInfoRequestDescription;

  /**
   * Top-level layers only, in insertion order; nested layers hang below them and are reached
   * through ILayerDescription.getLayer. Duplicates are not rejected.
   */
  private final List<ILayerDescription> layers = new ArrayList<ILayerDescription>();

  private final URL serverBaseUrl;

  private final WmsServerConfiguration serverConfiguration;

  /**
   * WmsServerDescriptionReader sets this after parseCapabilities returns, overwriting any earlier
   * value.
   */
  private String version;

  private WmsServiceMetadata serviceMetadata;

  private Dimension maxSize;

  public WmsServerDescription(
      final URL serverBaseUrl,
      final WmsServerConfiguration serverConfiguration,
      final WmsRequestDescription getMapRequestDescription,
      final WmsRequestDescription capabilitiesRequestDescription,
      final WmsRequestDescription featureInfoRequestDescription) {
    // Only the URL and the configuration are checked; any of the three request descriptions may be
    // null.
    Ensure.ensureArgumentNotNull(serverBaseUrl);
    Ensure.ensureArgumentNotNull(serverConfiguration);
    this.serverConfiguration = serverConfiguration;
    this.serverBaseUrl = serverBaseUrl;
    this.getMapRequestDescription = getMapRequestDescription;
    this.capabilitiesRequestDescription = capabilitiesRequestDescription;
    this.featureInfoRequestDescription = featureInfoRequestDescription;
  }

  public void addLayer(final ILayerDescription newLayer) {
    layers.add(newLayer);
  }

  @Override
  public String toString() {
    final StringBuffer buffer = new StringBuffer();
    // Layer strings are joined with no separator, and with no layers the result is an empty
    // string.
    for (final Iterator<ILayerDescription> it = layers.iterator(); it.hasNext();) {
      final ILayerDescription layer = it.next();
      buffer.append(layer.toString());
    }
    return buffer.toString();
  }

  public WmsServiceMetadata getServiceMetadata() {
    return serviceMetadata;
  }

  public void setServiceMetadata(final WmsServiceMetadata serviceMetadata) {
    this.serviceMetadata = serviceMetadata;
  }

  public WmsRequestDescription getCapabilitiesRequestDescription() {
    return capabilitiesRequestDescription;
  }

  public WmsRequestDescription getFeatureInfoRequestDescription() {
    return featureInfoRequestDescription;
  }

  public WmsRequestDescription getMapRequestDescription() {
    return getMapRequestDescription;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(final String version) {
    this.version = version;
  }

  @Override
  public ILayerCreationStrategy createLayerCreationStrategy(
      final ILayerDescription wmsLayer) {
    // Only WmsLayerDescription instances pass, and the cast below relies on this check.
    Ensure.ensureArgumentInstanceOf(wmsLayer, WmsLayerDescription.class);
    return new WmsLayerCreationStrategy(
        serverBaseUrl,
        this,
        (WmsLayerDescription) wmsLayer,
        serverConfiguration);
  }

  @Override
  public int getLayerCount() {
    return layers.size();
  }

  @Override
  public ILayerDescription getLayerDescription(final int index) {
    return layers.get(index);
  }

  @Override
  public String getServerPrintname() {
    // Needs setServiceMetadata to have been called first; the print name is the metadata title.
    return getServiceMetadata().getTitle();
  }

  /**
   * Gets the root layer description by a given name
   */
  public ILayerDescription getLayerDescription(final String layerName) {
    // Searches top-level layers only, by exact id match. A layer with that id that sits deeper in
    // a tree is not found and leads to IllegalArgumentException.
    for (int index = 0; index < getLayerCount(); index++) {
      final ILayerDescription currentDescription = getLayerDescription(index);
      if (currentDescription.getId().equals(layerName)) {
        return currentDescription;
      }
    }
    throw new IllegalArgumentException("No root layer found with id " + layerName); //$NON-NLS-1$
  }

  /**
   * Finds a layer description searching all layers
   */
  public ILayerDescription findLayerDescription(final String layerName) {
    // Searches each top-level tree in turn, depth-first with parents before children and earlier
    // siblings before later ones; the first hit wins. Example: with roots A (children B, C) and D,
    // searching C visits A, B, C and stops.
    for (int index = 0; index < getLayerCount(); index++) {
      final ILayerDescription currentDescription = getLayerDescription(index);
      final ILayerDescription foundChild = findLayerDescription(layerName, currentDescription);
      if (foundChild != null) {
        return foundChild;
      }
    }
    throw new IllegalArgumentException("No layer found with id " + layerName);//$NON-NLS-1$
  }

  /**
   * Returns null instead of throwing, so the public caller can go on with the next top-level tree.
   */
  private ILayerDescription findLayerDescription(
      final String layerName,
      final ILayerDescription description) {
    if (description.getId().equals(layerName)) {
      return description;
    }
    for (int index = 0; index < description.getLayerCount(); index++) {
      final ILayerDescription foundDescription = findLayerDescription(layerName, description
          .getLayer(index));
      if (foundDescription != null) {
        return foundDescription;
      }
    }
    return null;
  }

  public Dimension getMaxSize() {
    return maxSize;
  }

  public void setMaxSize(final Dimension maxSize) {
    this.maxSize = maxSize;
  }
}
