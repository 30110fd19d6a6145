/*
 * GetFeatureWithLock request metadata holding only the inherited online resource.
 */
package de.gallanix.gis.services.wfs.capabilities.server.metadata;

public class WfsGetFeatureWithLockRequestMetadata extends AbstractWfsRequestMetadata {

  public WfsGetFeatureWithLockRequestMetadata(WfsOnlineResource onlineResource) {
    super(onlineResource);
  }
}
