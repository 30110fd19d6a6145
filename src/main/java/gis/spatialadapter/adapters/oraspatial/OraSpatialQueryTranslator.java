package gis.spatialadapter.adapters.oraspatial;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IAttributeMetaData;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;
import gis.spatialadapter.adapters.oraspatial.util.OracleSpatialUtilities;
import gis.spatialadapter.management.SQLStatements;

import gk.util.Str;

import java.util.Enumeration;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

/**
 * Oracle Spatial implementation of the query translator responsible for
 * creating SQL-Statements based on OracleSpatial for different kinds of queries.
 * <p/>
 * <pre>
 * Oracle specific!!!!
 * so, if you want to emphazise the different query strategies
 * you would like to change the specified SQL-pattern!
 * </pre>
 *
 * @see gis.spatialadapter.management.QueryTranslator
 * @see AbstractOracleQueryTranslator
 */
public class OraSpatialQueryTranslator extends AbstractOracleQueryTranslator {
  private static final long serialVersionUID = 1;
  private static final Logger logger = Logging.getLogger(OraSpatialQueryTranslator.class);

  public OraSpatialQueryTranslator(OraSpatialSQLStatements stats) {
    super(stats, "", "ID");
  }

  @Override
  /**
   * build query to get IDs of raster tiles that are within or intersect a bounding box
   * see {@link #buildQueryAttrsAndVectorGeomsInBBox(FeatureType,int,Envelope)}
   **/
  public String buildQueryTileIDsInBBox(FeatureType featureType, int geomID, int planeID, Envelope bBox) {
    // Raster queries are not supported here; callers get null instead of an exception, so they
    // must check for null.
    logger.error("Rasterdata not supported by Oracle Spatial.");
    return null;
  }

  @Override
  /**
   * see <code>QueryTranslatorDatabaseSystem.buildQueryRasterGeomsToObjID</code>.
   */
  public String buildQueryRasterGeomsToObjID(final FeatureType featureType, final int geomID, final int planeID, Object objID, List tileIDs) {
    // Same as for tile IDs: raster geometries are not supported, so this always returns null.
    logger.error("Rasterdata not supported by Oracle Spatial.");
    return null;
  }

  /**
   * Builds the statement to get all attributes and vector geometries
   * from their according table associated with the given {@link gis.gistermserver.abstraction.FeatureType}.<p>
   * <p/>
   * <b>Add for desired <code>featureType</code> {@link gis.gistermserver.abstraction.IAttributeMetaData} the name to
   * the following String.
   * </b>
   *
   * @param featureType FeatureType
   * @param geomIDs     geometry IDs; the geometry column is only selected if not empty
   * @param objIDs      list with objID objects
   * @return SQL Statement
   * @see gis.gistermserver.abstraction.IAttributeMetaData
   * @see gis.spatialadapter.adapters.oraspatial.util.OracleSpatialUtilities
   */
  @Override
  public String buildQueryAttrsAndVectorGeomsToObjIDs(final FeatureType featureType, int[] geomIDs, final List objIDs) {
    FeatureType fType = featureType;
    String SQLStatement;

    // A null feature type yields null, not an empty statement.
    if (fType == null) {
      logger.warn("Empty FeatureType returning null");
      return null;
    }


    // A null list counts as empty. With no object IDs no statement is built, and the vector query
    // logic then creates empty features without a database round trip.
    int nObjIDs = 0;
    if (objIDs != null) {
      nObjIDs = objIDs.size();
    }

    //check if we have minimal input.
    if (nObjIDs == 0) {
      return null;
    }


    boolean withGeometry = false;

    //check if geometries are wanted.
    if (geomIDs != null && geomIDs.length > 0) {
      withGeometry = true;
    }


    String tableName = OracleSpatialUtilities.getGeometryTableName(fType);
    String geomColumnName = OracleSpatialUtilities.getGeometryColumnName(fType);

    // The object-ID attribute is taken from the first geometry ID's metadata, or from the feature
    // type's first geometry attribute if no geometry IDs are given.
    IGeometryAttributeMetaData gType = withGeometry
            ? fType.getGeometryAttributeMetaData((short) geomIDs[0])
            : fType.getAllGeometryAttributeMetaData().nextElement();

    //get the name of the objID.
    String objectIDClausePart = this.buildQueryObjectIDsList(objIDs,
            gType.getSourceMetaData().getObjectIDAttribute());


    // Only visible attributes with non-negative IDs are selected, in the order the feature type
    // enumerates them.
    String columnNames = this.addAttributes(fType);

    //only add geometry if wanted.
    if (withGeometry) {
      // The geometry column always comes last, after the attributes, e.g. "A, B" becomes "A, B,
      // GEOM".
      columnNames += ", " + geomColumnName;
    }

    SQLStatements statements = this.getSQLStatements();
    // The pattern is "SELECT %s FROM %s WHERE (%s)"; the three calls below pass columns, table and
    // object-ID clause in that slot order.
    SQLStatement = statements.getStatement(OraSpatialSQLStatements.KEY_VALUE_SELECT_OBJECTS_BY_OBJIDS);
    if (SQLStatement != null) {
      SQLStatement = Str.getFormatted(SQLStatement, columnNames);
      SQLStatement = Str.getFormatted(SQLStatement, tableName);
      SQLStatement = Str.getFormatted(SQLStatement, objectIDClausePart);
    }

    logger.debug("Query: " + SQLStatement);

    return SQLStatement;
  }

