/*
 * Builds Oracle Spatial SQL that selects an attribute list and a geometry column from a table
 * wherever the geometry hits a query window. The window is written as a rectangle (gtype 2003,
 * interpretation 3) from the envelope's corners, or as a point (gtype 2001) when the envelope has
 * zero width and height. A module property picks between two operators. sdo_relate with the
 * anyinteract mask runs the exact geometric test, while sdo_filter applies only the index-based
 * primary filter. When getMinDistinguishableWorldResolution is positive, the geometry column is
 * wrapped in dc_sdoquery.compressgeom.
 */
package gis.spatialadapter.adapters.oraspatial;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;
import gis.spatialadapter.adapters.oraspatial.util.OracleSpatialUtilities;
import gis.spatialadapter.management.QueryTranslator;
import gis.spatialadapter.management.SQLStatements;

import gk.util.Str;

public abstract class AbstractOracleQueryTranslator extends QueryTranslator {

  /**
   * Property value, compared ignoring case, that selects sdo_relate.
   */
  private static final String VALUE_SECONDARY = "secondary";

  private final static Logger logger = Logging.getLogger(AbstractOracleQueryTranslator.class);

  public AbstractOracleQueryTranslator(SQLStatements statements, String tableIdName, String objectIdName) {
    super(statements, tableIdName, objectIdName);
  }

  @Override
  public String buildQueryObjectIDsInBBox(FeatureType featureType, int geomID, Envelope bBox) {

    // A null feature type yields a warning and a null statement instead of an exception, so
    // callers must handle null.
    if (featureType == null) {
      logger.warn("FeatureType == null");
      return null;
    }

    String tableName = OracleSpatialUtilities.getGeometryTableName(featureType);
    String colName = OracleSpatialUtilities.getGeometryColumnName(featureType);

    // The geometry attribute metadata is looked up with geomID narrowed to short.
    IGeometryAttributeMetaData gt = featureType.getGeometryAttributeMetaData((short) geomID);
    return buildObjIdsInBBoxStmtString(bBox, gt, tableName, colName);
  }

  public final String buildObjIdsInBBoxStmtString(Envelope bBox, IGeometryAttributeMetaData geometryAttributeMetaData, String tableName,
      String colName) {

    // The object ID column of the geometry's source becomes the only selected attribute besides
    // the geometry.
    String gidCol = geometryAttributeMetaData.getSourceMetaData().getObjectIDAttribute();
    int srid = geometryAttributeMetaData.getSrid();
    return buildAttributesInBBoxStatementString(bBox, gidCol, srid, tableName, colName);
  }

  protected String buildAttributesInBBoxStatementString(Envelope bBox, String attributeNames, int srid, String tableName,
      String colName) {
    // A degenerate envelope, e.g. minX = maxX = 10 and minY = maxY = 20, becomes a point query at
    // (10, 20).
    if (bBox.getMinX() == bBox.getMaxX() && bBox.getMinY() == bBox.getMaxY()) {
      return buildAttributesWherePointHasAnyInteractStatementString(new BasicPoint(bBox.getMinX(), bBox.getMinY()), attributeNames, srid,
          tableName, colName);
    }
    // Rectangle ordinates are the lower-left corner followed by the upper-right corner: minX,
    // minY, maxX, maxY.
    String stStr = "SELECT %s %s FROM %s WHERE sdo_filter( %s , mdsys.sdo_geometry(2003,%s,NULL,mdsys.sdo_elem_info_array(1,1003,3), mdsys.sdo_ordinate_array( %1.f, %1.f,%1.f"
        + ",%1.f)), 'querytype=window') = 'TRUE'";
    if (useSecondaryFilter()) {
      stStr = "SELECT %s %s FROM %s WHERE sdo_relate( %s , mdsys.sdo_geometry(2003,%s,NULL,mdsys.sdo_elem_info_array(1,1003,3), mdsys.sdo_ordinate_array( %1.f, %1.f,%1.f"
          + ",%1.f)), 'mask=anyinteract querytype=window') = 'TRUE'";
    }

    // Each Str.getFormatted call supplies the next template value, following the placeholder
    // order: attributes, geometry expression, table, column, SRID, then minX, minY, maxX, maxY.
    // Reordering the calls puts values in the wrong places in the SQL.
    stStr = Str.getFormatted(stStr, attributeNames);
    String geometrie;
    double resolution = getMinDistinguishableWorldResolution();
    if (resolution > 0) {
      // The compressgeom expression keeps the column name as its alias, so readers see the same
      // column name either way. For example, column GEOM with resolution 0.5 gives ",
      // dc_sdoquery.compressgeom(GEOM,0.5) as GEOM".
      geometrie = ", dc_sdoquery.compressgeom(%s,%s) as %s";
      geometrie = Str.getFormatted(geometrie, colName);
      geometrie = Str.getFormatted(geometrie, String.valueOf(resolution));
      geometrie = Str.getFormatted(geometrie, colName);
    }
    else {
      geometrie = ", %s";
      geometrie = Str.getFormatted(geometrie, colName);
    }
    stStr = Str.getFormatted(stStr, geometrie);
    stStr = Str.getFormatted(stStr, tableName);
    stStr = Str.getFormatted(stStr, colName);
    // An SRID of -1 is written as the SQL literal NULL in the window geometry.
    String sridString = srid != -1 ? String.valueOf(srid) : "NULL";
    stStr = Str.getFormatted(stStr, sridString);
    stStr = Str.getFormatted(stStr, bBox.getMinX());
    stStr = Str.getFormatted(stStr, bBox.getMinY());
    stStr = Str.getFormatted(stStr, bBox.getMaxX());
    stStr = Str.getFormatted(stStr, bBox.getMaxY());

    return stStr;
  }

  /**
   * Same layout with a single point; here the geometry column is always selected as is, without
   * compressgeom, whatever the resolution.
   */
  private static String buildAttributesWherePointHasAnyInteractStatementString(BasicPoint point, String attributeNames, int srid,
      String tableName, String colName) {
    String stStr = "SELECT %s %s FROM %s WHERE sdo_filter( %s , mdsys.sdo_geometry(2001,%s,NULL,mdsys.sdo_elem_info_array(1,1,1), mdsys.sdo_ordinate_array( %1.f, %1.f)), 'querytype=window') = 'TRUE'";
    if (useSecondaryFilter()) {
      stStr =
          "SELECT %s %s FROM %s WHERE sdo_relate( %s , mdsys.sdo_geometry(2001,%s,NULL,mdsys.sdo_elem_info_array(1,1,1), mdsys.sdo_ordinate_array( %1.f, %1.f)), 'mask=anyinteract querytype=window') = 'TRUE'";
    }

    stStr = Str.getFormatted(stStr, attributeNames);
    stStr = Str.getFormatted(stStr, ", " + colName);
    stStr = Str.getFormatted(stStr, tableName);
    stStr = Str.getFormatted(stStr, colName);
    String sridString = srid != -1 ? String.valueOf(srid) : "NULL";
    stStr = Str.getFormatted(stStr, sridString);
    stStr = Str.getFormatted(stStr, point.getX());
    stStr = Str.getFormatted(stStr, point.getY());
    return stStr;
  }

  /**
   * Read on every call. An unset property (null) or "secondary" selects sdo_relate, and any other
   * value selects sdo_filter.
   */
  private static boolean useSecondaryFilter() {
    String filter = GIStermModule.getInstance().getProperties().getOraSpatialGeometryFilter();
    return filter == null || VALUE_SECONDARY.equalsIgnoreCase(filter);
  }
}
