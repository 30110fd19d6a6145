/*
 * An immutable connection description for a file source: it returns the URI it was built with and
 * always reports DataSourceType.FILE.
 */
package de.gallanix.gis.shapefile.layer;

import de.gallanix.gis.core.layer.DataSourceType;

import java.net.URI;

public class FileConnectionDescription implements IFileConnectionDescription {

  private final URI uri;

  public FileConnectionDescription(URI uri) {
    this.uri = uri;
  }

  @Override
  public DataSourceType getDataSourceType() {
    return DataSourceType.FILE;
  }

  @Override
  public URI getURI() {
    return uri;
  }

}
