/*
 * Reads the feature schema of an ArcIMS server. It builds a server configuration from the
 * connection string and repository reference id, reads the server description through the stored
 * HTTP connection factory extension and preferences, and wraps that description in a
 * WebMapFeatureSchema. Each call creates a fresh configuration and reader, so nothing is kept
 * between calls. The two constructor fields are the only shared state.
 */
package de.gallanix.gis.services.arcims.repository;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryExtension;
import de.gallanix.gis.services.arcims.hierarchy.server.ArcImsServerConfiguration;
import de.gallanix.gis.services.arcims.hierarchy.server.ArcImsServerDescriptionReader;
import de.gallanix.gis.webmapclient.IWebMapServerDescription;
import de.gallanix.gis.webmapclient.WebMapFeatureSchema;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.progress.NullProgressMonitor;

public class ArcImsFeatureTypeReader implements IWebMapFeatureSchemaReader {

  private final IHttpConnectionFactoryExtension httpConnectionFactoryExtension;
  private final ICadenzaPreferences preferences;

  public ArcImsFeatureTypeReader(
      IHttpConnectionFactoryExtension httpConnectionFactoryExtension,
      ICadenzaPreferences preferences) {
    this.httpConnectionFactoryExtension = httpConnectionFactoryExtension;
    this.preferences = preferences;
  }

  @Override
  public WebMapFeatureSchema readFeatureSchema(String connectionString, String repositoryReferenceId)
      throws DisyIOException, IOException {
    try {
      // Both arguments go into the configuration unchecked, so any rule on empty or null values is
      // left to ArcImsServerConfiguration.
      final ArcImsServerConfiguration configuration = new ArcImsServerConfiguration(
          connectionString, repositoryReferenceId);
      final ArcImsServerDescriptionReader reader = new ArcImsServerDescriptionReader(configuration,
          httpConnectionFactoryExtension, preferences);
      final IWebMapServerDescription serverDescription = reader.readServerDescription(new NullProgressMonitor());
      // The type label "ArcIms" is fixed and does not depend on the connection string.
      return new WebMapFeatureSchema(serverDescription, "ArcIms");
    }
    catch (InterruptedException e) {
      // A NullProgressMonitor never cancels
      throw new UnreachableCodeReachedException();
    }
  }
}
