package de.gallanix.gis.services.wms.capabilities;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

/**
 * This class describes a list of possible requests that can be sent using a certain mechanism (in a specific http
 * request).
 */
public class WmsRequestDescription {

  /**
   * Kept in insertion order; duplicates are not filtered.
   */
  private final List<String> formats = new ArrayList<String>();

  private String servletAdress;

  private String postOnlineResource;

  public String getServletAddress() {
    return servletAdress;
  }

  public String getPostOnlineResource() {
    return postOnlineResource;
  }

  /**
   * Null is rejected here; the POST resource below may stay null.
   */
  public void setServletAddress(final String servletAddress) {
    Ensure.ensureArgumentNotNull(servletAddress);
    this.servletAdress = servletAddress;
  }

  public void setPostOnlineResource(final String postOnlineResource) {
    this.postOnlineResource = postOnlineResource;
  }

  /**
   * Returns the live list, so changes made by callers show up in this description.
   */
  public List<String> getPossibleFormats() {
    return formats;
  }

  public void addFormat(final String format) {
    this.formats.add(format);
  }
}
