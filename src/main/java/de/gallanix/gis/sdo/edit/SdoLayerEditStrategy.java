/*
 * Writes feature edits from the map back to an Oracle spatial table: attribute updates, geometry
 * updates, inserts and deletes each open a JDBC connection through SdoLayerEditHelper, hand the
 * write to a new SdoPersister, and close the connection in a finally block whether or not the
 * write succeeds. Rows are identified by the layer's unique column, the geometry column and its
 * table come from the feature type, and the SRID comes from the layer's SDO description.
 * RemoteException, SQLException and SdoPersisterException are rethrown as DisyIOException, while
 * validation errors reported by the persister become GeometryValidationException. Queries about
 * editable attributes, edit geometry type and applicability are passed straight to the helper.
 */
package de.gallanix.gis.sdo.edit;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.PrecisionModel;

import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.geometry.validation.IGeometryValidationResult;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.gisterm.pro.edit.layer.AbstractFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.performer.FeatureSaveResult;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.gis.sdo.write.IOracleAttributeList;
import de.gallanix.gis.sdo.write.SdoPersister;
import de.gallanix.gis.sdo.write.SdoPersisterException;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.table.QualifiedColumnName;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystem;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Has no fields; each write method opens and releases its own connection, so the methods need no
 * particular call order.
 */
public class SdoLayerEditStrategy extends AbstractFeatureLayerEditStrategy {

  @Override
  public FeatureSaveResult applyAttributeChanges(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureProxy featureProxy,
      AttributeValuePairList editedAttributeValues)
      throws DisyIOException {
    // Declared outside the try so the finally block can reach it; if a lookup fails before the
    // connection is opened, it is still null when handed to close.
    Connection connection = null;
    try {
      IFeatureLayer featureLayer = featureLayerSelection.getFeatureLayer();
      GisSystem gisSystem =
          (GisSystem) FeatureLayerUtilities.getGisSystem(featureLayer);
      QualifiedColumnName columnName = SdoLayerEditHelper.getUniqueColumnName(featureLayer);
      // Only the first key value is passed on, so the row is matched on the single unique column;
      // any further key values are not used.
      Object[] keyValues = featureProxy.getId().getKeyValues();
      connection = SdoLayerEditHelper.getConnection(gisSystem);
      SdoPersister sdoPersister = new SdoPersister(connection);
      // Here the table is named by the unique column's unqualified table name, whereas the
      // geometry update and insert pass schema and table separately.
      sdoPersister.update(
          columnName.getQualifiedTableName().getName(),
          columnName.getColumnName(),
          keyValues[0],
          SdoLayerEditHelper
              .getOracleImportAttributes(editedAttributeValues));
    } catch (RemoteException e) {
      throw new DisyIOException(e);
    } catch (SQLException e) {
      throw new DisyIOException(e);
    } catch (SdoPersisterException e) {
      throw new DisyIOException(e);
    } finally {
      DbUtilities.close(connection);
    }
    // Reached only when the update threw nothing; any failure has already left through a
    // DisyIOException.
    return FeatureSaveResult.OK;
  }

