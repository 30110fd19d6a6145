/*
 * Builds Oracle Spatial SQL that aggregates the bounding rectangle of geometries with given ids,
 * reading table, geometry column and id column from the feature type's SDO layer description. The
 * template is filled in two passes: table and geometry first, then an id condition supplied
 * through the strategy callback given to RipsQueryByObjectsFactory.
 */
package gis.spatialadapter.adapters.oraspatial.boundingbox;

import de.gallanix.gis.sdo.layer.SdoLayerDescription;
import de.gallanix.lib.table.QualifiedTableName;

import gis.gisterm.dialog.FeatureTypeUtilities;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbc.boundingbox.IBoundingBoxStatementFactory;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.IDbStatementLimitations;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.IRipsMultipleObjectsQueryStrategy;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.RipsQueryByObjectsFactory;
import gis.spatialadapter.adapters.oraspatial.OraSpatialObjID;
import gis.spatialadapter.adapters.oraspatial.OraSpatialQueryTranslator;

public class OraSpatialBoundingBoxStatementFactory implements
  IBoundingBoxStatementFactory<OraSpatialObjID> {

  /**
   * Positional placeholders: 1 is the qualified table, 2 the geometry column, 3 the id condition.
   */
  String boundingBoxStatment = "SELECT SDO_AGGR_MBR(%2$s) "
      + " FROM %1$s WHERE %2$s is not null "
      + "  AND %3$s";

  public final String createThemeBoundingBoxQueryStatement(FeatureType featureType) {
    throw new UnsupportedOperationException("not now implemented");
  }

  public String[] createObjectsBoundingBoxQueryStatements(FeatureType featureType,
      String[] ids, IDbStatementLimitations limitations) {
    SdoLayerDescription layerDescription =
        (SdoLayerDescription) FeatureTypeUtilities.getLayerDescription(featureType);
    // Only a single identifier column is supported; with none or several, an empty array is
    // returned and no query runs.
    if (layerDescription.getIdentifierAttributeDescriptions().length != 1) {
      return new String[0];
    }
    String table =
        new QualifiedTableName(layerDescription.getLayerConnectionDescription().getSchemaName(),
            layerDescription.getLayerConnectionDescription().getTableName()).getName();
    String geometry = layerDescription.getLayerConnectionDescription().getGeometryColumnName();
    String geometryId = layerDescription.getIdentifierAttributeDescriptions()[0].getColumnName();

    return createBoundingBoxStatments(limitations, table, geometry, geometryId, ids);
  }

  public String[] createBoundingBoxStatments(IDbStatementLimitations limitations, String table,
      final String geometry, final String geometryId, String[] ids) {
    // No ids means no statements, so no query with an empty id condition is built.
    if (ids.length == 0)
      return new String[0];
    // the id clause placeholder is kept for the second formatting step
    final String template =
        String.format(boundingBoxStatment, table, geometry, "%1$s");

    String[] statements =
        RipsQueryByObjectsFactory.create(limitations, new IRipsMultipleObjectsQueryStrategy() {
          // Fills the remaining placeholder with the id condition part it is handed.
          public String createSqlQuery(String objectIDClausePart) {
            return String.format(template, objectIDClausePart);
          }

          public String getTableIdName() {
            return null;
          }

          // Names the identifier column the id condition is built against; no table id name is
          // given.
          public String getObjectIdName() {
            return geometryId;
          }
        }, ids);
    return statements;
  }

  /**
   * Each id becomes its SQL literal, in input order.
   */
  public String[] getSqlFeatureIdStrings(OraSpatialObjID[] objectIds) {
    String[] sqlFeatureIds = new String[objectIds.length];
    for (int i = 0; i < sqlFeatureIds.length; i++) {
      sqlFeatureIds[i] = OraSpatialQueryTranslator.getSqlObjectIdString(objectIds[i]);
    }
    return sqlFeatureIds;
  }
}
