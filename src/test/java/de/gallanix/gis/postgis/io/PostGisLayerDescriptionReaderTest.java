/*
 * Checks that readLayerDescriptions reports a connection that cannot be made as a
 * DatabaseReaderException.
 */
package de.gallanix.gis.postgis.io;

import org.junit.Test;

import de.gallanix.gis.database.io.DatabaseReaderException;

public class PostGisLayerDescriptionReaderTest {

  @Test(expected = DatabaseReaderException.class)
  public void aFailedConnectionFailsTheRead() throws Exception {
    // Port 1 on localhost is given, so the connection attempt fails before any description is
    // read.
    new PostGisLayerDescriptionReader().readLayerDescriptions(new PostGisConnectionDescription("localhost", 1, "gisdata", "public", "gisowner",
        "PASSWORD"));
  }
}
