/*
 * Stand-in for GeoTools' org.geotools.data.DataStore (not served by Maven Central): a source of features of several types (a database, a file set).
 */
package org.geotools.data;

import java.io.IOException;

import org.geotools.feature.FeatureType;

public interface DataStore {

  public String[] getTypeNames() throws IOException;

  /**
   * @throws SchemaNotFoundException if the store holds no type of the name
   */
  public FeatureType getSchema(String typeName) throws IOException;

  public FeatureReader getFeatureReader(Query query, Transaction transaction) throws IOException;
}
