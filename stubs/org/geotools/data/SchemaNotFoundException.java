/*
 * Stand-in for GeoTools' org.geotools.data.SchemaNotFoundException (not served by Maven Central): raised when a data store holds no feature type of a name.
 */
package org.geotools.data;

import java.io.IOException;

public class SchemaNotFoundException extends IOException {

  private static final long serialVersionUID = 1L;

  public SchemaNotFoundException(String typeName) {
    super("Feature type " + typeName + " not found");
  }

  public SchemaNotFoundException(String typeName, Throwable cause) {
    super("Feature type " + typeName + " not found", cause);
  }
}