  /**
   * Provides the common part for translating the selection of attributes by geometry for all {@link
   * gis.gistermserver.abstraction.IAttributeMetaData} associated with  <code>fType</code>.
   *
   * @param fType {@link gis.gistermserver.abstraction.FeatureType}
   * @return concrete part of the query
   */
  private String addAttributes(FeatureType fType) {
    // Builds a comma-separated column list. Example: A (ID 1, visible), B (ID -1), C (ID 2,
    // invisible), D (ID 3) gives "A, D". If no attribute qualifies, the result is an empty string.
    StringBuffer columnNamesBuffer = new StringBuffer();
    boolean firstAttribute = true;

    //iterate through all attributes of the featureType.
    Enumeration enumeration = fType.getAllAttributes();
    IAttributeMetaData attributeMetaData;
    while (enumeration.hasMoreElements()) {
      attributeMetaData = (IAttributeMetaData) enumeration.nextElement();

      //skip attributes with negative ID and invisible attributes
      if ((attributeMetaData.getID() < 0) || (!attributeMetaData.isVisible())) {
        continue;
      }

      //append comma except for the first time.
      if (!firstAttribute) {
        columnNamesBuffer.append(", ");
      }

      //mark the fact, that we had now the first attribute.
      firstAttribute = false;

      //append the name of the attribute to our collector
      columnNamesBuffer.append(attributeMetaData.getName());
    }

    //return grouped column names.
    return columnNamesBuffer.toString();
  }

  /**
   * Retrieving the object ID as String.
   *
   * @param objID generated by the implementation
   * @return String usable in a query
   */
  @Override
  public String getObjID(final Object objID) {
    // Returns null for a null argument and for any object that is not an OraSpatialObjID. The cast
    // failure is only logged at debug level.
    String objIDString = null;

    if (null == objID) return objIDString;

    try {
      OraSpatialObjID oraObjID = (OraSpatialObjID) objID;

      objIDString = oraObjID.getGIDAsString();
    } catch (ClassCastException ex) {
      logger.debug(ex);
      objIDString = null;
    }

    return objIDString;
  }

  /**
   * The object's GID as an SQL string literal with inner quotes doubled, e.g. '42'.
   */
  public static String getSqlObjectIdString(final OraSpatialObjID objID) {
    return "'" + objID.getGID().replace("'", "''") + "'";
  }

  @Override
  public String buildQueryAttrsAndVectorGeomsInBBox(final FeatureType featureType,
                                                    final int geomId,
                                                    final Envelope bBox) {
    Ensure.ensureArgumentNotNull("featureType", featureType);

    // -1 stays the SRID if the lookup throws, and it is passed on unchanged.
    int srid = -1;
    try {
      srid = OracleSpatialUtilities.getGeometrySrid(featureType);
    }
    catch (RuntimeException e) {
      logger.debug("Error getting SRID: ", e);
    }

    String schemaName = OracleSpatialUtilities.getGeometrySchemaName(featureType);
    String tableName = OracleSpatialUtilities.getGeometryTableName(featureType);
    String geomColumnName = OracleSpatialUtilities.getGeometryColumnName(featureType);
    // The table is qualified with the schema only when one is known.
    if (null != schemaName) {
      tableName = schemaName + "." + tableName;
    }

    String attributeNames = addAttributes(featureType);

    return buildAttributesInBBoxStatementString(bBox, attributeNames, srid, tableName, geomColumnName);
  }

}
