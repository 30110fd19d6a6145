/*
 * Builds a feature schema for a PostGIS connection by reading the connection's layer descriptions
 * and wrapping each one in a feature type that is added to the schema.
 */
package de.gallanix.gis.postgis.io;

import de.gallanix.gis.database.io.DatabaseReaderException;
import de.gallanix.gis.postgis.feature.PostGisFeatureType;
import de.gallanix.gis.postgis.feature.PostgisFeatureSchema;
import de.gallanix.gis.postgis.layer.IPostGisLayerDescription;

import gis.gistermserver.abstraction.featureschema.IFeatureSchema;

public class PostGisFeatureSchemaReader {

  private final PostGisConnectionDescription description;

  public PostGisFeatureSchemaReader(PostGisConnectionDescription description) {
    this.description = description;
  }

  public IFeatureSchema read() throws DatabaseReaderException {
    IPostGisLayerDescription[] layerDescriptions = new PostGisLayerDescriptionReader()
        .readLayerDescriptions(description);
    PostgisFeatureSchema featureSchema = new PostgisFeatureSchema(description);
    // Inside the loop the name description refers to the layer description, hiding the connection
    // description field.
    for (IPostGisLayerDescription description : layerDescriptions) {
      PostGisFeatureType featureType = new PostGisFeatureType(description);
      featureSchema.addFeatureType(featureType);
    }
    return featureSchema;
  }

}
