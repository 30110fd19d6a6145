/*
 * Builds SQL that computes min/max coordinate aggregates for a feature type, either over its whole
 * table or restricted to given object ids. getRipsVectorQueryType first sorts the feature type's
 * source metadata into one of five RipsVectorQueryType layouts, and each layout picks a template.
 * Templates either aggregate coordinate columns of an attribute table or apply dc_sdoquery MBR
 * functions to the shape column of a geometry table, optionally joined to an attribute table or
 * subquery. For object-id queries the template goes to RipsQueryByObjectsFactory through a
 * strategy that inserts the id clause, so one call can yield several statements.
 */
package gis.spatialadapter.adapters.jdbcrips.boundingbox;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.IDbStatementLimitations;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.IRipsMultipleObjectsQueryStrategy;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.RipsQueryByObjectsFactory;

import gk.util.Str;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class RipsBoundingBoxStatementFactory {

  /**
   * Whole-table extent. Both attribute-table layouts aggregate the Hochwert and Rechtswert
   * columns. All three geometry layouts share one query on the geometry table, so the attribute
   * table or query plays no part here.
   */
  public static final String createThemeBoundingBoxQueryStatement(final FeatureType featureType) {

    final RipsVectorQueryType type = getRipsVectorQueryType(featureType);

    final ThemeIndexElem themeIndexElement = featureType.getSourceMetaData();
    final short geometryTypeId = featureType.getGeometryAttributeMetaData().getID();
    if (type == RipsVectorQueryType.ATTRIBUTETABLE
        || type == RipsVectorQueryType.ATTRIBUTETABLE_FROMSELECT) {
      String attrTableStr = themeIndexElement.getGeometryTableName(geometryTypeId);

      String stStr;

      if (type == RipsVectorQueryType.ATTRIBUTETABLE_FROMSELECT) {
        // Each '|' in the stored SQL text becomes a space before the text is wrapped as a subquery
        // in FROM (...).
        attrTableStr = attrTableStr.replace('|', ' ');
        stStr = "SELECT MIN(%s),       MIN(%s),       MAX(%s),       MAX(%s)   FROM (%s)";
      } else {
        stStr = "SELECT MIN(%s),       MIN(%s),       MAX(%s),       MAX(%s)   FROM %s";
      }

      // The five fills follow the placeholder order. For table T the plain template becomes SELECT
      // MIN(Hochwert), MIN(Rechtswert), MAX(Hochwert), MAX(Rechtswert) FROM T, so column 1 feeds
      // the executor's llNorth and column 2 its llEast.
      stStr = Str.getFormatted(stStr, "Hochwert");
      stStr = Str.getFormatted(stStr, "Rechtswert");
      stStr = Str.getFormatted(stStr, "Hochwert");
      stStr = Str.getFormatted(stStr, "Rechtswert");
      stStr = Str.getFormatted(stStr, attrTableStr);

      return stStr;
    } else {

      // The IS NOT NULL filters drop any row where one of the four MBR bounds is null, so every
      // row counted contributes all four values.
      String stStr = "SELECT MIN(dc_sdoquery.mbr_ymin(shape)) ymin,"
          + "       MIN(dc_sdoquery.mbr_xmin(shape)) xmin,"
          + "       MAX(dc_sdoquery.mbr_ymax(shape)) ymax,"
          + "       MAX(dc_sdoquery.mbr_xmax(shape)) xmax " + " FROM %s"
          + " WHERE dc_sdoquery.mbr_xmin(shape) IS NOT NULL " + "  AND dc_sdoquery.mbr_ymin(shape) IS NOT NULL "
          + "  AND dc_sdoquery.mbr_xmax(shape) IS NOT NULL " + "  AND dc_sdoquery.mbr_ymax(shape) IS NOT NULL";

      stStr = Str.getFormatted(stStr, themeIndexElement.getGeometryTableName(geometryTypeId));

      return stStr;

    }

  }

  /**
   * Geometry stored in attribute columns is checked first, and split by whether its geometry table
   * entry is an SQL string. Otherwise an attribute table name is preferred over an attribute query
   * string, and with neither the geometry table is used alone. Never returns null.
   */
  private static RipsVectorQueryType getRipsVectorQueryType(final FeatureType featureType) {
    final ThemeIndexElem themeIndexElement = featureType.getSourceMetaData();
    final short geometryTypeId = featureType.getGeometryAttributeMetaData().getID();

    if (themeIndexElement.isGeometryFromAttributes(geometryTypeId)) {
      if (themeIndexElement.isGeometryTableSQLString(geometryTypeId)) {
        return RipsVectorQueryType.ATTRIBUTETABLE_FROMSELECT;
      }
      return RipsVectorQueryType.ATTRIBUTETABLE;
    } else {
      if (themeIndexElement.getAttributeTableName() != null) {
        return RipsVectorQueryType.GEOMETRY_AND_ATTRIBUTETABLE;
      } else {
        if (themeIndexElement.getAttributeQueryString() != null) {
          return RipsVectorQueryType.GEOMETRY_AND_ATTRIBUTETABLE_FROMSELECT;
        }

        return RipsVectorQueryType.GEOMETRYTABLE;
      }

    }

  }

  /**
   * Returns the statements RipsQueryByObjectsFactory builds from the ids and limitations. Each
   * strategy's createSqlQuery receives a finished id condition and only drops it into its
   * template. getObjectIdName and getTableIdName give the column, and the table alias, that the
   * condition should name.
   */
  public static String[] createObjectsBoundingBoxQueryStatements(final FeatureType featureType,
      final String[] ids, final IDbStatementLimitations limitations) {

    final RipsVectorQueryType type = getRipsVectorQueryType(featureType);
    if (type == RipsVectorQueryType.ATTRIBUTETABLE
        || type == RipsVectorQueryType.ATTRIBUTETABLE_FROMSELECT) {

      String attrTableStr = featureType.getSourceMetaData()
          .getGeometryTableName(featureType.getGeometryAttributeMetaData().getID());

      String template;
      if (type == RipsVectorQueryType.ATTRIBUTETABLE_FROMSELECT) {
        attrTableStr = attrTableStr.replace('|', ' ');
        template = "SELECT MIN(%s),       MIN(%s),       MAX(%s),       MAX(%s)  FROM (%s) WHERE %s";
      } else {
        template = "SELECT MIN(%s),       MIN(%s),       MAX(%s),       MAX(%s)  FROM %s WHERE %s";
      }

      // Every placeholder except the final WHERE one is filled now, leaving exactly one %s for the
      // id clause in myTemplate.
      String stStr = Str.getFormatted(template, "Hochwert");
      stStr = Str.getFormatted(stStr, "Rechtswert");
      stStr = Str.getFormatted(stStr, "Hochwert");
      stStr = Str.getFormatted(stStr, "Rechtswert");
      stStr = Str.getFormatted(stStr, attrTableStr);
      final String myTemplate = stStr;

      final String[] statements = RipsQueryByObjectsFactory.create(limitations,
          new IRipsMultipleObjectsQueryStrategy() {

            @Override
            public String createSqlQuery(final String objectIDClausePart) {
              return Str.getFormatted(myTemplate, objectIDClausePart);
            }

            @Override
            public String getTableIdName() {
              // No alias, because this query has a single unaliased table or subquery in FROM.
              return null;
            }

            @Override
            public String getObjectIdName() {
              return featureType.getSourceMetaData().getObjectIDAttributeName();
            }

          }, ids);
      return statements;
    } else if (type == RipsVectorQueryType.GEOMETRY_AND_ATTRIBUTETABLE
        || type == RipsVectorQueryType.GEOMETRY_AND_ATTRIBUTETABLE_FROMSELECT) {

      // G is the geometry table and A the attribute table or subquery. The join matches
      // G.OBJECT_ID to A's object id attribute, and the id clause is built against G's Object_ID.
      String template;

      String attributeTableName;
      if (type == RipsVectorQueryType.GEOMETRY_AND_ATTRIBUTETABLE) {
        template = "SELECT MIN(dc_sdoquery.mbr_ymin(shape)) ymin," + "       MIN(dc_sdoquery.mbr_xmin(shape)) xmin,"
            + "       MAX(dc_sdoquery.mbr_ymax(shape)) ymax," + "       MAX(dc_sdoquery.mbr_xmax(shape)) xmax "
            + " FROM %s G, %s A" + " WHERE (%s)" + "   AND (G.OBJECT_ID = A.%s)";
        attributeTableName = featureType.getSourceMetaData().getAttributeTableName();
      } else {
        template = "SELECT MIN(dc_sdoquery.mbr_ymin(shape)) ymin," + "       MIN(dc_sdoquery.mbr_xmin(shape)) xmin,"
            + "       MAX(dc_sdoquery.mbr_ymax(shape)) ymax," + "       MAX(dc_sdoquery.mbr_xmax(shape)) xmax "
            + " FROM %s G, (%s) A" + " WHERE (%s)" + "   AND (G.OBJECT_ID = A.%s)";

        final String attributeQueryString = featureType.getSourceMetaData().getAttributeQueryString();
        // As with geometry SQL strings, each '|' becomes a space before the query text is used as
        // a subquery.
        attributeTableName = attributeQueryString.replace('|', ' ');
      }

      final String[] statements = RipsQueryByObjectsFactory.create(limitations,
          new IRipsMultipleObjectsQueryStrategy() {

            @Override
            public String getObjectIdName() {
              return "Object_ID";
            }

            @Override
            public String getTableIdName() {
              return "G";
            }

            @Override
            public String createSqlQuery(final String objectIDClausePart) {

              // Placeholders are filled in template order: geometry table, attribute source, id
              // clause, then A's object id column. Tables GT and AT, clause c and column OID give
              // FROM GT G, AT A WHERE (c) AND (G.OBJECT_ID = AT.OID) with A in place of AT after
              // the dot.
              String sqlQuery = template;

              sqlQuery = Str.getFormatted(sqlQuery,
                  featureType.getSourceMetaData()
                      .getGeometryTableName(featureType.getGeometryAttributeMetaData().getID()));
              sqlQuery = Str.getFormatted(sqlQuery, attributeTableName);
              sqlQuery = Str.getFormatted(sqlQuery, objectIDClausePart);
              sqlQuery = Str.getFormatted(sqlQuery,
                  featureType.getSourceMetaData().getObjectIDAttributeName());

              return sqlQuery;
            }

          }, ids);

      return statements;

    } else if (type == RipsVectorQueryType.GEOMETRYTABLE) {

      // Like the theme query, but restricted by the id clause, with the same null-MBR filters.
      String stStr = "SELECT MIN(dc_sdoquery.mbr_ymin(shape)) ymin," + "       MIN(dc_sdoquery.mbr_xmin(shape)) xmin,"
          + "       MAX(dc_sdoquery.mbr_ymax(shape)) ymax," + "       MAX(dc_sdoquery.mbr_xmax(shape)) xmax "
          + " FROM %s G WHERE (%s)" + "   AND dc_sdoquery.mbr_xmin(shape) IS NOT NULL "
          + "  AND dc_sdoquery.mbr_ymin(shape) IS NOT NULL " + "  AND dc_sdoquery.mbr_xmax(shape) IS NOT NULL "
          + "  AND dc_sdoquery.mbr_ymax(shape) IS NOT NULL";

      final String template = stStr;

      final String[] statements = RipsQueryByObjectsFactory.create(limitations,
          new IRipsMultipleObjectsQueryStrategy() {

            @Override
            public String getObjectIdName() {
              return "Object_ID";
            }

            @Override
            public String getTableIdName() {
              return "G";
            }

            @Override
            public String createSqlQuery(final String objectIDClausePart) {

              String sqlQuery = template;

              sqlQuery = Str.getFormatted(sqlQuery,
                  featureType.getSourceMetaData()
                      .getGeometryTableName(featureType.getGeometryAttributeMetaData().getID()));
              sqlQuery = Str.getFormatted(sqlQuery, objectIDClausePart);

              return sqlQuery;
            }

          }, ids);

      return statements;
    } else {
      // All five current values are handled above, so this is reached only if
      // getRipsVectorQueryType returns a value not handled here.
      throw new UnreachableCodeReachedException("Unknown type " + type);
    }

  }

}
