/*
 * Gives one GIS data source access per user: it builds and keeps, per user name, a connection
 * spec, a connection pool, a map of open connections keyed by query ID and a metadata manager, and
 * routes legend, metadata, bounding-box and spatial queries through the adapter's query logic.
 * Each query method either uses a connection passed in by the caller or takes one from the user's
 * pool through getConnection, registers it under the query ID and closes it through
 * releaseConnection in a finally block. A null user name always resolves to the system user name
 * given at construction, so users must be registered with addUser before queries run for them.
 * Legends and symbol palettes go into one cache shared by all users.
 */
package gis.gistermserver.abstraction;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.geometry.validation.DefaultInvalidGeometryHandler;
import de.gallanix.gis.gisterm.geometry.validation.IInvalidGeometryHandler;
import de.gallanix.gis.gisterm.server.ISpatialQuery;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.server.db.ConnectionSpec;
import de.gallanix.lib.server.db.ConnectionSpecImpl;
import de.gallanix.lib.server.db.DefaultConnectionPool;
import de.gallanix.lib.server.db.SQLConnectionException;
import de.gallanix.lib.server.db.pool.IConnectionPool;
import de.gallanix.lib.server.db.pool.legacyadapter.ConnectionPoolAdapter;
import de.gallanix.lib.service.IAuthorization;

import gis.gisadapter.legend.standardlegend.StandardLegendMapper;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendCache;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.Symbol;
import gis.gistermserver.abstraction.legend.SymbolConstants;
import gis.gistermserver.abstraction.legend.SymbolPalette;
import gis.gistermserver.management.ConnectRequest;
import gis.gistermserver.management.MetadataQuery;
import gis.services.DisplayNameService;
import gis.services.ServiceUtilities;
import gis.spatialadapter.ExternalGISAdapterWithConnectionPool;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.GISAdapter;
import gis.spatialadapter.SpatialConnection;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.QueryException;
import gis.spatialadapter.management.QueryLogicFacade;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

public class GisSystem implements GisSystemInterface {

    private static Logger logger = Logging.getLogger(GisSystem.class);

    /**
     * Shared by all users; getLegends fills it with legends and their symbol palettes, and
     * getSymbolPalette only reads from it.
     */
    private final LegendCache legendCache;

    /**
     * Hashtable is synchronized and rejects null keys and values, so addUser throws
     * NullPointerException if the authorization carries a null user name.
     */
    private final Map<String, GisSystemUserData> userDataByUserName = new Hashtable<String, GisSystemUserData>();

    private final GISAdapter adapter;

    private final String description;

    private final String name;

    /**
     * Obtained once from the adapter in the constructor; every query path goes through this
     * instance.
     */
    private final QueryLogicFacade queryLogic;

    /**
     * Fallback identity: getUserData, checkUserName and getAuthorization substitute it whenever a
     * null user name is passed.
     */
    private final String systemUsername;
    private final IGisFileTypeProvider gisFileTypeProvider;
    private final ConnectRequest connectRequest;

    public GisSystem(
            IGisFileTypeProvider gisFileTypeProvider,
            ConnectRequest connectRequest,
            String name,
            String description,
            GISAdapter adapter,
            String systemUsername) {
        super();

        // Only these three are checked; name, description and systemUsername may be null.
        Ensure.ensureArgumentNotNull(adapter);
        Ensure.ensureArgumentNotNull(connectRequest);
        Ensure.ensureArgumentNotNull(gisFileTypeProvider);
        this.gisFileTypeProvider = gisFileTypeProvider;
        this.connectRequest = connectRequest;
        this.name = name;
        this.description = description;
        this.adapter = adapter;
        this.systemUsername = systemUsername;
        this.queryLogic = adapter.getQueryLogic(gisFileTypeProvider);
        // Must come after systemUsername is assigned, because getSystemUsername reads that field;
        // moved earlier, the cache would be created for a null user.
        this.legendCache = new LegendCache(getSystemUsername());
    }

    /**
     * Abbruch einer Datenbankabfrage.
     *
     * @param user
     * @param queryID
     */
    public boolean abortQuery(String user, QueryId queryID) {
        // Closing the registered connection is how the query is aborted; returns false if the user
        // is unknown or nothing is registered under queryID.
        return closeConnectionIfExistent(user, queryID);
    }