  @Override
  public void applyGeometryChanges(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureProxy featureProxy,
      Geometry geometry)
      throws DisyIOException, GeometryValidationException {
    Connection connection = null;
    try {
      IFeatureLayer featureLayer = featureLayerSelection.getFeatureLayer();

      GisSystem gisSystem =
          (GisSystem) FeatureLayerUtilities.getGisSystem(featureLayer);
          FeatureType featureType =
          FeatureLayerUtilities.getFeatureType(featureLayer);
          // The geometry column's qualified name supplies the schema and table that the update
          // targets.
          QualifiedColumnName columnName = SdoLayerEditHelper.getGeometryColumnName(featureType);
          ISdoLayerDescription sdoLayerDescription =
          SdoLayerEditHelper.getSdoLayerDescription(featureLayer);
      Object[] keyValues = featureProxy.getId().getKeyValues();
      connection = SdoLayerEditHelper.getConnection(gisSystem);
      SdoPersister sdoPersister = new SdoPersister(connection);
      // The persister reports geometry problems in the returned result instead of throwing, so the
      // result must be checked before the change counts as saved.
      IGeometryValidationResult result = sdoPersister.updateGeometry(
          columnName.getSchemaName(),
          columnName.getTableName(),
          SdoLayerEditHelper.getUniqueColumnName(
              featureLayer).getColumnName(),
              columnName.getColumnName(),
          sdoLayerDescription.getSrid(),
          keyValues[0],
          geometry);
      if (result.hasErrors()) {
        // GeometryValidationException is not among the caught types, so it reaches the caller
        // unwrapped, after the finally block has closed the connection.
        throw new GeometryValidationException(result);
      }
    } catch (RemoteException e) {
      throw new DisyIOException(e);
    } catch (SQLException e) {
      throw new DisyIOException(e);
    } catch (SdoPersisterException e) {
      throw new DisyIOException(e);
    } finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public ILayerAttributeList getEditableAttributes(IFeatureLayer featureLayer) {
    return SdoLayerEditHelper.getEditableAttributes(featureLayer);
  }

  @Override
  public GeometryFactory getGeometryFactory(IFeatureLayer featureLayer) {
    ISdoLayerDescription sdoLayerDescription =
        SdoLayerEditHelper.getSdoLayerDescription(featureLayer);
    // Without an SDO description the factory gets no explicit SRID; otherwise it uses the default
    // precision model and the layer's SRID, so new geometries carry the same SRID the table is
    // written with.
    if (sdoLayerDescription == null) {
      return new GeometryFactory();
    } else {
      return new GeometryFactory(
          new PrecisionModel(),
          sdoLayerDescription.getSrid());
    }
  }

  @Override
  public FeatureSaveResult insertNew(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      Geometry geometry,
      AttributeValuePairList attributes)
      throws DisyIOException, GeometryValidationException {
    // These lookups run before the try, so anything they throw is not converted to
    // DisyIOException.
    IFeatureLayer featureLayer = featureLayerSelection.getFeatureLayer();
    FeatureType featureType =
    FeatureLayerUtilities.getFeatureType(featureLayer);
    QualifiedColumnName geometryColumnName = SdoLayerEditHelper.getGeometryColumnName(featureType);
    ISdoLayerDescription sdoMetaData =
        SdoLayerEditHelper.getSdoLayerDescription(featureLayer);
    GisSystem gisSystem =
        (GisSystem) FeatureLayerUtilities.getGisSystem(featureLayer);
    Connection connection = null;
    try {
      connection = SdoLayerEditHelper.getConnection(gisSystem);
      // Builds the insert's column values from the layer's editable attributes, the values entered
      // by the user and the unique column.
      IOracleAttributeList attributList =
          SdoLayerEditHelper.getOracleImportAttributes(
              getEditableAttributes(featureLayer), attributes, SdoLayerEditHelper
                  .getUniqueColumnName(featureLayer));
      SdoPersister sdoPersister = new SdoPersister(connection);
      IGeometryValidationResult result = sdoPersister.insert(
          geometryColumnName.getSchemaName(),
          geometryColumnName.getTableName(),
          SdoLayerEditHelper.getUniqueColumnName(
              featureLayer).getColumnName(),
              geometryColumnName.getColumnName(),
          sdoMetaData.getSrid(),
          attributList,
          geometry);
      if (result.hasErrors()) {
        throw new GeometryValidationException(result);
      }
      // Returned from inside the try; the finally block still closes the connection before the
      // result reaches the caller.
      return FeatureSaveResult.OK;
    } catch (SQLException e) {
      throw new DisyIOException(e);
    } catch (RemoteException e) {
      throw new DisyIOException(e);
    } catch (SdoPersisterException e) {
      throw new DisyIOException(e);
    } finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public boolean isApplicable(IFeatureLayer featureLayer) {
    return SdoLayerEditHelper.isApplicable(featureLayer);
  }

  @Override
  public void remove(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureProxy[] featureProxies)
      throws DisyIOException {
    // An empty selection returns before any connection is opened, so removing nothing costs no
    // database access.
    if (featureProxies.length == 0) {
      return;
    }
    Connection connection = null;
    try {
      IFeatureLayer featureLayer = featureLayerSelection.getFeatureLayer();
      GisSystem gisSystem =
          (GisSystem) FeatureLayerUtilities.getGisSystem(featureLayer);
      QualifiedColumnName uniqueColumnName = SdoLayerEditHelper.getUniqueColumnName(featureLayer);
      connection = SdoLayerEditHelper.getConnection(gisSystem);
      SdoPersister sdoPersister = new SdoPersister(connection);
      // Keys of all selected features are collected first so that they are deleted in a single
      // persister call on the unique column.
      Object[] keyValues = SdoLayerEditHelper.getKeyValues(featureProxies);
      sdoPersister.remove(uniqueColumnName, keyValues);
    } catch (RemoteException e) {
      throw new DisyIOException(e);
    } catch (SQLException e) {
      throw new DisyIOException(e);
    } catch (SdoPersisterException e) {
      throw new DisyIOException(e);
    } finally {
      DbUtilities.close(connection);
    }
  }

  @Override
  public EditGeometryType getEditGeometryType(IFeatureLayer featureLayer) {
    return SdoLayerEditHelper.getEditGeometryType(featureLayer);
  }

}
