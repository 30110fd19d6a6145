/*
 * Inserts one row into a fixed table per write call. The shape entity is converted to a JGeometry
 * with the writer's SRID and stored as an Oracle STRUCT. That STRUCT is bound as the first
 * parameter, followed by one value per attribute provider. The SQL text is rebuilt on each write,
 * with column names and placeholders appended in provider order. SQLExceptions are rethrown as
 * ArcShapeException.
 */
package de.gallanix.gis.sdo.write;

import de.gallanix.gis.sdo.ArcEntityToJGeometryConverter;
import de.gallanix.lib.db.sql.DbUtilities;

import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.IArcEntity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import net.gallanix.commons.core.util.Ensure;

import oracle.spatial.geometry.JGeometry;
import oracle.sql.STRUCT;

public class SdoWriter {

	private final ArcEntityToJGeometryConverter converter = new ArcEntityToJGeometryConverter();
	private final Connection connection;
	private final String tableName;
	private final int srid;
	private final String geomColumnName;
	private final IOracleAttributeList attributeList;

	public SdoWriter(
			Connection connection,
			String tableName,
			String geomColumnName,
			IOracleAttributeList attributeList,
			int srid) {

		Ensure.ensureArgumentNotNull(connection);
		Ensure.ensureArgumentNotNull(tableName);
		Ensure.ensureArgumentNotNull(geomColumnName);
		Ensure.ensureArgumentNotNull(attributeList);

		this.connection = connection;
		this.tableName = tableName;
		this.geomColumnName = geomColumnName;
		this.attributeList = attributeList;
		this.srid = srid;
	}

	public void write(IArcEntity entity, IObjectIdProvider objectIdProvider) throws ArcShapeException {

	  PreparedStatement statement = null;

		try {
			JGeometry geometry = converter.convertArcEntity(entity, srid);
			STRUCT struct = JGeometry.store(geometry, connection);

			// For geometry column GEOM and attributes A and B the result is 'INSERT INTO T (GEOM,
			// A, B) VALUES(?, ?, ?)'; the geometry column always comes first.
			StringBuffer sql = new StringBuffer("INSERT INTO " + tableName + " (" + geomColumnName);

			appendAttributeNames(sql);
			sql.append(") VALUES(?");
			appendAttributePlaceHolders(sql);
			sql.append(")");

			statement = connection.prepareStatement(sql.toString());

			statement.setObject(1, struct);

			// Attribute values start at index 2 because index 1 holds the geometry.
			setAttributeValues(statement, entity, objectIdProvider, 2);

			statement.execute();
		}
    catch (SQLException e) {
			throw new ArcShapeException(e);
		}
    finally {
      DbUtilities.close(statement);
    }
	}

	private void setAttributeValues(PreparedStatement statement, IArcEntity entity, IObjectIdProvider objectIdProvider,
			int startIndex) throws SQLException {
		// getAttributeProviders is called separately here and in both append methods. All three
		// calls must return providers in the same order, or column names and values end up
		// misaligned.
		IOracleAttributeProvider[] attributeProviders = attributeList.getAttributeProviders();
		for (int i = 0; i < attributeProviders.length; i++) {
			// Each provider may use the entity or the object id provider to compute its value.
			statement.setObject(startIndex + i, attributeProviders[i].getAttributeValue(entity, objectIdProvider));
		}

	}

	private void appendAttributeNames(StringBuffer sql) {
		IOracleAttributeProvider[] attributeProviders = attributeList.getAttributeProviders();
		for (int i = 0; i < attributeProviders.length; i++) {
			sql.append(", ");
			sql.append(attributeProviders[i].getOracleAttributeName());
		}
	}

  private void appendAttributePlaceHolders(StringBuffer sql) {
    IOracleAttributeProvider[] attributeProviders = attributeList.getAttributeProviders();
    for (int i = 0; i < attributeProviders.length; i++) {
      sql.append(", ?");
    }
  }

}
