/*
 * Reads adapter and service settings from the GIStermModule properties, creates the configured
 * services and external GIS adapters by reflection, and hands out connected GIS systems.
 * Connecting goes through ConnectRequest.connect, which receives this server, a progress monitor
 * and a cancellation tray. The deprecated getGisSystem overloads fill in defaults and turn checked
 * failures into RuntimeException. The server also holds the feature collection whose reference
 * counts referenceFeatures and dereferenceFeatures adjust, plus a list of connected systems that
 * shutdown walks, and a static service registry shared by all instances.
 */
package gis.gistermserver;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.file.extension.NullGisFileTypeProvider;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.service.IAuthorization;

import gis.gisterm.GIStermModule;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.management.GisQuery;
import gis.gisterm.management.IQueryContext;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.vector.IVectorDataTransformer;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.FeatureCollection;
import gis.gistermserver.abstraction.GisSystem;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.IFeature;
import gis.gistermserver.abstraction.QueryId;
import gis.gistermserver.management.ConnectRequest;
import gis.gistermserver.management.DbConnectionParameters;
import gis.gistermserver.management.GisQueryExecutable;
import gis.gistermserver.management.MetadataQuery;
import gis.spatialadapter.IExternalGISAdapter;
import gis.spatialadapter.management.QueryException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.NullProgressMonitor;

public class GisTermServer implements GisTermServerInterface {

    private static Logger logger = Logging.getLogger(GisTermServer.class);

    /**
     * Static, so every server instance shares it. The key is the name from getServiceName, so a
     * name holds at most one service.
     */
    private static Hashtable<String, GisTermServerService> services = new Hashtable<String, GisTermServerService>();

    private static void addIfEnabled(String name, boolean isEnabled, List<String> names) {
        if (isEnabled) {
            names.add(name);
        }
    }

    public static GisTermServerService lookupService(final String serviceName) {
        return services.get(serviceName);
    }

    /**
     * If a service with the same name is already bound, it is replaced after a warning, so the
     * last bind wins.
     */
    public static void rebindService(GisTermServerService service) {
        if (services.get(service.getServiceName()) != null) {
            logger.warn("GIStermServerServer Warning: Overwriting GIStermServerService " + service.getServiceName());
        }
        services.put(service.getServiceName(), service);
    }

    /**
     * Removes whatever is bound under this service's name, even when that entry is a different
     * instance.
     */
    public static void unbindService(GisTermServerService service) {
        services.remove(service.getServiceName());
    }

    /**
     * Changed only through addConnectedSystem and removeDisconnectedSystem; shutdown iterates over
     * it.
     */
    private final List<GisSystem> connectedSystems = new ArrayList<GisSystem>();
    /**
     * Keyed by each adapter's getName(), so a later adapter with the same name replaces an earlier
     * one.
     */
    private final Map<String, IExternalGISAdapter> externalAdapters = new HashMap<String, IExternalGISAdapter>();

    private FeatureCollection featureCollection;
    private final IGisFileTypeProvider gisFileTypeProvider;

    public GisTermServer() {
        this(NullGisFileTypeProvider.INSTANCE);
    }

    /**
     * The provider is assigned before init runs, because init passes this server to service
     * initializers that can call getGisFileTypeProvider.
     */
    public GisTermServer(final IGisFileTypeProvider gisFileTypes) {
        gisFileTypeProvider = gisFileTypes;
        init();
    }

    /**
     * The IDs are handed to the feature collection as an Enumeration over the vector.
     */
    public void dereferenceFeatures(Vector objIDs) {
        featureCollection.removeFeatures(objIDs.elements());
    }

    @Deprecated
    public GisSystem getGisSystem(String systemName, Authorization authorization) {
        return getGisSystem(ConnectRequest.getFor(systemName, new DbConnectionParameters(authorization)));
    }

    /**
     * This method allows a GIS system to be selected on the client side.
     * 
     * @param connectRequest
     *          identifies the GIS System to be used
     * @return a GIS system object
     */
    @Deprecated
    public synchronized GisSystem getGisSystem(final ConnectRequest connectRequest) {
        // Each call creates its own DefaultCancelQueriesService, so every system returned here
        // gets a fresh tray.
        return getGisSystem(connectRequest, new DefaultCancelQueriesService());
    }

    @Deprecated
    public synchronized GisSystem getGisSystem(final ConnectRequest connectRequest, final ICancellableTray queryCancler) {
        // A NullProgressMonitor is supplied, so no progress is reported to the caller.
        return getGisSystem(connectRequest, new NullProgressMonitor(), queryCancler);
    }

