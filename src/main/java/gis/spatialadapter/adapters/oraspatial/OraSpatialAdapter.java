/*
 * Sets up the Oracle Spatial adapter. It finds the JDBC driver for the database URL and gives the
 * base adapter a geometry column reader. That reader creates Oracle Spatial geometry factories and
 * holds a raster geometry factory provider created from a class name. The adapter also supplies
 * feature factories and a query logic facade; the facade combines metadata query logic, the
 * one-pass object query logic and the query translator, and is built once.
 */
package gis.spatialadapter.adapters.oraspatial;

import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.geometry.validation.DefaultInvalidGeometryHandler;
import de.gallanix.gis.gisterm.geometry.validation.IInvalidGeometryHandler;

import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.GISAdapter;
import gis.spatialadapter.IGeometryFactory;
import gis.spatialadapter.ISpatialConstants;
import gis.spatialadapter.adapters.jdbc.AbstractSpatialJdbcAdapter;
import gis.spatialadapter.adapters.jdbc.GeometryFactoryProviderFactory;
import gis.spatialadapter.adapters.jdbc.IGeometryFactoryProvider;
import gis.spatialadapter.management.QueryLogicFacade;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The adapter object for OraSpatial GIS servers. A driver for the Oracle DBMS is required, too.
 */
public class OraSpatialAdapter extends AbstractSpatialJdbcAdapter implements GISAdapter {

    /**
     * the queryLogic instance, initialized upon use
     */
    private QueryLogicFacade queryLogic;

    /**
     * DriverManager.getDriver throws SQLException when no registered driver accepts dbUrl, so the
     * adapter cannot be created without a suitable driver loaded.
     */
    public OraSpatialAdapter(String adapterName, String dbUrl) throws SQLException {
        super(adapterName, DriverManager.getDriver(dbUrl), new OraSpatialGeometryColumnDictionaryReader(null,
                new IGeometryFactoryProvider<IGeometryFactory>() {

                    @Override
                    public IGeometryFactory getGeometryFactory() {

                        // Each request gets a new factory with the default invalid-geometry
                        // handler.
                        return new OraSpatialGeometryFactory(new DefaultInvalidGeometryHandler());
                    }
                }, GeometryFactoryProviderFactory
                        .createGeometryFactoryProvider(ISpatialConstants.RASTER_GEOMETRY_FACTORY_CLASS_NAME)));
    }

    @Override
    public FeatureFactory getFeatureFactory(IInvalidGeometryHandler invalidGeometryHandler) {

        // Returns a new feature factory on each call, using the caller's handler for invalid
        // geometries.
        return new OraSpatialFeatureFactory(invalidGeometryHandler);
    }

    @Override
    public QueryLogicFacade getQueryLogic(IGisFileTypeProvider gisFileTypes) {
        // Built on the first call and cached in the field; later calls return the same facade
        // whatever gisFileTypes is passed.
        if (this.queryLogic == null) {
            AbstractObjectQueryLogic objectQueryLogic;
            objectQueryLogic = new OnePassOraSpatialObjectQueryLogic();
            // The cast requires getGeometryColumnsReader to return the
            // OraSpatialGeometryColumnDictionaryReader handed to the super constructor.
            this.queryLogic = new QueryLogicFacade(new OraSpatialMetaDataQueryLogic(
                    (OraSpatialGeometryColumnDictionaryReader) getGeometryColumnsReader()), objectQueryLogic,
                    new OraSpatialQueryTranslator(new OraSpatialSQLStatements()));
        }
        return this.queryLogic;
    }
}
