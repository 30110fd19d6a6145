package gis.gistermserver;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;

import gis.gisterm.management.GisQuery;
import gis.gisterm.management.IQueryContext;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.GisSystem;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.management.ConnectRequest;
import gis.spatialadapter.management.QueryException;

import java.util.Vector;

import net.gallanix.commons.core.progress.IProgressMonitor;

/**
 * Client view of the GIS server, implemented by GisTermServer.
 */
public interface GisTermServerInterface {

	public String[] getGisSystemNames();

	public GisSystemInterface getGisSystemInterface(
		final String systemName,
		Authorization authorization);
	
	@Deprecated
	public  GisSystem getGisSystem(final ConnectRequest connectRequest, final IProgressMonitor monitor, final ICancellableTray queryCancler);

	/**
	 * Preferred over the deprecated getGisSystem because it declares connection and query failures
	 * instead of wrapping them.
	 */
	public  GisSystem connectGisSystem(
		final ConnectRequest connectRequest,
		IProgressMonitor progressMonitor,
		final ICancellableTray queryCanceller)
		throws QueryException, ConnectionFailedException;

	
	/**
	 * In GisTermServer this returns null when no service is bound under the name.
	 */
	public GisTermServerService lookupRemoteService(final String serviceName);

	public IQueryExecutable createQueryExecutable(
			final GisQuery gisQuery,
			final IQueryContext context,
			final IVectorDataTransformer vectorDataTransformer,
			final IDataAfterGeoRequestUpdateable[] updateables)
			throws TransformationFailedException;
	
	/**
	 * Increments the reference count of the known features with the given IDs.
	 * @param objIDs object IDs of the features to reference
	 */
	public void referenceFeatures(Vector objIDs);
	
	/**
	 * Counterpart of referenceFeatures, taking the same object IDs.
	 */
	public void dereferenceFeatures(Vector objIDs);

    /**
     * This method is used to shutdown the server.
     */
    public void shutdown();
    
	/**
	 * This method is used to query the catalog of available GIS system and 
	 * determines if a specific system has JDBC properties available.
	 * @param systemName the systems name
	 */
	public boolean hasJDBCProperties(final String systemName);
	
	/**
	 * This method returns the connection properties for a given system.
	 * @param systemName identifies the name of the GIS System
	 */
	public String getJDBCProperties(final String systemName);

    /**
     * Called when a system disconnects, so a later shutdown no longer reaches it.
     */
    public void removeDisconnectedSystem(GisSystemInterface gisSystem);
}