    @Deprecated
    public synchronized GisSystem getGisSystem(final ConnectRequest connectRequest, final IProgressMonitor monitor, final ICancellableTray queryCancler) {
        // Both checked connection failures are wrapped in RuntimeException so that the deprecated
        // signature needs no throws clause.
        try {
            return connectGisSystem(connectRequest, monitor, queryCancler);
        } catch (QueryException e) {
            throw new RuntimeException(e);
        } catch (ConnectionFailedException e) {
            throw new RuntimeException(e);
        }
    }

    public GisSystem connectGisSystem(final ConnectRequest connectRequest, final IProgressMonitor monitor, final ICancellableTray queryCanceller) throws QueryException, ConnectionFailedException {
        // The request does the connecting itself, with this server passed as context.
        return connectRequest.connect(this, monitor, queryCanceller);
    }

    /**
     * Returns null when no adapter of that name was loaded.
     */
    public IExternalGISAdapter getExternalAdapter(final String adapterName) {
        return externalAdapters.get(adapterName);
    }

    public boolean isExternalAdapterAvailable(final String adapterName) {
        return externalAdapters.containsKey(adapterName);
    }

    public GisSystemInterface getGisSystemInterface(final ConnectRequest connectRequest) {
        return getGisSystem(connectRequest);
    }

    public GisSystemInterface getGisSystemInterface(final String systemName, final Authorization authorization) {
        return getGisSystem(systemName, authorization);
    }

    /**
     * Built-in names come first, then external adapter names in HashMap order. Example: with both
     * built-ins enabled and one external adapter named X loaded, the result is JDBCRIPSAdapter,
     * OraSpatialAdapter, X.
     */
    public String[] getGisSystemNames() {
        final List<String> names = new ArrayList<String>();
        final IGIStermProperties properties = GIStermModule.getInstance().getProperties();
        addIfEnabled("JDBCRIPSAdapter", properties.isRipsAdapterEnabled(), names);
        addIfEnabled("OraSpatialAdapter", properties.isOracleSpatialAdapterEnabled(), names);
        names.addAll(getExternalAdapterNames());
        return names.toArray(new String[names.size()]);
    }

    private Collection<String> getExternalAdapterNames() {
        // Returns the live key set of the adapter map; getGisSystemNames copies it into its own
        // list.
        return externalAdapters.keySet();
    }

    /**
     * This method returns the connection properties for a given system.
     * 
     * @param systemName
     *          identifies the name of the GIS System
     */
    public String getJDBCProperties(final String systemName) {
        final IGIStermProperties properties = GIStermModule.getInstance().getProperties();
        // Only the two built-in adapters have URLs here. Any other name, including an external
        // adapter name or null, falls through to null.
        if ("OraSpatialAdapter".equals(systemName)) {
            return properties.getOracleSpatialJdbcUrl();
        }
        if ("JDBCRIPSAdapter".equals(systemName)) {
            return properties.getRipsJdbcUrl();
        }
        return null;
    }

    /**
     * This method is used to query the catalog of available GIS system and determines if a specific system has JDBC properties available.
     * 
     * @param systemName
     *          the systems name
     */
    public boolean hasJDBCProperties(String systemName) {
        // Ignores whether the adapter is enabled, so this can be true for a system that
        // getGisSystemNames leaves out.
        return "JDBCRIPSAdapter".equals(systemName) || "OraSpatialAdapter".equals(systemName);
    }

    /**
     * Initializes the feature collection, the default services and the external adapters.
     */
    private final void init() {
        // The feature collection is created first so that services initialized with this server
        // already see a non-null collection.
        initFeatureCollection();
        initDefaultServices();
        loadExternalAdapters();
    }

    private void initDefaultServices() {
        List<String> defServices = GIStermModule.getInstance().getProperties().getDefaultGIStermServerServices();
        // A class name that fails is logged and skipped, so one bad entry does not stop the
        // others. This method keeps no reference to the created service.
        for (String className : defServices) {
            try {
                Class serviceClass = Class.forName(className);
                GisTermServerService newService = (GisTermServerService) serviceClass.newInstance();
                newService.initService(this);
                logger.info(newService.getServiceName() + " initialized.");
            } catch (Exception ex) {
                logger.error("Problem initializing service " + className, ex);
            }
        }
    }

    private void initFeatureCollection() {
        featureCollection = new FeatureCollection();
    }

    /**
     * A missing authorization counts as anonymous.
     */
    public static boolean isAnonymous(final IAuthorization authorization) {
        return authorization == null || authorization.isAnonymous();
    }

