package de.gallanix.gis.datastore;

/**
 * String keys naming the PostGIS, ArcSDE and Oracle data store types.
 */
public interface IDataStoreConstants {

  public static final String DATASTORE_TYPE_POSTGIS = "postgis";

  public static final String DATASTORE_TYPE_ARCSDE = "arcsde";

  public static final String DATASTORE_TYPE_ORACLE = "oracle";

}
