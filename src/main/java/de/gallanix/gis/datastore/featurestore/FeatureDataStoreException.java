/*
 * Checked failure of the feature store layer, built either around a cause or with a plain message.
 */
package de.gallanix.gis.datastore.featurestore;

import org.opengis.feature.FeatureStoreException;

public class FeatureDataStoreException extends FeatureStoreException {
  public FeatureDataStoreException(Throwable throwable) {
    super(throwable);
  }

  public FeatureDataStoreException(String message) {
    super(message);
  }
}
