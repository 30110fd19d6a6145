/*
 * Metadata for GetFeature requests: the online resource plus the result formats added one by one.
 */
package de.gallanix.gis.services.wfs.capabilities.server.metadata;

import java.util.ArrayList;
import java.util.List;

public class WfsGetFeatureRequestMetadata extends AbstractWfsRequestMetadata {

  private final List<String> resultFormats = new ArrayList<String>();

  public WfsGetFeatureRequestMetadata(WfsOnlineResource onlineResource) {
    super(onlineResource);
  }

  /**
   * Returns the live list; entries keep the order in which addResultFormat was called, duplicates
   * included.
   */
  public List<String> getResultFormat() {
    return resultFormats;
  }

  public void addResultFormat(String resultFormat) {
    resultFormats.add(resultFormat);
  }
}
