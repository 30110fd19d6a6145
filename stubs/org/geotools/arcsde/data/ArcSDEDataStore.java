/*
 * Stand-in for GeoTools' org.geotools.arcsde.data.ArcSDEDataStore (not served by Maven Central): the ArcSDE data store under the package name of later GeoTools versions.
 */
package org.geotools.arcsde.data;

import org.geotools.arcsde.pool.ArcSDEConnectionPool;

public class ArcSDEDataStore extends org.geotools.data.arcsde.ArcSDEDataStore {

  public ArcSDEDataStore(ArcSDEConnectionPool connectionPool) {
    super(connectionPool);
  }

  @Override
  public ArcSDEConnectionPool getConnectionPool() {
    return (ArcSDEConnectionPool) super.getConnectionPool();
  }
}
