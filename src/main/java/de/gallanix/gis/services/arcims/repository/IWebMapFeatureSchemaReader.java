/*
 * Contract for reading a web map feature schema from a connection string and a repository
 * reference id, which may fail with I/O exceptions.
 */
package de.gallanix.gis.services.arcims.repository;

import de.gallanix.gis.webmapclient.WebMapFeatureSchema;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;

public interface IWebMapFeatureSchemaReader {

  WebMapFeatureSchema readFeatureSchema(String connectionString, String repositoryReferenceId)
      throws DisyIOException, IOException;

}
