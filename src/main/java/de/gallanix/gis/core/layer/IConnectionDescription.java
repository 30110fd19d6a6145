/*
 * Gives a data source's location as a URI and whether it is a file or a database.
 */
package de.gallanix.gis.core.layer;

import java.net.URI;

public interface IConnectionDescription {

  URI getURI();

  DataSourceType getDataSourceType();
}
