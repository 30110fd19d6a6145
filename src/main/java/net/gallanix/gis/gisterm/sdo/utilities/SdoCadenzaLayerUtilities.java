/*
 * Resolves table, column and connection details for a feature layer from the metadata attached to
 * its FeatureType. When the "LAYER_DESCRIPTION" application property holds an SDO layer
 * description, that description is used. Otherwise the plain "OWNERNAME", "TABLENAME" and
 * "GEOMETRYCOLUMNNAME" properties serve as the fallback. All methods are static and keep no state
 * between calls.
 */
package net.gallanix.gis.gisterm.sdo.utilities;

import de.gallanix.gis.database.DatabaseUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.server.db.ConnectionSpec;
import de.gallanix.lib.table.IQualifiedColumnName;
import de.gallanix.lib.table.QualifiedColumnName;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystem;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.spatialadapter.adapters.oraspatial.meta.UniqueColumn;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;

public class SdoCadenzaLayerUtilities {
  /**
   * Prefers the geometry attribute of the layer description and falls back to the plain metadata
   * properties.
   */
  public static IQualifiedColumnName getGeometryColumnName(IFeatureLayer featureLayer) {
    FeatureType featureType = FeatureLayerUtilities.getFeatureType(featureLayer);
    ISdoLayerDescription sdoLayerDescription = getSdoLayerDescription(featureType);
    // This calls the FeatureType overload, which does not check for a GIS system, unlike the layer
    // overload further down.
    if (sdoLayerDescription == null) {
      return getGeometryColumnName(featureType);
    }
    ISdoAttributeDescription attributeDescription = sdoLayerDescription
        .getGeometryAttributeDescription();
    return new QualifiedColumnName(attributeDescription.getSchemaName(),
        attributeDescription.getTableName(), attributeDescription.getColumnName());
  }

  public static IQualifiedColumnName getGeometryColumnName(FeatureType featureType) {
    ThemeIndexElem sourceMetaData = featureType.getSourceMetaData();
    String ownerName = (String) sourceMetaData.getAppProperty("OWNERNAME");
    String tableName = (String) sourceMetaData.getAppProperty("TABLENAME");
    String columnName = (String) sourceMetaData.getAppProperty("GEOMETRYCOLUMNNAME");
    // The owner may be missing and then stays null, but both the table and the column are
    // required; otherwise the result is null.
    if (tableName != null && columnName != null) {
      return new QualifiedColumnName(ownerName, tableName, columnName);
    }
    return null;
  }

  public static Connection getConnection(GisSystem gisSystem) throws SQLException,
      RemoteException {
    // Fetches the connection spec with a null argument and always uses the Oracle JDBC driver
    // class.
    ConnectionSpec connectionSpec = gisSystem.getConnectionSpec(null);
    return DbUtilities.createConnection("oracle.jdbc.OracleDriver", connectionSpec.getJdbcURL(),
        connectionSpec.getUserName(), connectionSpec.getPassWord());
  }

  public static Connection getConnection(IFeatureLayer featureLayer) throws SQLException,
      RemoteException {
    ISdoLayerDescription sdoLayerDescription = getSdoLayerDescription(featureLayer);
    // Unlike the other lookups, which return null or an empty result, this one throws when there
    // is no layer description. That includes the case where the layer has no GIS system.
    if (sdoLayerDescription == null) {
      throw new IllegalArgumentException();
    }
    return DatabaseUtilities
        .createConnection((sdoLayerDescription
            .getLayerConnectionDescription()).getConnectionDescription());
  }

  /**
   * The table name comes from the plain metadata properties, but the key column comes from the
   * layer description, so a layer needs both to get a result. The result is null unless there is
   * exactly one identifier column; for example, a two-column composite key gives null.
   */
  public static IQualifiedColumnName getUniqueColumnName(IFeatureLayer featureLayer) {
    FeatureType featureType = FeatureLayerUtilities.getFeatureType(featureLayer);
    IQualifiedColumnName qualifiedColumnName = getGeometryColumnName(featureType);
    if (qualifiedColumnName == null) {
      return null;
    }
    Vector<UniqueColumn> uniqueColumns = getUniqueColumns(featureLayer);
    if (uniqueColumns.size() != 1) {
      return null;
    }
    return new QualifiedColumnName(qualifiedColumnName.getQualifiedTableName(), uniqueColumns.get(
        0).getColumnName());
  }

  /**
   * Returns an empty vector rather than null when there is no layer description. Otherwise it
   * holds one UniqueColumn per identifier attribute, in array order, each carrying the column name
   * and its primary-key flag.
   */
  public static Vector<UniqueColumn> getUniqueColumns(IFeatureLayer featureLayer) {
    ISdoLayerDescription sdoLayerDescription = getSdoLayerDescription(featureLayer);
    if (sdoLayerDescription == null) {
      return new Vector<UniqueColumn>();
    }
    final ISdoAttributeDescription[] identifierAttributeDescriptions = sdoLayerDescription
        .getIdentifierAttributeDescriptions();
    return new Vector<UniqueColumn>(Arrays.asList(ArrayUtilities.transform(
        identifierAttributeDescriptions, UniqueColumn.class,
        new ITransformer<ISdoAttributeDescription, UniqueColumn>() {
          @Override
          public UniqueColumn transform(ISdoAttributeDescription input) {
            return new UniqueColumn(input.getColumnName(), input.isPrimaryKey());
          }
        })));
  }

  public static ISdoLayerDescription getSdoLayerDescription(IFeatureLayer featureLayer) {
    GisSystemInterface gisSystem = FeatureLayerUtilities.getGisSystem(featureLayer);
    // A layer without a GIS system yields null before its feature type is read.
    if (gisSystem == null) {
      return null;
    }
    FeatureType featureType = FeatureLayerUtilities.getFeatureType(featureLayer);
    return getSdoLayerDescription(featureType);
  }

  public static ISdoLayerDescription getSdoLayerDescription(FeatureType featureType) {
    // Returns null when the property is absent.
    return (ISdoLayerDescription) featureType.getSourceMetaData().getAppProperty("LAYER_DESCRIPTION");
  }
}
