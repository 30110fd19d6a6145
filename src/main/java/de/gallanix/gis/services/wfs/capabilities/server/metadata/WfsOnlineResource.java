/*
 * Holds the GET and POST endpoint strings of one WFS operation; either may be null or empty.
 */
package de.gallanix.gis.services.wfs.capabilities.server.metadata;

import net.gallanix.commons.core.util.StringUtilities;

public class WfsOnlineResource {

  private final String postOnlineResource;
  private final String getOnlineResource;

  public WfsOnlineResource(String getOnlineResource, String postOnlineResource) {
    this.getOnlineResource = getOnlineResource;
    this.postOnlineResource = postOnlineResource;
  }

  public String getPostOnlineResource() {
    return postOnlineResource;
  }

  public String getGetOnlineResource() {
    return getOnlineResource;
  }

  /**
   * True only for a non-null, non-empty POST endpoint; the GET endpoint has no matching check.
   */
  public boolean isPostOnlineResourceDefined() {
    return !StringUtilities.isNullOrEmpty(postOnlineResource);
  }
}
