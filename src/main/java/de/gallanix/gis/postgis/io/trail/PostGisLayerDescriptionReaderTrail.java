/*
 * Standalone entry point that runs the layer description reader against one PostGIS connection and
 * prints each table name it finds. It is run by hand and needs a reachable database.
 */
package de.gallanix.gis.postgis.io.trail;

import de.gallanix.gis.postgis.io.PostGisConnectionDescription;
import de.gallanix.gis.postgis.io.PostGisLayerDescriptionReader;
import de.gallanix.gis.postgis.layer.IPostGisLayerDescription;

public class PostGisLayerDescriptionReaderTrail {
  public  static void main(final String[] args) throws Exception {
    
    PostGisConnectionDescription connectionDescription = new PostGisConnectionDescription("dbhost.example", 5432, "gisdata", "public", "dbuser", "<password>");
    PostGisLayerDescriptionReader reader = new PostGisLayerDescriptionReader();
    // Any failure while connecting or reading escapes main, because main declares throws
    // Exception.
    IPostGisLayerDescription[] layerDescriptions = reader.readLayerDescriptions(connectionDescription);
    // The loop assumes the reader returns a non-null array; an empty array prints nothing.
    for (IPostGisLayerDescription desc : layerDescriptions) {
      System.out.println(desc.getTableName());
    }
  }
}
