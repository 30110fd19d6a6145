/*
 * Builds the feature schema for one PostGIS connection. read loads all layer descriptions through
 * PostGisLayerDescriptionReader, wraps each in a PostGisFeatureType and adds them to a new
 * PostgisFeatureSchema in the order the reader returns them.
 */
package de.gallanix.gis.postgis.feature;

import de.gallanix.gis.database.io.DatabaseReaderException;
import de.gallanix.gis.postgis.io.PostGisConnectionDescription;
import de.gallanix.gis.postgis.io.PostGisLayerDescriptionReader;
import de.gallanix.gis.postgis.layer.IPostGisLayerDescription;

import gis.gistermserver.abstraction.featureschema.IFeatureSchema;

public class PostGisFeatureSchemaReader {

  private final PostGisConnectionDescription description;

  public PostGisFeatureSchemaReader(PostGisConnectionDescription description) {
    this.description = description;
  }

  public IFeatureSchema read() throws DatabaseReaderException {
    // Each call reads the database afresh and returns a new schema; a DatabaseReaderException from
    // the reader stops the build and reaches the caller.
    IPostGisLayerDescription[] layerDescriptions = new PostGisLayerDescriptionReader().readLayerDescriptions(description);
    PostgisFeatureSchema featureSchema = new PostgisFeatureSchema(description);
    for (IPostGisLayerDescription postGisLayerDescription : layerDescriptions) {
      PostGisFeatureType featureType = new PostGisFeatureType(postGisLayerDescription);
      featureSchema.addFeatureType(featureType);
    }
    return featureSchema;
  }
}