    /**
     * Closes and unregisters the connection stored under queryID. A failing close is only logged,
     * and the entry is still removed and true returned, so a connection is never closed twice
     * through this map.
     */
    private boolean closeConnectionIfExistent(String user, QueryId queryID) {
        final Map<QueryId, Connection> connectionHash = getConnectionHash(user);
        if (connectionHash == null) {
            return false;
        }

        final Connection connection = connectionHash.get(queryID);
        if (connection == null) {
            return false;
        }

        try {
            connection.close();
        } catch (SQLException e) {
            logger.error(e);
        }

        connectionHash.remove(queryID);
        return true;
    }

    /**
     * Neuen User hinzufügen. Der User erhält die gleichen Zugriffsrechte wie der user von connectionsSharedWithUser.
     *
     * @param auth Authorization des neuen Systemusers
     * @param connectionsSharedWithUser User-ConnectionSpec mit dem der neue User arbeiten soll
     */

    public boolean addUser(Authorization auth, String connectionsSharedWithUser) {
        // Both lookups resolve a null name to the system user; the new user gets the very same
        // spec and pool objects, not copies.
        ConnectionSpec spec = getConnectionSpec(connectionsSharedWithUser);
        IConnectionPool pool = getConnectionPool(connectionsSharedWithUser);

        logger.debug("POOL: in addUser....");

        // Fails when the user to share with has not been registered, leaving the map unchanged.
        if (spec == null || pool == null) {
            return false;
        }

        final GisSystemUserData userData = new GisSystemUserData(auth);
        userData.setConnectionSpec(spec);
        userData.setConnectionPool(pool);

        // An existing entry for the same user name is replaced, which drops its connection map and
        // metadata manager.
        userDataByUserName.put(auth.getUserName(), userData);
        return true;
    }

    /**
     * Neuen User mit Zugriffsrechten hinzufügen
     *
     * @param auth die IAuthorization des Users
     * @param dbUrl die db-Url
     * @param maxConnectionCount max Connections in Pool
     */
    public boolean addUser(IAuthorization auth, String dbUrl, int maxConnectionCount) {
        String userName = auth.getUserName();
        String pass = auth.getPassword();
        logger.debug("POOL: addUser user: " + userName);
        logger.debug("POOL: addUser dbURL: " + dbUrl);

        IConnectionPool pool = null;

        // The adapter's class name is passed as the first argument of the spec, next to the JDBC
        // URL and credentials from the authorization.
        ConnectionSpecImpl spec = new ConnectionSpecImpl(adapter.getClass().getName(), dbUrl, userName, pass);

        spec.setMaxConnectionCount(maxConnectionCount);

        logger.debug("adapter: " + adapter.getClass().getName());
        // Adapters that manage their own pools supply one per user name; if none is available, the
        // process-wide default pool is wrapped instead, so users without their own pool share it.
        if (adapter instanceof ExternalGISAdapterWithConnectionPool) {
            ExternalGISAdapterWithConnectionPool externalAdapter = null;
            externalAdapter = (ExternalGISAdapterWithConnectionPool) adapter;
            pool = externalAdapter.getConnectionPool(userName);
            logger.debug("external adapter: pool = " + pool);
        }
        if (pool == null) {
            pool = new ConnectionPoolAdapter(DefaultConnectionPool.getInstance());
        }

        GisSystemUserData userData = new GisSystemUserData(auth);
        userData.setConnectionSpec(spec);
        userData.setConnectionPool(pool);
        userDataByUserName.put(userName, userData);
        // Always succeeds; like the other overload it replaces any entry already stored under the
        // same user name.
        return true;
    }

    /**
     * Neuen User hinzufügen.
     * 
     * @param userName
     * @param pass
     * @param dbUrl die JDBC-Url der Datenbank
     * @param nConnections Max. Anzahl Verbindungen die erzeugt werden dürfen
     * 
     */
    public boolean addUser(String userName, String pass, String dbUrl, int nConnections) {

        return addUser(new Authorization(userName, pass), dbUrl, nConnections);
    }

    public GISAdapter getAdapter() {

        return adapter;
    }

    public IAuthorization getAuthorization(String userName) {
        GisSystemUserData userData;
        // Null selects the system user's authorization; returns null if that user or the named one
        // is not registered.
        if (userName == null) {
            userData = getUserData(this.getSystemUsername());
        } else {
            userData = getUserData(userName);
        }
        if (userData == null) {
            return null;
        } else {
            return userData.getAuthorization();
        }
    }

