/*
 * Writes SDO geometries and attribute rows to Oracle tables over one connection. insert validates
 * and then appends a row through SdoWriter. updateGeometry validates and then rewrites the
 * geometry column of one keyed row through update. remove deletes rows by key within one
 * transaction. Before any write, the geometry is converted to a JGeometry with the given SRID and
 * checked by SdoUtilities.validateGeometry. A result with errors is returned instead of writing.
 * JDBC and shape conversion failures are wrapped in SdoPersisterException.
 */
package de.gallanix.gis.sdo.write;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.gisterm.geometry.validation.IGeometryValidationResult;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.sdo.JtsSdoGeometryConverter;
import de.gallanix.gis.sdo.SdoUtilities;
import de.gallanix.gis.shapefile.conversion.JtsToShapeGeometryConverter;
import de.gallanix.lib.db.oracle.OracleSequenceUtilties;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.table.QualifiedColumnName;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.IArcEntity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

import oracle.spatial.geometry.JGeometry;

public class SdoPersister {

	private static final Logger logger = Logging.getLogger(SdoPersister.class);

	private final Connection connection;

	public SdoPersister(Connection connection) {
		this.connection = connection;
	}

	public IGeometryValidationResult insert(
			final IKeyColumnDatabaseLayerDescription databaseLayerDescription,
			Map<String, Object> attributeValeMap,
			Geometry geometry) throws SdoPersisterException {
		// Each map entry becomes one provider, and each key is used as a column name in the
		// INSERT.
		IOracleAttributeList attributeList = new OracleAttributeListFactory().createAttributeList(attributeValeMap);

		// The layer's key column becomes the unique column, which is used only to look up the id
		// sequence.
		return insert(
				databaseLayerDescription.getSchemaName(),
				databaseLayerDescription.getTableName(),
				databaseLayerDescription.getKeyColumnName(),
				databaseLayerDescription.getGeometryColumnName(),
				databaseLayerDescription.getSrid(),
				attributeList,
				geometry);
	}

	public IGeometryValidationResult insert(
			final String schemaName,
			final String tableName,
			final String uniqueColumnName,
			String geometryColumnName,
			int srid,
			final IOracleAttributeList attributeProvider,
			Geometry geometry) throws SdoPersisterException {

		// The writer's argument checks run before the try block, so a failure there is not wrapped
		// in SdoPersisterException.
		SdoWriter writer = new SdoWriter(connection, tableName, geometryColumnName, attributeProvider, srid);

		IGeometryValidationResult validationResult = null;
		try {

			// This JGeometry is used only for validation; the stored value is rebuilt from the
			// shape entity inside SdoWriter.
			JGeometry jGeometry = JtsSdoGeometryConverter.createJGeometry(geometry, srid);
			IGeometryValidationResult result =
					SdoUtilities.validateGeometry(connection, schemaName, tableName, geometryColumnName, jGeometry);

			// On validation errors nothing is written and the result is returned, so callers must
			// check hasErrors to tell this case from a successful insert.
			if (result.hasErrors()) {
				return result;
			}

			ShapeType shapeType = ShapeUtilities.getShapeType(geometry);

			// SdoWriter accepts only an IArcEntity, so the JTS geometry is converted to a shape
			// entity of its own shape type.
			IArcEntity entity = new JtsToShapeGeometryConverter(shapeType).convertToArcGeometry(geometry);

			final Connection providerConnection = connection;
			// A sequence value is drawn only when a provider asks for the id. The
			// SimpleAttributeProviders built from the map never call it, so with them no sequence
			// value is used.
			IObjectIdProvider objectIdProvider = new IObjectIdProvider() {

				@Override
				public Object getObjectId() throws SQLException {
					return new Long(OracleSequenceUtilties.getNextIdValue(providerConnection,
							new QualifiedColumnName(schemaName, tableName, uniqueColumnName)));
				}
			};

			writer.write(entity, objectIdProvider);
			// Set only after the write succeeded, so the returned result is the error-free
			// validation result.
			validationResult = result;
		}
		catch (ArcShapeException e) {
			throw new SdoPersisterException(e);
		}
		catch (SQLException e) {
			throw new SdoPersisterException(e);
		}

		return validationResult;

	}

