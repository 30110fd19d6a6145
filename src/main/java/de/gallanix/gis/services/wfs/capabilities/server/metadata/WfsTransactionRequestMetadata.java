/*
 * Transaction request metadata holding only the inherited online resource.
 */
package de.gallanix.gis.services.wfs.capabilities.server.metadata;

public class WfsTransactionRequestMetadata extends AbstractWfsRequestMetadata {

  public WfsTransactionRequestMetadata(WfsOnlineResource onlineResource) {
    super(onlineResource);
  }
}
