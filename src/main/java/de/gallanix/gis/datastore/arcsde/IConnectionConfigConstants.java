package de.gallanix.gis.datastore.arcsde;

/**
 * Keys of the connection parameter map used to open an ArcSDE data store. Most carry server and
 * login details; the pool keys are optional.
 */
public interface IConnectionConfigConstants {

  /**
   * Key that selects the data store type. Its value must be DBTYPE_PARAM_VALUE for ArcSDE.
   */
  public static final String DBTYPE_PARAM = "dbtype"; //$NON-NLS-1$

  /**
   * Value for the DBTYPE_PARAM parameter.
   */
  public static final String DBTYPE_PARAM_VALUE = "arcsde"; //$NON-NLS-1$

  /**
   * Key for the namespace given to the store's feature types.
   */
  public static final String NAMESPACE_PARAM = "namespace"; //$NON-NLS-1$

  /**
   * The name or IP address of the machine running the ArcSDE server.
   */
  public static final String SERVER_NAME_PARAM = "server"; //$NON-NLS-1$

  /** The port number of the ArcSDE server. */
  public static final String PORT_NUMBER_PARAM = "port"; //$NON-NLS-1$

  /** The name of the instance */
  public static final String INSTANCE_NAME_PARAM = "instance"; //$NON-NLS-1$

  /** The user name in the database */
  public static final String USER_NAME_PARAM = "user";

  /** The password of the database user */
  public static final String PASSWORD_PARAM = "password";

  /**
   * Optional value that sets the minimum number of connections in the ArcSDE connection pool.
   */
  public static final String MIN_CONNECTIONS_PARAM = "pool.minConnections"; //$NON-NLS-1$

  /**
   * Optional value that sets the maximum number of connections in the ArcSDE connection pool.
   */
  public static final String MAX_CONNECTIONS_PARAM = "pool.maxConnections"; //$NON-NLS-1$

  /**
   * Optional value that determines number of connections by which the ArcSDE connection pool will
   * grow or shrink as needed.
   */
  public static final String CONNECTIONS_INCREMENT_PARAM = "pool.increment"; //$NON-NLS-1$

  /**
   * Optional value that determines the period of time that the ArcSDE connection pool will wait
   * for connections to become available.
   */
  public static final String CONNECTION_TIMEOUT_PARAM = "pool.timeOut"; //$NON-NLS-1$
}
