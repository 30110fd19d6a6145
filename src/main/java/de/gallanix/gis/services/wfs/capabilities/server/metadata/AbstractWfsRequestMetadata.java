/*
 * Base for per-operation WFS request metadata; subclasses pass their online resource up, and null
 * is rejected, so getOnlineResource never returns null.
 */
package de.gallanix.gis.services.wfs.capabilities.server.metadata;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractWfsRequestMetadata {

  private final WfsOnlineResource onlineResource;

  public AbstractWfsRequestMetadata(WfsOnlineResource onlineResource) {
    Ensure.ensureArgumentNotNull(onlineResource);
    this.onlineResource = onlineResource;
  }

  public WfsOnlineResource getOnlineResource() {
    return onlineResource;
  }
}
