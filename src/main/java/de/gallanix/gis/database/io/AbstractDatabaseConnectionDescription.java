/*
 * Fixes the data source type to database and builds the URI from the subclass's JDBC URL.
 */
package de.gallanix.gis.database.io;

import de.gallanix.gis.core.layer.DataSourceType;

import java.net.URI;
import java.net.URISyntaxException;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public abstract class AbstractDatabaseConnectionDescription implements IDatabaseConnectionDescription {

  @Override
  public DataSourceType getDataSourceType() {
    return DataSourceType.DATABASE;
  }

  @Override
  public URI getURI() {
    try {
      return new URI(getJdbcUrl());
    } catch (URISyntaxException exception) {
      // A JDBC URL that does not parse as a URI is treated as impossible and rethrown unchecked,
      // wrapping the syntax error.
      throw new UnreachableCodeReachedException(exception);
    }
  }
}
