/*
 * Fills the inherited SDO metadata dictionary for RIPS from one query that joins Oracle's
 * ALL_SDO_GEOM_METADATA with GEO.GEO_GEOMETRY_META. initDictionary runs the query and adds one
 * entry per row, and createMetaDateEntry turns each row into an SdoMetaData with SRID, dimension,
 * geometry type, extent and an ownership flag. The dictionary is marked initialized once the query
 * ends, whether or not it succeeded.
 */
package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.gis.projects.lubw.rips.database.RipsGeometryType;
import de.gallanix.gis.projects.lubw.rips.database.RipsUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.WorldBox;
import gis.spatialadapter.adapters.oraspatial.meta.SdoMetaData;
import gis.spatialadapter.adapters.oraspatial.meta.SdoMetaDataDictionaryBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class RipsSdoMetaDataDictionaryBuilder extends SdoMetaDataDictionaryBuilder {

    private final static Logger            logger                  = Logging.getLogger(RipsSdoMetaDataDictionaryBuilder.class);
    /***
     * Initializes the SdoMetaDataDictionary
     *
     * @param connection the DatabaseConnection to use
     * @throws SQLException
     */
    @Override
    protected void initDictionary(Connection connection) throws SQLException {
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            // T2 and T3 are the X and Y entries of each DIMINFO array and supply the lower and
            // upper bounds. T4 counts the dimension entries per owner, table and column, and takes
            // the geometry type from GEO_GEOMETRY_META. It keeps only location type 1 and a
            // geodatentab that is set, is not one of the listed names, and equals 'GEO.' followed
            // by the table name.
            String statementString =
                    "SELECT T1.OWNER,       T1.TABLE_NAME,       T1.COLUMN_NAME,       T1.SRID,       T4.GEOMETRY_TYPE,       T4.DIMENSION DIMENSION,       T2.SDO_LB XMIN,       T3.SDO_LB YMIN,       T2.SDO_UB XMAX,       T3.SDO_UB YMAX   FROM ALL_SDO_GEOM_METADATA T1,       TABLE(T1.DIMINFO) T2,       TABLE(T1.DIMINFO) T3,      (SELECT M.OWNER OWNER,              M.TABLE_NAME TABLE_NAME,              M.COLUMN_NAME COLUMN_NAME,              G.GEOMETRY_TYPE GEOMETRY_TYPE,              COUNT(D.SDO_DIMNAME) DIMENSION         FROM ALL_SDO_GEOM_METADATA M,              GEO.GEO_GEOMETRY_META G,              TABLE(M.DIMINFO) D        WHERE g.location_type = 1          AND g.geodatentab IS NOT NULL          AND g.geodatentab NOT IN('GEOMETRY',    'SHAPE',    'IMAGE_DATA')          AND g.geodatentab = CONCAT('GEO.', M.TABLE_NAME)     GROUP BY M.OWNER,              M.TABLE_NAME,              M.COLUMN_NAME,              G.GEOMETRY_TYPE     ) T4 WHERE T2.SDO_DIMNAME LIKE 'X'   AND T3.SDO_DIMNAME LIKE 'Y'   AND T1.OWNER = T4.OWNER   AND T1.TABLE_NAME = T4.TABLE_NAME   AND T1.COLUMN_NAME = T4.COLUMN_NAME";
            statement = connection.prepareStatement(statementString);

            logger.debug("SdoMetaData Statement: " + statementString);

            // execute returns true only when the first result is a result set. Otherwise no rows
            // are read and no entries are added.
            boolean resultOfExecute = statement.execute();

            if (resultOfExecute) {
                resultSet = statement.getResultSet();
                while (resultSet.next()) {
                    getSdoMetaDataDictionary().addMetaDataEntry(createMetaDateEntry(resultSet));
                }
            }

        } finally {
            // Because this sits in the finally block, a failing query still leaves the dictionary
            // marked initialized with whatever entries were added before the failure. The
            // exception still propagates.
            getSdoMetaDataDictionary().setInitialized(true);
            DbUtilities.close(resultSet);
            DbUtilities.close(statement);
        }
    }

    /**
     * Creates a MetaDateEntry
     *
     * @param resultSet with MetdaData
     * @return the generated MetaData from the ResultSet
     * @throws SQLException
     */
    private SdoMetaData createMetaDateEntry(ResultSet resultSet) throws SQLException {

        String ownerName = resultSet.getString("OWNER");
        String tableName = resultSet.getString("TABLE_NAME");
        String columnName = resultSet.getString("COLUMN_NAME");

        // A NULL SRID becomes -1. getInt alone would report 0.
        int srid = resultSet.getInt("SRID");
        if (resultSet.wasNull()) {
            srid = -1;
        }
        // No NULL check here, so a missing geometry type reaches the lookup as code 0.
        int geometryTypeCode = resultSet.getInt("GEOMETRY_TYPE");

        // A NULL dimension count likewise becomes -1.
        int dimension = resultSet.getInt("DIMENSION");
        if (resultSet.wasNull()) {
            dimension = -1;
        }

        // The bounds are passed in the order XMIN, YMAX, XMAX, YMIN. A NULL bound reads as 0.0.
        WorldBox worldBox = new WorldBox(
                resultSet.getDouble("XMIN"),
                resultSet.getDouble("YMAX"),
                resultSet.getDouble("XMAX"),
                resultSet.getDouble("YMIN"));

        // The RIPS geometry type ID is mapped to an SDO geometry type. The last argument is true
        // only when the owner exactly equals the connection's user name, case included.
        try {
            return new SdoMetaData(ownerName,
                                   tableName,
                                   columnName,
                                   srid,
                                   dimension,
                                   RipsUtilities.getSdoGeometryType(RipsGeometryType
                                           .getByRipsGeometryTypeId(geometryTypeCode)),
                                   worldBox,
                                   ownerName.equals(resultSet.getStatement().getConnection().getMetaData().getUserName()));
        } catch (Exception e) {
            // If building the entry fails, for example when the geometry type cannot be mapped,
            // the failure is logged and the entry is still created with a null geometry type, so
            // one bad row does not stop the dictionary load.
            logger.error("Inkonsitente Metadaten für die Tabelle " + tableName +
                    " im Schema " + ownerName);
            return new SdoMetaData(ownerName, tableName,
                                   columnName,
                                   srid,
                                   dimension,
                                   null,
                                   worldBox,
                                   ownerName.equals(resultSet.getStatement().getConnection().getMetaData().getUserName()));
        }
    }
}