    /**
     * Takes a raw connection from the user's pool, registers it under queryID so releaseConnection
     * and abortQuery can find it, and returns the adapter-wrapped connection. A second call with
     * the same queryID overwrites the map entry, leaving the earlier connection unreachable
     * through it.
     */
    public Connection getConnection(String user, QueryId queryID) throws SQLException {
        int trialCount = 0;
        Connection connection = null;

        Map<QueryId, Connection> connectionHash = getConnectionHash(user);
        ConnectionSpec connectionSpec = this.getConnectionSpec(user);
        IConnectionPool connectionPool = this.getConnectionPool(user);

        logger.debug("POOL: in getConnection: user: " + user + " queryID: " + queryID);
        logger.debug("POOL: using ConnectionPoolImpl: " + connectionPool.getClass().getName());

        if (connectionSpec == null) {
            throw new SQLConnectionException("Invalid ConnectionSpec");
        }

        // trialCount starts at 0, so the first SQLException from the pool is rethrown unchanged by
        // the check in the catch block.
        while (true) {
            try {
                logger.debug("Trying to get a connection (remaining trials: " + trialCount + ") ...");
                connection = connectionPool.getConnection(connectionSpec);
                logger.debug("POOL: save connection under queryID: " + queryID);
                // The unwrapped pool connection is stored, so closing through the map closes the
                // pooled connection itself rather than the wrapper.
                connectionHash.put(queryID, connection);
                logger.debug("POOL: connection: " + connection);
                logger.debug("POOL: class: " + connection.getClass().getName());
                // Callers in this class cast the result to SpatialConnection, so the adapter's
                // wrapper must implement it or a ClassCastException follows.
                connection = adapter.wrapConnection(connection);
                logger.debug("POOL: spatialConnection: " + connection);
                logger.debug("POOL: class: " + connection.getClass().getName());
                break;
            } catch (SQLException ex) {
                if (trialCount == 0) {
                    // keine Connects mehr ...
                    throw ex;
                }
                logger.error("POOL: Cannot get a connection for user: " + user, ex);
                --trialCount;
                if (trialCount > 0) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException iex) {
                        // nix
                    }
                }
                if (trialCount <= 0) {
                    throw new SQLConnectionException("Cannot connect");
                }
            }

        }

        return connection;
    }

    /**
     * Returns null for an unregistered user; callers such as closeConnectionIfExistent treat that
     * as nothing to close.
     */
    private final Map<QueryId, Connection> getConnectionHash(String user) {
        GisSystemUserData userData = getUserData(user);
        if (userData == null) {
            return null;
        }
        return userData.getConnectionHash();
    }

    private IConnectionPool getConnectionPool(String userName) {
        GisSystemUserData userData = getUserData(userName);
        if (userData == null) {
            return null;
        }
        return userData.getConnectionPool();
    }

    /**
     * Null resolves to the system user; unregistered users give null, which makes getConnection
     * throw "Invalid ConnectionSpec".
     */
    public ConnectionSpec getConnectionSpec(String user) {
        GisSystemUserData userData = getUserData(user);
        if (userData == null) {
            return null;
        }
        return userData.getConnectionSpec();
    }

    /**
     * @return die Beschreibung des GIS-Systems bzw. die Datenbank, mit der von diesem System aus zugegriffen wird
     */
    @Override
    public String getDescription() {
        return description;
    }

    public FeatureFactory getFeatureFactory() {
        // Uses the default handler for invalid geometries; executeSpatialQuery instead passes the
        // handler carried by the query.
        return getFeatureFactory(new DefaultInvalidGeometryHandler());
    }

    private FeatureFactory getFeatureFactory(IInvalidGeometryHandler invalidGeometryHandler) {
        return adapter.getFeatureFactory(invalidGeometryHandler);
    }

    /**
     * @deprecated
     * @return das Standard Featureschema
     */
    @Override
    @Deprecated
    public FeatureSchema getFeatureSchema() {
        return getMetaDataManager().getFeatureSchema();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public MetaDataManager getMetaDataManager() {
        // Returns whatever was stored for the system user by setMetaDataManager, or null before
        // getMetaData has run for that user.
        return getMetaDataManager(getSystemUsername());
    }

    private LegendCache getLegendCache() {
        return legendCache;
    }

    /**
     * Liest die Legenden des FeatureTypes und die von ihnen referenzierten Symbole in den LegendCache ein.
     */
    @Override
    public final Legend[] getLegends(
            QueryId queryID,
            int featureTypeID,
            SpatialConnection dedicatedConn,
            ICancellableTray queryCancler) throws QueryException {
        LegendCache lc = getLegendCache();
        if (lc == null) {
            return null;
        }

        String user = this.getSystemUsername();

        Legend[] resLegends = null;
        MetaDataManager metaData = getMetaDataManager(user);
        FeatureType ft = metaData.getFeatureSchema().getFeatureType(featureTypeID);
        // A caller-supplied connection is used as is; otherwise one is taken from the pool and
        // released in the finally block below.
        SpatialConnection conn = getConnection(dedicatedConn, user, queryID);

        try {
            Legend[] lgs = getQueryLogic().readLegends(conn, ft, metaData, queryCancler);

            resLegends = lgs;

            Hashtable<String, HashSet<Integer>> palettes = new Hashtable<String, HashSet<Integer>>();
            Hashtable<String, HashSet<Integer>> refdPalettes = new Hashtable<String, HashSet<Integer>>();

            // With no legends nothing is cached and null or the empty array is returned as read.
            if (lgs != null && lgs.length > 0) {

                // IDs der von den Legenden referenzierten Symbole je Palette sammeln
                for (int i = 0; i < lgs.length; i++) {
                    Legend legend = lgs[i];

                    lc.addLegend(legend);
                    String markerPalName = null;
                    // Reset for every legend, so a legend without a marker palette name passes
                    // null and its classes' marker symbols are skipped.
                    HashSet<Integer> markerPal = null;
                    markerPalName = legend.getMarkerSymbolPaletteName();
                    if (markerPalName != null) {
                        markerPal = palettes.get(markerPalName);
                        if (markerPal == null) {
                            markerPal = new HashSet<Integer>(30);
                            palettes.put(markerPalName, markerPal);
                        }

                        int defMarkerSymbID = legend.getDefaultMarkerSymbolID();
                        // Integer.MIN_VALUE marks an absent default symbol and is never collected.
                        if (defMarkerSymbID != Integer.MIN_VALUE) {
                            markerPal.add(new Integer(defMarkerSymbID));
                        }
                    }
                    String linePalName = null;
                    HashSet<Integer> linePal = null;
                    linePalName = legend.getLineSymbolPaletteName();
                    if (linePalName != null) {
                        linePal = palettes.get(linePalName);
                        if (linePal == null) {
                            linePal = new HashSet<Integer>(30);
                            palettes.put(linePalName, linePal);
                        }

                        int defLineSymbID = legend.getDefaultLineSymbolID();
                        if (defLineSymbID != Integer.MIN_VALUE) {
                            linePal.add(new Integer(defLineSymbID));
                        }
                    }
                    String fillPalName = null;
                    HashSet<Integer> fillPal = null;
                    fillPalName = legend.getFillSymbolPaletteName();
                    if (fillPalName != null) {
                        fillPal = palettes.get(fillPalName);
                        if (fillPal == null) {
                            fillPal = new HashSet<Integer>(30);
                            palettes.put(fillPalName, fillPal);
                        }

                        int defFillSymbID = legend.getDefaultFillSymbolID();
                        if (defFillSymbID != Integer.MIN_VALUE) {
                            fillPal.add(new Integer(defFillSymbID));
                        }
                    }
                    LegendClass[] clsArr = legend.getLegendClasses();
                    for (int j = 0; j < clsArr.length; j++) {
                        // Class symbol IDs land in the same per-palette sets, e.g. legend A with
                        // marker palette P, default 5, and legend B with line palette P and a
                        // class line symbol 7 give P = {5, 7}.
                        extractSymbolsFromLegendClass(clsArr[j], markerPal, linePal, fillPal);
                    }

                    if (legend.getUndefClass() != null) {
                        extractSymbolsFromLegendClass(legend.getUndefClass(), markerPal, linePal, fillPal);
                    }

                }

                // eigentliches Einlesen aller per allen Legenden referenzierten Symbole
                //

                for (Iterator it = palettes.entrySet().iterator(); it.hasNext();) {
                    Map.Entry me = (Map.Entry) it.next();
                    String palName = (String) me.getKey();
                    HashSet<Integer> palSymbs = (HashSet<Integer>) me.getValue();
                    // A palette named only with absent symbol IDs needs no read.
                    if (palSymbs.size() == 0) {
                        continue;
                    }

                    SymbolPalette symbPalette = lc.getSymbolPalette(palName);

                    // alle die, die schon in der Palette sind, werden nicht nochmal besorgt
                    if (symbPalette != null) {
                        Iterator<Integer> syms = palSymbs.iterator();
                        while (syms.hasNext()) {
                            int symbID = syms.next().intValue();
                            // Continuing the example, if the cached palette P already holds 5,
                            // only 7 is left to read.
                            if (symbPalette.containsSymbol(symbID)) {
                                syms.remove();
                            }
                        }
                    }

                    if (palSymbs.size() == 0) {
                        continue;
                    }

                    Vector<Integer> symbIDVect = new Vector<Integer>(palSymbs);
                    // Fetches just the missing IDs from the named palette over the same
                    // connection.
                    Symbol[] newSymbs = getQueryLogic().readSymbols(conn, palName, symbIDVect, metaData, queryCancler);
                    if (symbPalette == null) { // noch gar kein solches Palette-objekt registriert
                        // The palette is created and registered only after a read, so an empty
                        // palette is never cached.
                        symbPalette = new SymbolPalette(palName, null);
                        lc.addSymbolPalette(symbPalette);
                    }

                    // Symbole aufnehmen, aber dabei die fill-Symbole nach referenzierten Outlines absuchen
                    StandardLegendMapper.putNewSymbolsIntoPaletteAndExtractOutlineSymbolIdsFromFillSymbols(newSymbs, symbPalette, refdPalettes);
                }

                // nochmal refdPalettes einlesen, wenn neue referenzierte OutlineSymbol-IDs gefunden wurden
                for (Iterator it = refdPalettes.entrySet().iterator(); it.hasNext();) {
                    Map.Entry me = (Map.Entry) it.next();
                    String palName = (String) me.getKey();
                    HashSet<Integer> palSymbs = (HashSet<Integer>) me.getValue();
                    if (palSymbs.size() == 0) {
                        continue;
                    }

                    SymbolPalette symbPalette = lc.getSymbolPalette(palName);

                    // alle die, die schon in der Palette sind, werden nicht nochmal besorgt
                    if (symbPalette != null) {
                        Iterator<Integer> syms = palSymbs.iterator();
                        while (syms.hasNext()) {
                            int symbID = syms.next().intValue();
                            if (symbPalette.containsSymbol(symbID)) {
                                syms.remove();
                            }
                        }
                    }

                    if (palSymbs.size() == 0) {
                        continue;
                    }

                    Vector<Integer> symbIDVect = new Vector<Integer>(palSymbs);
                    Symbol[] newSymbs = getQueryLogic().readSymbols(conn, palName, symbIDVect, metaData, queryCancler);

                    if (symbPalette == null) { // noch gar kein solches Palette-objekt registriert
                        symbPalette = new SymbolPalette(palName, null);
                        lc.addSymbolPalette(symbPalette);
                    }

                    // Unlike the first pass, a null read result is tolerated and nothing is added.
                    if (newSymbs != null) {
                        symbPalette.addSymbols(newSymbs);
                    }
                }
            } // end if ( lgs!= null && lgs.length > 0 ) {
        } finally {
            if (dedicatedConn == null) { // nur wenn die Connection hier vor Ort besorgt wurde, wird sie hier auch freigegeben
                releaseConnection(user, queryID);
            }
        }

        return resLegends;
    }

    /**
     * Adds a class's marker, line and fill symbol IDs to the matching set, skipping any kind whose
     * set is null because the legend names no palette for it.
     */
    private void extractSymbolsFromLegendClass(LegendClass legendClass, HashSet markerPal, HashSet linePal, HashSet fillPal) {
        if (markerPal != null) {
            int markerSymbID = legendClass.getMarkerSymbolID();
            // Both the default-symbol constant and Integer.MIN_VALUE are left out, since neither
            // names a symbol to read.
            if (markerSymbID != SymbolConstants.SYMBOLID_DEFAULT && markerSymbID != Integer.MIN_VALUE) { // "error" codes treated as non-existent
                markerPal.add(new Integer(markerSymbID));
            }
        }
        if (linePal != null) {
            int lineSymbID = legendClass.getLineSymbolID();
            if (lineSymbID != SymbolConstants.SYMBOLID_DEFAULT && lineSymbID != Integer.MIN_VALUE) { // "error" codes treated as non-existent
                linePal.add(new Integer(lineSymbID));
            }
        }
        if (fillPal != null) {
            int fillSymbID = legendClass.getFillSymbolID();
            if (fillSymbID != SymbolConstants.SYMBOLID_DEFAULT && fillSymbID != Integer.MIN_VALUE) { // "error" codes treated as non-existent
                fillPal.add(new Integer(fillSymbID));
            }
        }
    }

    /**
     * Returns the caller's connection if given; otherwise gets a pooled one registered under id,
     * turning SQLException into QueryException.
     */
    private SpatialConnection getConnection(SpatialConnection dedicatedConn, String user, QueryId id) throws QueryException {
        if (dedicatedConn != null) { // externe Connection angereicht bekommen
            return dedicatedConn;
        }

        try {
            return (SpatialConnection) getConnection(user, id);
        } catch (SQLException e) {
            throw new QueryException(e);
        }
    }

    @Override
    public int saveLegend(QueryId id, Legend legend) throws SQLException {
        final String user = this.getSystemUsername();
        final Connection conn = getConnection(user, id);

        return StandardLegendMapper.saveLegend(legend, conn);
    }

    public MetadataQuery getMetaData(MetadataQuery query, String user, SpatialConnection dedicatedConn, IProgressMonitor monitor,
            ICancellableTray queryCancler) throws QueryException {
        // Loads the metadata for the user (system user if null), names its schema with
        // getDisplayName, stores the manager for that user and returns the same query object with
        // the schema set as its result.
        String userName = checkUserName(user);
        MetaDataManager metaData = getMetaDataManager(query, userName, dedicatedConn, monitor, queryCancler);
        if (metaData == null) {
            logger.error("metaData == null");
            return null;
        }

        FeatureSchema fSchema = metaData.getFeatureSchema();
        fSchema.setName(this.getDisplayName(userName));

        // Also binds the schema to this system, see setMetaDataManager.
        setMetaDataManager(userName, metaData);

        MetadataQuery newQuery = query;
        newQuery.setResultSchema(metaData.getFeatureSchema());

        return newQuery;
    }

    /**
     * Builds "<display name> (<user><database>)", e.g. user u1 and JDBC URL jdbc:a:b:host/db give
     * " (u1host/db)", prefixed with the service's display name of this system when the service is
     * available. User and database name are joined with no separator.
     */
    public String getDisplayName(String user) {
        final String connectionDescription = connectRequest.getUserName(user) + getDatabaseName();
        String schemaName = " (" + connectionDescription + ")";

        DisplayNameService displayNameService = ServiceUtilities.getDisplayNameService();

        if (displayNameService != null) {
            schemaName = displayNameService.getDisplayName(this.getName()) + schemaName;
        }

        return schemaName;
    }

    private String getDatabaseName() {
        String jdbcUrl = connectRequest.getJdbcUrl();
        if (jdbcUrl == null) {
            return "";
        }
        // The lazy groups skip the first three colon-separated parts; the rest, including further
        // colons, becomes the database name. A URL with fewer than three colons does not match and
        // yields an empty string.
        Pattern pattern = Pattern.compile(".*?:.*?:.*?:(.*)");
        Matcher matcher = pattern.matcher(jdbcUrl);
        boolean matches = matcher.matches();
        if (!matches) {
            return "";
        }
        return matcher.group(1);
    }

    /**
     * Reads the metadata manager through the query logic using the query's ID for the connection,
     * releasing a pooled connection even if reading fails.
     */
    private MetaDataManager getMetaDataManager(
            MetadataQuery query,
            String user,
            SpatialConnection dedicatedConn,
            IProgressMonitor monitor,
            ICancellableTray queryCancler) throws QueryException {
        QueryId queryID = query.getQueryId();
        SpatialConnection conn = getConnection(dedicatedConn, user, queryID);

        try {
            return getQueryLogic().getMetaData(this, conn, monitor, queryCancler);
        } finally {
            if (dedicatedConn == null) { // nur wenn die Connection hier vor Ort besorgt wurde, wird sie hier auch freigegeben
                releaseConnection(user, queryID);
            }
        }
    }

    @Override
    public MetaDataManager getMetaDataManager(String user) {
        GisSystemUserData userData = getUserData(user);
        if (userData == null) {
            return null;
        }
        return userData.getMetaDataManager();
    }

    @Override
    public String getName() {
        return name;
    }

    public QueryLogicFacade getQueryLogic() {
        return queryLogic;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SymbolPalette getSymbolPalette(String palette) {

        // Zum LegendsCache bezogen holen, gleiche Strategie wie bei Legenden

        LegendCache lc = getLegendCache();
        if (lc == null) {
            return null;
        }
        return lc.getSymbolPalette(palette);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Envelope getThemeBoundingBox(
            QueryId id,
            FeatureType featureType,
            String user,
            SpatialConnection dedicatedConn,
            ICancellableTray queryCancler) throws QueryException {
        // Null user becomes the system user for both the connection and its release.
        String userName = checkUserName(user);
        SpatialConnection conn = getConnection(dedicatedConn, userName, id);
        getMetaDataManager(userName);
        try {
            return getQueryLogic().queryThemeBoundingBox(conn, queryCancler, featureType);
        } finally {
            if (dedicatedConn == null) { // nur wenn die Connection hier vor Ort besorgt wurde, wird sie hier auch freigegeben
                releaseConnection(userName, id);
            }
        }
    }

    /**
     * Maps null to the system user so the same name is used for getting and releasing a
     * connection.
     */
    private String checkUserName(String user) {
        if (user == null) {
            return this.getSystemUsername();
        }
        return user;
    }

    /**
     * The single place where a null user name is turned into the system user name.
     */
    private GisSystemUserData getUserData(String userName) {
        if (userName == null) {
            return userDataByUserName.get(this.getSystemUsername());
        } else {
            return userDataByUserName.get(userName);
        }

    }

    private String getSystemUsername() {
        return systemUsername;
    }

    /**
     * Same as abortQuery but ignores whether a connection was registered, so releasing twice or
     * for an unknown user does nothing.
     */
    public void releaseConnection(String user, QueryId queryID) {
        logger.debug("POOL: in releaseConnection....");
        closeConnectionIfExistent(user, queryID);
    }

    /**
     * Ignored for unregistered users; the user's connections already open are not affected.
     */
    public void setConnectionSpec(String userName, ConnectionSpec connectionSpec) {
        GisSystemUserData userData = getUserData(userName);
        if (userData == null) {
            return;
        }
        userData.setConnectionSpec(connectionSpec);
    }

    /**
     * The schema is bound to this system before the user lookup, so it is bound even when the user
     * is unknown and nothing is stored.
     */
    public void setMetaDataManager(String user, MetaDataManager metaDataManager) {
        FeatureSchema fSchema = metaDataManager.getFeatureSchema();
        fSchema.setGisSystem(this);
        GisSystemUserData userData = getUserData(user);
        if (userData == null) {
            return;
        }
        userData.setMetaDataManager(metaDataManager);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void shutdown() {
        // do nothing
    }

    @Override
    public FeatureResultSet executeSpatialQuery(
            ISpatialQuery query,
            String user,
            SpatialConnection connection,
            ICancellableTray queryCancler) throws QueryException {

        // The query's ID keys the pooled connection, so concurrent queries of one user need
        // distinct IDs.
        QueryId queryID = query.getQueryId();
        String userName = checkUserName(user);
        SpatialConnection conn = getConnection(connection, userName, queryID);

        FeatureResultSet resultSet;
        try {
            // The factory uses the query's own invalid-geometry handler rather than the default
            // one.
            FeatureFactory featureFactory = getFeatureFactory(query.getInvalidGeometryHandler());
            resultSet = getQueryLogic().spatialQuery(conn, query, queryCancler, featureFactory);
        } finally {
            if (connection == null) { // nur wenn die Connection hier vor Ort besorgt wurde, wird sie hier auch freigegeben
                releaseConnection(userName, queryID);
            }
        }

        // An empty result is returned without being attached to the query; only non-empty results
        // are set on it.
        if (resultSet.isEmpty()) {
            return resultSet;
        }

        query.setResult(resultSet);

        return resultSet;
    }

    @Override
    public ConnectionSpec getConnectionSpec() {
        // The system user's spec, or null if the system user was never registered.
        return this.getConnectionSpec(this.getSystemUsername());
    }

    @Override
    public ConnectRequest getConnectRequest() {
        return connectRequest;
    }

    @Override
    public IGisFileTypeProvider getGisFileTypeProvider() {
        return gisFileTypeProvider;
    }
}
