/*
 * Metadata for DescribeFeatureType requests: the online resource plus the schema description
 * languages collected while capabilities are read.
 */
package de.gallanix.gis.services.wfs.capabilities.server.metadata;

import java.util.ArrayList;
import java.util.List;

public class WfsDescribeFeatureTypeRequestMetadata extends AbstractWfsRequestMetadata {

  private final List<String> schemaDescriptionLanguages = new ArrayList<String>();

  public WfsDescribeFeatureTypeRequestMetadata(WfsOnlineResource onlineResource) {
    super(onlineResource);
  }

  /**
   * Returns the live list, so additions through addSchemaDescriptionLanguage and changes made by
   * callers both show up here.
   */
  public List<String> getSchemaDescriptionLanguage() {
    return schemaDescriptionLanguages;
  }

  public void addSchemaDescriptionLanguage(String schemaDescriptionLanguage) {
    // No check for null or duplicates; each call appends one entry.
    schemaDescriptionLanguages.add(schemaDescriptionLanguage);
  }
}
