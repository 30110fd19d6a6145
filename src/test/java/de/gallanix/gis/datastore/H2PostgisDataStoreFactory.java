package de.gallanix.gis.datastore;

import java.util.Map;

import org.geotools.data.DataStore;
import org.geotools.data.postgis.PostgisDataStore;
import org.geotools.data.postgis.PostgisDataStoreFactory;

/**
 * Test helper: PostGIS stores whose host is "h2" read an in-memory H2 database (in PostgreSQL
 * mode) of the given database name instead of a PostgreSQL server. Found before the main
 * factory, as test classes come first on the class path.
 */
public class H2PostgisDataStoreFactory extends PostgisDataStoreFactory {

  public static String url(String database) {
    return "jdbc:h2:mem:" + database + ";MODE=PostgreSQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1";
  }

  @Override
  public boolean canProcess(Map params) {
    return super.canProcess(params) && "h2".equals(params.get("host"));
  }

  @Override
  public DataStore createDataStore(Map params) {
    return new PostgisDataStore(url((String) params.get("database")), (String) params.get("user"),
        (String) params.get("passwd"), "public", null);
  }

  /** what ST_AsBinary stands for here: the column holds WKB already */
  public static byte[] asBinary(byte[] wkb) {
    return wkb;
  }
}