	public void remove(final QualifiedColumnName uniqueColumnName, Object[] pks)
      throws SdoPersisterException {

	  PreparedStatement prepareStatement = null;
	  Boolean autoCommitFlag = null;

		try {
			// Auto-commit is switched off so all deletes commit as one; the earlier mode is set
			// back after the commit or rollback.
			autoCommitFlag = connection.getAutoCommit();
			connection.setAutoCommit(false);
      // Built from the qualified table's getName() and the column name; names PARCELS and ID give
      // 'DELETE FROM PARCELS WHERE ID = ?'.
      String deleteStatement =
          "DELETE FROM " + uniqueColumnName.getQualifiedTableName().getName() + " WHERE " + uniqueColumnName.getColumnName()
          + " = ?";
			prepareStatement = connection.prepareStatement(deleteStatement);
			// Runs one execute per key; an empty pks array deletes nothing but still commits.
			for (Object object : pks) {
				logger.debug(deleteStatement + "; (" + object + ")"); //$NON-NLS-2$

				prepareStatement.setObject(1, object);

				prepareStatement.execute();
			}
			connection.commit();
			connection.setAutoCommit(autoCommitFlag.booleanValue());
		}
    catch (SQLException e) {
      // autoCommitFlag is null only if reading the mode failed, in which case nothing was changed
      // and no rollback is tried.
      if (autoCommitFlag != null) {
        try {
          connection.rollback();
          connection.setAutoCommit(autoCommitFlag.booleanValue());
        }
        catch (SQLException e2) {
          // A failed rollback is only logged, so the original SQLException is the one that gets
          // thrown.
          logger.debug("Rollback after failed delete failed: " + e2);
        }
      }
			throw new SdoPersisterException(e);
		}
    finally {
      DbUtilities.close(prepareStatement);
    }
	}

	public IGeometryValidationResult updateGeometry(
      final IKeyColumnDatabaseLayerDescription databaseLayerDescription,
      Object objectId,
      Geometry geometry)
      throws SdoPersisterException {
		// The layer's key column becomes the WHERE column of the update.
		return updateGeometry(
				databaseLayerDescription.getSchemaName(),
				databaseLayerDescription.getTableName(),
				databaseLayerDescription.getKeyColumnName(),
				databaseLayerDescription.getGeometryColumnName(),
				databaseLayerDescription.getSrid(),
				objectId,
				geometry);
	}

	public IGeometryValidationResult updateGeometry(
			String schemaName,
      final String tableName,
	    final String uniqueColumnName,
			final String geometryColumnName,
      final int srid,
      Object keyValue,
      Geometry geometry)
      throws SdoPersisterException {

		IGeometryValidationResult validationResult = null;
		try {
      final JGeometry jGeometry = JtsSdoGeometryConverter.createJGeometry(geometry, srid);
			IGeometryValidationResult result =
          SdoUtilities.validateGeometry(connection, schemaName, tableName, geometryColumnName, jGeometry);

			if (result.hasErrors()) {
        return result;
			}

			// A single provider maps the geometry column to the stored value, so update sets just
			// that column.
			IOracleAttributeProvider[] oracleImportAttributeProvider = new IOracleAttributeProvider[1];
			oracleImportAttributeProvider[0] = new IOracleAttributeProvider() {
				@Override
				public String getOracleAttributeName() {
					return geometryColumnName;
				}

				@Override
        public Object getAttributeValue(IArcEntity entity, IObjectIdProvider objectIdProvider)
            throws SQLException {
					// The conversion to an Oracle STRUCT runs only when update asks for the value;
					// the entity and id provider are ignored here.
					return JGeometry.store(jGeometry, connection);
				}
			};

			// keyValue selects the row. If no row matches, nothing changes and the validation
			// result is still returned.
			update(tableName, uniqueColumnName, keyValue, oracleImportAttributeProvider);

      validationResult = result;
		}
    catch (ArcShapeException e) {
			throw new SdoPersisterException(e);
		}
    catch (SQLException e) {
			throw new SdoPersisterException(e);
		}

		return validationResult;
	}

  public void update(
      String tablename,
      String uniqueColumnName,
      Object keyValue,
      IOracleAttributeProvider[] oracleImportAttributeProvider)
      throws SdoPersisterException {

	  PreparedStatement statement = null;

		try {
			// Two providers for columns A and B with key ID give 'UPDATE T SET A = ? , B = ? WHERE
			// ID = ?'. At least one provider is needed, or the SET part stays empty.
			StringBuffer sql = new StringBuffer("UPDATE " + tablename + " SET ");

			for (int i = 0; i < oracleImportAttributeProvider.length; i++) {
				sql.append((i == 0 ? "" : ", ") + oracleImportAttributeProvider[i].getOracleAttributeName() + " = ? ");
			}

			sql.append("WHERE " + uniqueColumnName + " = ?");
			logger.debug(sql.toString());

			statement = connection.prepareStatement(sql.toString());
			// index is declared outside the loop because its final value equals the provider count
			// and places the key: with two providers the key binds at index 3.
			int index;
      int oracleImportAttributeProviderCount = oracleImportAttributeProvider.length;
      for (index = 0; index < oracleImportAttributeProviderCount; ++index) {
        // Providers get a null entity and a null id provider, so any provider passed here must not
        // depend on them.
        statement.setObject(index + 1,
            oracleImportAttributeProvider[index].getAttributeValue(null, null));
			}
			statement.setObject(index + 1, keyValue);

			// No commit is issued here; whether the change persists depends on the connection's
			// auto-commit mode.
			statement.execute();

		}
    catch (SQLException e) {
			throw new SdoPersisterException(e);
    }
    finally {
      DbUtilities.close(statement);
    }
	}
}
