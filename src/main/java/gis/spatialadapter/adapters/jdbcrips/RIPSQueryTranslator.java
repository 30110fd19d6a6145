/*
 * Builds SQL text for the RIPS adapter: object-ID queries in a bounding box, tile-ID and raster
 * queries for raster geometries, combined attribute and vector-geometry queries for lists of
 * object IDs, and a delete statement. Templates come from the RIPSSQLStatements given to the
 * constructor or are written inline. They are filled by successive Str.getFormatted calls, each
 * supplying the next placeholder, so the call order must match the placeholder order. An attribute
 * source is either a table name or a stored query string whose '|' characters become spaces and
 * which is then used as a parenthesised sub-select.
 */
package gis.spatialadapter.adapters.jdbcrips;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.lib.collection.IntVector;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IAttributeMetaData;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.IRipsMultipleObjectsQueryStrategy;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.RipsMultipleObjectsQueryStrategyFactory;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.RipsQueryByObjectsFactory;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.RipsQueryByObjectsStatementProvider;
import gis.spatialadapter.adapters.oraspatial.AbstractOracleQueryTranslator;
import gis.spatialadapter.adapters.oraspatial.OraSpatialObjID;
import gis.spatialadapter.management.SQLStatements;

import gk.util.Str;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import net.gallanix.commons.core.string.StringConcatenationBuilder;

