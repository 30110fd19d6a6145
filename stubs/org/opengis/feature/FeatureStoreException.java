/*
 * Stand-in for org.opengis.feature.FeatureStoreException of the early GeoAPI (not in GeoAPI 3.0,
 * not served by Maven Central): raised when a feature store cannot be reached or read.
 */
package org.opengis.feature;

public class FeatureStoreException extends Exception {

  private static final long serialVersionUID = 1L;

  public FeatureStoreException(String message) {
    super(message);
  }

  public FeatureStoreException(Throwable cause) {
    super(cause);
  }
}
