package gis.gistermserver.abstraction;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.server.ISpatialQuery;
import de.gallanix.lib.server.db.ConnectionSpec;

import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.SymbolPalette;
import gis.gistermserver.management.ConnectRequest;
import gis.spatialadapter.SpatialConnection;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.QueryException;

import java.sql.SQLException;

/**
 * A GIS data source as the server sees it. Methods taking a SpatialConnection use it as given when
 * it is not null. In GisSystem, a null connection makes the method fetch, register and release a
 * pooled connection itself, and a null user means the system user.
 */
public interface GisSystemInterface {

    public String getName();

    public String getDescription();

    /**
     * In GisSystem this is the system user's spec, or null when that user was never added.
     */
    public ConnectionSpec getConnectionSpec();

    public IGisFileTypeProvider getGisFileTypeProvider();

    public ConnectRequest getConnectRequest();

    /**
     * Methode zum Ermitteln des Featureschemas.
     * @return Featureschema
     */
    public FeatureSchema getFeatureSchema();

    /**
     * @param user
     */
    public MetaDataManager getMetaDataManager(String user);

    /**
     *
     * @param queryID
     * @param featureTypeID
     * @param dedicatedConn
     * @param queryCancler
     * @return {@link Legend}s
     * @throws QueryException
     */
    public Legend[] getLegends(
            QueryId queryID,
            int featureTypeID,
            SpatialConnection dedicatedConn,
            ICancellableTray queryCancler) throws QueryException;

    /**
     * {@link Legend} sichern
     * 
     * @param id
     * @param legend
     * @throws SQLException
     */
    public int saveLegend(QueryId id, Legend legend) throws SQLException;

    /**
     * {@link SymbolPalette} anhand des Namens holen
     * 
     * @param palette Palettenname
     * @return {@link SymbolPalette} entweder die Palette, null wenn sie nicht gefunden wird
     */
    public SymbolPalette getSymbolPalette(String palette);

    /**
     * @param queryID
     * @param featureType
     * @param user
     * @param dedicatedConn
     * @param queryCancler
     * @throws QueryException
     */
    public Envelope getThemeBoundingBox(
            QueryId queryID,
            FeatureType featureType,
            String user,
            SpatialConnection dedicatedConn,
            ICancellableTray queryCancler) throws QueryException;

    /**
     * {@link GisSystem} shutdown
     */
    public void shutdown();

    /**
     * @param query
     * @param user
     * @param connection
     * @param queryCancler
     * @throws QueryException
     */
    public FeatureResultSet executeSpatialQuery(
            ISpatialQuery query,
            String user,
            SpatialConnection connection,
            ICancellableTray queryCancler) throws QueryException;

}