public class RIPSQueryTranslator
    extends AbstractOracleQueryTranslator
    implements UISNames {

  public static final String STANDARD_OBJECT_ID = "Object_ID";
  /**
   * Geometry table alias passed to the superclass; the geometry-only template in
   * createOldSqlQueryString also aliases the geometry table as G.
   */
  public static final String STANDARD_TABLE_ID_NAME = "G";

  private static final Logger logger = Logging.getLogger(RIPSQueryTranslator.class);

  /**
   * Name of the attribute that the attribute column list skips, alongside virtual attributes with
   * a negative ID; the constructor sets it to 'Objekt_ID'.
   */
  private final String explicitObjIDAttributeName;

  public RIPSQueryTranslator(RIPSSQLStatements stats) {
    super(stats, STANDARD_TABLE_ID_NAME, STANDARD_OBJECT_ID);
    this.explicitObjIDAttributeName = "Objekt_ID";
  }

  /**
   * Returns an SQL statement string that can be used to query the object IDs of
   * the features within a specified bounding box.
   */
  @Override
  public String buildQueryObjectIDsInBBox(FeatureType featureType, int geomID, Envelope bBox) {
    // A null feature type yields null instead of a statement, so callers must treat null as
    // nothing to query.
    if (featureType == null) {
      return null;
    }

    SQLStatements sqlStats = getSQLStatements();

    ThemeIndexElem sourceMetaData = featureType.getSourceMetaData();

    // Geometries stored as coordinate attributes are filtered by comparing values in their table;
    // other geometries are filtered on their SHAPE column by the inherited builder.
    if (sourceMetaData.isGeometryFromAttributes(geomID)) {
      return buildStmtForAttributeTable(geomID, bBox, sqlStats, sourceMetaData);
    }
    else {
      String tableName = sourceMetaData.getGeometryTableName(geomID);

      IGeometryAttributeMetaData geometryAttributeMetaData = featureType.getGeometryAttributeMetaData((short) geomID);

      String columnName = "SHAPE";

      return buildObjIdsInBBoxStmtString(bBox, geometryAttributeMetaData,
          tableName, columnName);
    }
  }

  /**
   * Builds the object-ID query for a geometry stored as coordinates, reading from the named
   * geometry table or, if there is none, from the attribute query string used as a sub-select.
   */
  private String buildStmtForAttributeTable(
      int geomID,
      Envelope bBox,
      SQLStatements sqlStats,
      ThemeIndexElem th)

  {
    String attrTableStr = th.getGeometryTableName(geomID);
    boolean attributesFromSELECT = false;

    if (attrTableStr == null) {
      attrTableStr = th.getAttributeQueryString();
      // The stored query string holds '|' where SQL needs a space; after the replacement it is
      // wrapped in parentheses as a sub-select.
      attrTableStr = attrTableStr.replace('|', ' ');
      attributesFromSELECT = true;
    }

    String stStr;

    // The box test is inclusive on all four edges, with Hochwert checked against the Y range and
    // Rechtswert against the X range. For X 3500000..3510000 and Y 5400000..5410000 the condition
    // reads 'Hochwert >= 5400000.0 AND Hochwert <= 5410000.0 AND Rechtswert >= 3500000.0 AND
    // Rechtswert <= 3510000.0', since doubles are appended via Double.toString.
    if (bBox != null) {
      stStr = attributesFromSELECT ? "SELECT %s FROM (%s) WHERE (%s)" : "SELECT %s FROM %s WHERE (%s)";

      stStr = Str.getFormatted(stStr, th.getObjectIDAttributeName(geomID));
      stStr = Str.getFormatted(stStr, attrTableStr);

      StringBuffer spCond = new StringBuffer(256);

      spCond.append("Hochwert >= ");
      spCond.append(bBox.getMinY());
      spCond.append(" AND Hochwert <= ");
      spCond.append(bBox.getMaxY());
      spCond.append(" AND Rechtswert >= ");
      spCond.append(bBox.getMinX());
      spCond.append(" AND Rechtswert <= ");
      spCond.append(bBox.getMaxX());

      stStr = Str.getFormatted(stStr, spCond.toString());
    }
    else {
      // Without a box no WHERE clause is added, so the object ID of every row is returned.
      stStr = attributesFromSELECT ? "SELECT %s FROM (%s)" : "SELECT %s FROM %s";
      stStr = Str.getFormatted(stStr, th.getObjectIDAttributeName());
      stStr = Str.getFormatted(stStr, attrTableStr);
    }

    return stStr;
  }

  @Override
  public String buildQueryTileIDsInBBox(FeatureType featureType, int geomID, int planeID, Envelope bBox) {
    logger.debug(" --- buildQueryTileIDsInBBox ---");

    if (featureType == null) {
      return null;
    }

    SQLStatements sqlStats = getSQLStatements();

    ThemeIndexElem th = featureType.getSourceMetaData();

    String stStr = null;

    // The box template takes table name, geometry ID and plane ID, then 28 coordinates: four
    // groups of min Y, max Y, min X, max X, then twelve values in the fixed order below. Any
    // change to the template stored under this key must keep this exact sequence.
    if (bBox != null) {
      // lln and urn are the lower and upper Y values, lle and ure the lower and upper X values of
      // the box.
      double lln = bBox.getMinY();
      double urn = bBox.getMaxY();
      double lle = bBox.getMinX();
      double ure = bBox.getMaxX();

      stStr = sqlStats.getStatement(RIPSSQLStatements.KEY_VALUE_SELECT_TILEIDS_BY_BBOX_V2);
      stStr = Str.getFormatted(stStr, th.getGeometryTableName(geomID));
      stStr = Str.getFormatted(stStr, geomID);
      stStr = Str.getFormatted(stStr, planeID);

      stStr = Str.getFormatted(stStr, lln);
      stStr = Str.getFormatted(stStr, urn);
      stStr = Str.getFormatted(stStr, lle);
      stStr = Str.getFormatted(stStr, ure);

      stStr = Str.getFormatted(stStr, lln);
      stStr = Str.getFormatted(stStr, urn);
      stStr = Str.getFormatted(stStr, lle);
      stStr = Str.getFormatted(stStr, ure);

      stStr = Str.getFormatted(stStr, lln);
      stStr = Str.getFormatted(stStr, urn);
      stStr = Str.getFormatted(stStr, lle);
      stStr = Str.getFormatted(stStr, ure);

      stStr = Str.getFormatted(stStr, lln);
      stStr = Str.getFormatted(stStr, urn);
      stStr = Str.getFormatted(stStr, lle);
      stStr = Str.getFormatted(stStr, ure);

      stStr = Str.getFormatted(stStr, ure);
      stStr = Str.getFormatted(stStr, lle);
      stStr = Str.getFormatted(stStr, ure);
      stStr = Str.getFormatted(stStr, lle);
      stStr = Str.getFormatted(stStr, lle);
      stStr = Str.getFormatted(stStr, ure);
      stStr = Str.getFormatted(stStr, urn);
      stStr = Str.getFormatted(stStr, lln);
      stStr = Str.getFormatted(stStr, urn);
      stStr = Str.getFormatted(stStr, lln);
      stStr = Str.getFormatted(stStr, lln);
      stStr = Str.getFormatted(stStr, urn);
    }
    else {
      // Without a box only table name, geometry ID and plane ID are filled, so every tile of that
      // geometry and plane is requested.
      stStr = sqlStats.getStatement(RIPSSQLStatements.KEY_VALUE_SELECT_TILEIDS_V2);
      stStr = Str.getFormatted(stStr, th.getGeometryTableName(geomID));
      stStr = Str.getFormatted(stStr, geomID);
      stStr = Str.getFormatted(stStr, planeID);
    }

    return stStr;
  }

  @Override
  public String buildQueryRasterGeomsToObjID(
                                            FeatureType featureType,
                                            int geomID,
                                            int planeID,
                                            Object objID,
                                            java.util.List<Number> tileIDs) {
    // No tile IDs means no statement; RIPSRasterQueryLogic skips the null it gets back for an
    // empty tile chunk.
    if (tileIDs == null || tileIDs.size() == 0) {
      return null;
    }
    SQLStatements sqlStats = getSQLStatements();

    if (featureType == null) {
      return null;
    }

    ThemeIndexElem th = featureType.getSourceMetaData();

    String stStr = null;

    // Only UISObjID is accepted here; any other object ID type fails with a ClassCastException.
    UISObjID objectID = (UISObjID) objID;
    long uisID = objectID.getID();

    StringBuffer strBuf = new StringBuffer(1024);
    Iterator<Number> tileIDsIt = tileIDs.iterator();

    // Tile IDs are joined as integers with ', ', so [7, 12, 30] becomes '7, 12, 30' for the list
    // placeholder.
    for (int i = 0; tileIDsIt.hasNext(); i++) {

      if (i != 0) {
        strBuf.append(", ");
      }
      strBuf.append(tileIDsIt.next().intValue());
    }

    String tileIDStr = strBuf.toString();

    stStr = sqlStats.getStatement(RIPSSQLStatements.KEY_VALUE_SELECT_RASTER_BY_TILEID);

    // Achtung: hier den RIPS-Spezifischen Rasterinhalt Table Namen angeben
    String rasterGeomTable = th.getGeometryTableName(geomID);

    // Fill order: raster table, numeric object ID, geometry ID, plane ID, tile ID list.
    stStr = Str.getFormatted(stStr, rasterGeomTable);
    stStr = Str.getFormatted(stStr, uisID);
    stStr = Str.getFormatted(stStr, geomID);
    stStr = Str.getFormatted(stStr, planeID);
    stStr = Str.getFormatted(stStr, tileIDStr);

    return stStr;
  }

  @Override
  public String buildQueryAttrsAndVectorGeomsToObjIDs(FeatureType featureType, int[] geomIDs, List objectIds) {
    // Unwraps the single statement of the old path; a null array (no IDs, or neither attributes
    // nor geometry) is passed on as null.
    String[] queryStrings = buildQueryAttrsAndVectorGeomsToObjIDs(featureType, geomIDs, objectIds, false);
    if (queryStrings == null) {
      return null;
    }
    if (queryStrings.length != 1) {
      throw new IllegalStateException();
    }
    return queryStrings[0];
  }

  /**
   * Keeps, in input order, the geometry IDs not built from attributes; {1, 2, 3} with 2 built from
   * attributes gives {1, 3}.
   */
  private int[] getQueryableGeometryIds(ThemeIndexElem themeIndexElement, int[] geomIDs) {
    IntVector ids = new IntVector();
    for (int geomID : geomIDs) {
      if (!themeIndexElement.isGeometryFromAttributes(geomID)) {
        ids.add(geomID);
      }
    }
    return ids.toArray();
  }

  /**
   * Takes the same inputs as the single-statement variant, but the object IDs may be spread over
   * several statements according to the database's statement limitations.
   */
  public final String[] buildQueryAttrsAndVectorGeomsToObjIDsNEW(FeatureType featureType, int[] geomIDs, List objectIds) {
    return buildQueryAttrsAndVectorGeomsToObjIDs(featureType, geomIDs, objectIds, true);
  }

  /**
   * Works out which parts the query needs, prepares the attribute column list and source, then
   * hands off to the new or old builder. featureType must be non-null; null or empty objectIds
   * yield null.
   */
  private String[] buildQueryAttrsAndVectorGeomsToObjIDs(FeatureType featureType, int[] geomIDs, List objectIds,
                                                         boolean newWay) {
    if (objectIds == null || objectIds.size() == 0) {
      return null;
    }

    ThemeIndexElem themeIndexElement = featureType.getSourceMetaData();

    // Attributes are wanted when the theme names an attribute table or an attribute query string,
    // geometry when any geometry ID was passed.
    boolean withAttributes = (themeIndexElement.getAttributeTableName() != null ||
                              themeIndexElement.getAttributeQueryString() != null);
    boolean withGeometry = (geomIDs != null && geomIDs.length > 0);

    if (!(withGeometry || withAttributes)) {
      logger.warn("!(withGeometry || withAttributes) -> returning null");
      return null;
    }

    int geomID = -1;
    if (withGeometry) {
      int[] queryableGeometryIds = getQueryableGeometryIds(themeIndexElement, geomIDs);
      if (queryableGeometryIds.length == 0) {
        withGeometry = false;
      }
      else {
        // Only one geometry is queried, the last queryable ID, e.g. 3 from {1, 3}; if none is
        // queryable the query falls back to attributes only.
        geomID = queryableGeometryIds[queryableGeometryIds.length - 1];
      }
    }

    String attributeClausePart = "";
    String attributeTableName = "";
    boolean attributesFromSELECT = false;
    if (withAttributes) {
      StringConcatenationBuilder builder = new StringConcatenationBuilder(", ");
      Enumeration<IAttributeMetaData> enumeration = featureType.getAllAttributes();
      while (enumeration.hasMoreElements()) {
        IAttributeMetaData attributeMetaData = enumeration.nextElement();
        // filter virtual attributes
        if (attributeMetaData.getID() >= 0 && !attributeMetaData.getName().equals(explicitObjIDAttributeName)) {
          // Columns carry the A alias used for the attribute source, so attributes X and Y give
          // 'A.X, A.Y'.
          builder.append("A." + attributeMetaData.getName());
        }
      }
      attributeClausePart = builder.getString();

      // If every attribute was filtered out, the query drops to geometry only, or to no statement
      // if geometry is off too.
      if (attributeClausePart.length() == 0) {
        withAttributes = false;
      }
      else {
        attributeTableName = themeIndexElement.getAttributeTableName();

        if (attributeTableName == null) {
          attributeTableName = themeIndexElement.getAttributeQueryString();
          attributeTableName = attributeTableName.replace('|', ' ');

          attributesFromSELECT = true;
        }
      }
    }

    if (newWay) {
      return createNewSqlQueryString(objectIds, themeIndexElement, attributesFromSELECT, withAttributes, withGeometry,
          geomID, attributeClausePart, attributeTableName);
    }
    else {
      return new String[]{createOldSqlQueryString(objectIds, themeIndexElement, attributesFromSELECT, withAttributes,
          withGeometry, geomID, attributeClausePart, attributeTableName)};
    }
  }

  private String[] createNewSqlQueryString(
      List objectIds,
      ThemeIndexElem themeIndexElement,
      boolean attributesFromSelect,
      boolean withAttributes,
      boolean withGeometry,
      int geometryId,
      String attributeClausePart,
      String attributeTableName) {
    RipsQueryByObjectsStatementProvider statementProvider = new RipsQueryByObjectsStatementProvider();
    // The factory picks the strategy from the geometry and attribute flags; a null strategy means
    // nothing to query and yields null.
    IRipsMultipleObjectsQueryStrategy strategy = RipsMultipleObjectsQueryStrategyFactory.createQueryStrategy(withGeometry,
        withAttributes, attributesFromSelect, statementProvider, themeIndexElement, attributeClausePart, geometryId,
        attributeTableName);
    if (strategy == null) {
      return null;
    }

    if (objectIds == null || objectIds.size() == 0) {
      return null;
    }
    // Each ID is rendered by getObjID, so an unsupported ID type becomes a null entry; the array
    // is then split by the statement limitations of the current database.
    String[] sqlObjectIds = new String[objectIds.size()];

    for (int i = 0; i < sqlObjectIds.length; i++) {
      sqlObjectIds[i] = getObjID(objectIds.get(i));
    }
    return RipsQueryByObjectsFactory.create(getMetaDataManager().getDatabaseMetaInfo().getStatementLimitations(), strategy, sqlObjectIds);
  }

  private String createOldSqlQueryString(
      List objectIds,
      ThemeIndexElem themeIndexElement,
      boolean attributesFromSELECT,
      boolean withAttributes,
      boolean withGeometry,
      int geomID,
      String attributeClausePart,
      String attributeTableName) {
    String objectIDClausePart;
    {
      // All IDs go into one clause here; only the new path splits them by the statement limits. The
      // attributes-only statement builds its own on the A alias.
      objectIDClausePart = withGeometry ? buildQueryObjectIDsList(objectIds) : null;
    }

    // Geometry and attributes: the statement provider combines the geometry table, the attribute
    // columns, the theme's object-ID attribute name and the attribute source.
    if (withGeometry && withAttributes) {
      return new RipsQueryByObjectsStatementProvider().getGeometryAndAttributesStatement(
          objectIDClausePart,
          attributeClausePart,
          themeIndexElement.getGeometryTableName(geomID),
          themeIndexElement.getObjectIDAttributeName(),
          attributeTableName
      );
    }
    else if (withGeometry && !withAttributes) {
      String sqlQueryTemplate;
      // Geometry only: rows are ordered by OBJECT_ID, with the ID condition from
      // objectIDClausePart on the G alias.
      sqlQueryTemplate = "SELECT G.OBJECT_ID, G.SHAPE FROM %s G WHERE (%s) ORDER BY G.OBJECT_ID";
      sqlQueryTemplate = Str.getFormatted(sqlQueryTemplate, themeIndexElement.getGeometryTableName(geomID));
      sqlQueryTemplate = Str.getFormatted(sqlQueryTemplate, objectIDClausePart);
      return sqlQueryTemplate;
    }
    else if (!withGeometry && withAttributes) {
      String sqlQueryTemplate;
      // 'attributeTableName' may actually be an attribute query string, which has to be used as a sub-select
      if (!attributesFromSELECT) {
        sqlQueryTemplate = "SELECT %s FROM %s A WHERE (%s)";
      }
      else {
        sqlQueryTemplate = "SELECT %s FROM (%s) A WHERE (%s)";
      }
      sqlQueryTemplate = Str.getFormatted(sqlQueryTemplate, attributeClausePart);
      sqlQueryTemplate = Str.getFormatted(sqlQueryTemplate, attributeTableName);
      // The ID condition is built on the attribute alias A, as the G alias of objectIDClausePart
      // does not exist here.
      sqlQueryTemplate = Str.getFormatted(sqlQueryTemplate,
          buildQueryObjectIDsList(objectIds, "A", themeIndexElement.getObjectIDAttributeName()));
      return sqlQueryTemplate;
    }
    return null;
  }

  /**
   * accepts UISObjID, OraSpatialObjID, null
   * 
   * @return the SQL-String representation of the object ID. If null is passed,
   * null is returned.
   */
  @Override
  public String getObjID(Object objID) {
    if (objID == null) {
      return null;
    }
    if (objID instanceof UISObjID) {
      return getSqlObjectIdString((UISObjID) objID);
    }
    else if (objID instanceof OraSpatialObjID) {
      return Long.toString(((OraSpatialObjID) objID).getGIDAsLong());
    }
    // Any other ID type also yields null.
    return null;
  }

  /**
   * Renders the numeric ID in decimal, e.g. 4711 gives '4711'; a null id throws a
   * NullPointerException.
   */
  public static final String getSqlObjectIdString(UISObjID id) {
    return Long.toString(id.getID());
  }

  @Override
  public String buildQueryAttrsAndVectorGeomsInBBox(FeatureType featureType, int geomId, Envelope bBox) {
    throw new UnsupportedOperationException("not yet implemented");
  }

  public String buildDeleteVectorGeomToObjId(FeatureType featureType, int geometryId, UISObjID uisObjId) {
    ThemeIndexElem themeIndexElement = featureType.getSourceMetaData();

    // Builds 'delete from <geometry table> where <object-ID name>=<id>' with the ID rendered by
    // getObjID, so ID 42 ends the statement with '=42'.
    return "delete from " + themeIndexElement.getGeometryTableName(geometryId) + " where " + getObjectIDName() + "=" + getObjID(uisObjId);
  }
}
