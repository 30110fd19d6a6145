/*
 * LockFeature request metadata holding only the inherited online resource.
 */
package de.gallanix.gis.services.wfs.capabilities.server.metadata;

public class WfsLockFeatureRequestMetadata extends AbstractWfsRequestMetadata {

  public WfsLockFeatureRequestMetadata(WfsOnlineResource onlineResource) {
    super(onlineResource);
  }
}
