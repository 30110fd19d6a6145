package gis.gistermserver.abstraction;

import de.gallanix.lib.server.db.ConnectionSpec;
import de.gallanix.lib.server.db.pool.IConnectionPool;
import de.gallanix.lib.service.IAuthorization;

import gis.gistermserver.abstraction.legend.LegendCache;
import gis.spatialadapter.management.MetaDataManager;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/** Container class for all user related information.
  *
  * This class should hold all information regarding
  * the current logged in user.
  */
public class GisSystemUserData
{
	private final Map<QueryId, Connection> connectionHash;
	private final IAuthorization authorization;
	private final LegendCache legendCache;
	private ConnectionSpec connectionSpec;
	private MetaDataManager metaDataManager;
	private IConnectionPool connectionPool;

	/** Creates a new GisSystemUserData with the given user
	 * authorization
	 * @param authorization The user authorization.
	 */
	public GisSystemUserData(final IAuthorization authorization)
	{
		this.authorization = authorization;
		// Throws NullPointerException here when authorization is null. The legend cache is bound
		// to the user name as it is at construction.
		legendCache = new LegendCache(authorization.getUserName());
		connectionHash = new HashMap<QueryId, Connection>();
	}

	/** Get the authorization for the user.
	 * @return The user authorization.
	 */
	protected IAuthorization getAuthorization()
	{
		return this.authorization;
	}

	/**
	 * Returns the live map, so callers change this user's entries directly. HashMap is
	 * unsynchronized, so concurrent access needs outside locking. Keys compare by their int id
	 * only.
	 */
	public final Map<QueryId, Connection> getConnectionHash()
	{
		return connectionHash;
	}

	/**
	 * The pool, connection spec and meta data manager stay null until their setters are called.
	 */
	public IConnectionPool getConnectionPool()
	{
		return connectionPool;
	}

	/** Retrieves the current connection specification.
	 * @return The connection specification.
	 */
	public ConnectionSpec getConnectionSpec()
	{
		return connectionSpec;
	}

	/** Get the current legend cache instance.
	 * @return The LegendCache;
	 */
	public LegendCache getLegendCache()
	{
		return legendCache;
	}

	/** Get the current meta data manager.
	 * @return The meta data manager.
	 */
	public MetaDataManager getMetaDataManager()
	{
		return metaDataManager;
	}

	/** Get the user name of the held authorization.
	 * @return The user name.
	 */
	public String getUserName()
	{
		return authorization.getUserName();
	}

	public void setConnectionPool(final IConnectionPool connectionPool)
	{
		this.connectionPool = connectionPool;
	}

	/** Sets the current connection specification.
	 * @param connectionSpec The new connection specification.
	 */
	public void setConnectionSpec(final ConnectionSpec connectionSpec)
	{
		this.connectionSpec = connectionSpec;
	}

	/** Sets the meta data manager.
	 * @param metaDataManager The new meta data manager.
	 */
	public void setMetaDataManager(final MetaDataManager metaDataManager)
	{
		this.metaDataManager = metaDataManager;
	}
}