    private void loadExternalAdapters() {
        final List<String> adapterNames = GIStermModule.getInstance().getProperties().getExternalAdapters();
        // Each adapter is loaded on its own. Any error, down to a Throwable, is logged and the
        // loop moves on to the next name.
        for (final String adapterName : adapterNames) {
            try {
                final Class anAdapterClass = Class.forName(adapterName);
                // This check runs before instantiation, so a class that does not implement
                // IExternalGISAdapter is never constructed.
                if (IExternalGISAdapter.class.isAssignableFrom(anAdapterClass)) {
                    final IExternalGISAdapter anAdapter = (IExternalGISAdapter) anAdapterClass.newInstance();
                    registerExternalAdapter(anAdapter);
                } else {
                    logger.error("The GISAdapter: " + adapterName + " does not implement gis.spatialadapter.ExternalGISAdapter.");
                    logger.error("Cannot install this adapter.");
                }
            } catch (final ClassNotFoundException cnfe) {
                logger.error("Cannot find adapter: " + adapterName + ". Check if it is in CLASSPATH.");
            } catch (final InstantiationException ie) {
                logger.error("Fehler beim Instanzieren", ie);
            } catch (final IllegalAccessException iae) {
                logger.error("Zugriffsfehler", iae);
            } catch (Throwable t) {
                logger.error("Laufzeitfehler", t);
            }
        }
    }

    private void registerExternalAdapter(final IExternalGISAdapter anAdapter) {
        logger.info("Registering GISAdapter: " + anAdapter.getName());
        externalAdapters.put(anAdapter.getName(), anAdapter);
    }

    /**
     * Reads the same static registry as lookupService.
     */
    public GisTermServerService lookupRemoteService(final String serviceName) {
        return services.get(serviceName);
    }

    public final synchronized IQueryExecutable createQueryExecutable(final GisQuery gisQuery, final IQueryContext context,
            final IVectorDataTransformer vectorDataTransformer, final IDataAfterGeoRequestUpdateable[] updateables) throws TransformationFailedException {
        logger.debug("GisTermServer: query() call");
        // The GIS system is reached through the query's feature type and that type's owner schema.
        final GisSystemInterface gisSystem = gisQuery.getFeatureType().getOwnerSchema().getGisSystem();
        if (gisSystem == null) {
            throw new IllegalStateException("Unable to retrieve GisSystem for GisQuery " + gisQuery);
        }
        return new GisQueryExecutable(gisQuery, context, gisSystem, vectorDataTransformer, updateables);
    }

    public void readGisSystemMetaData(final GisSystem gissys, final IProgressMonitor monitor, final ICancellableTray queryCancler) throws QueryException {
        logger.debug("GisTermServer: Reading feature schema ... ");
        // Each metadata read uses a newly created query ID.
        final QueryId queryID = QueryId.createNew();
        final MetadataQuery q = new MetadataQuery(queryID, null, true);
        // A null metadata result is turned into a QueryException.
        if (gissys.getMetaData(q, null, null, monitor, queryCancler) == null) {
            throw new QueryException("Could not read Metadata - see log for details.");
        }
        logger.debug("GisTermServer: Reading feature schema done.");
    }

    /**
     * Increments the reference count of every known feature whose ID is contained in the given list.
     * 
     * @param objIDs
     *          object IDs of the features to reference
     */
    public void referenceFeatures(final Vector objIDs) {
        final Iterator iterator = objIDs.iterator();
        while (iterator.hasNext()) {
            final IFeature featureServer = featureCollection.getFeature(iterator.next());
            // An ID with no known feature is skipped without error.
            if (featureServer == null) {
                continue;
            }
            featureServer.incrementReferenceCount();
        }
    }

    /**
     * Shuts down all connected GIS systems.
     */
    public synchronized void shutdown() {
        logger.debug("GisTermServer: shutdown()");
        // Systems are shut down but stay in the list; removal happens only through
        // removeDisconnectedSystem.
        final Iterator<GisSystem> iterator = connectedSystems.iterator();
        while (iterator.hasNext()) {
            final GisSystemInterface gisSystem = iterator.next();
            gisSystem.shutdown();
        }
    }

    public void addConnectedSystem(final GisSystem system) {
        connectedSystems.add(system);
    }

    public void removeDisconnectedSystem(final GisSystemInterface gisSystem) {
        connectedSystems.remove(gisSystem);
    }

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }

    public IGisFileTypeProvider getGisFileTypeProvider() {
        return gisFileTypeProvider;
    }
}
