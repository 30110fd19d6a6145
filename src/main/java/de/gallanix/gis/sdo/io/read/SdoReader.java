/*
 * Reads Oracle SDO geometry values from one column of one table and converts each to a JTS
 * geometry. The constructor builds a single prepared SELECT and keeps it for the reader's
 * lifetime. The condition's WHERE clause is appended when present. Each read call binds the given
 * key values to the statement's placeholders in order, runs it and converts every returned row.
 * After close releases the statement, read can no longer be used.
 */
package de.gallanix.gis.sdo.io.read;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.sdo.GeometryConversionException;
import de.gallanix.gis.sdo.JtsSdoGeometryConverter;
import de.gallanix.gis.sdo.SdoUtilities;
import de.gallanix.lib.db.sql.DbUtilities;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;

import oracle.sql.STRUCT;

public class SdoReader implements ISdoReader {

  private final PreparedStatement statement;

  public SdoReader(
			Connection connection,
			String schemaName,
			String tableName,
			String geometryColumnName,
			IStatementCondition condition) throws SQLException {
		Ensure.ensureArgumentNotNull(connection);
		Ensure.ensureArgumentNotNull(tableName);
		Ensure.ensureArgumentNotNull(geometryColumnName);
		statement = createStatement(connection, schemaName, tableName, geometryColumnName, condition);
	}

  @Override
	public Geometry[] read(IProvider<?>[] rowSchlussel) throws SQLException, GeometryConversionException {
    // JDBC parameter indexes are 1-based, so provider i fills placeholder i+1: two providers fill
    // the first and second '?' of the WHERE clause, and every placeholder needs a provider.
    for (int i = 0; i < rowSchlussel.length; i++) {
			statement.setObject(i + 1, rowSchlussel[i].getObject());
		}
		if (statement.execute()) {
			List<Geometry> geometries = new ArrayList<Geometry>();
			ResultSet resultSet = null;
			try {
				resultSet = statement.getResultSet();
				// A row whose geometry column is SQL NULL adds a null entry, so the returned array
				// can contain nulls.
				while (resultSet.next()) {
					geometries.add(read(resultSet));
				}
				return geometries.toArray(new Geometry[geometries.size()]);
			}
      finally {
				DbUtilities.close(resultSet);
			}
		}
		// execute returns false when the statement produced no result set, and an empty array is
		// returned then.
		return new Geometry[0];
	}

  private Geometry read(ResultSet resultSet) throws SQLException, GeometryConversionException {
		// The column is read before wasNull is checked, because JDBC only reports the nullness of
		// the last column read.
		STRUCT struct = (STRUCT) resultSet.getObject(1);
		if (resultSet.wasNull()) {
			return null;
		}
		return JtsSdoGeometryConverter.createGeometry(SdoUtilities.getGeometry(struct));
	}

  private PreparedStatement createStatement(
			Connection connection,
			String schemaName,
			String tableName,
			String geometryColumnName,
			IStatementCondition condition)
      throws SQLException {
		// The schema name is resolved through DbUtilities with the connection, and all names go
		// into the SQL text as given. The condition is dereferenced here, so it must be non-null
		// even though the constructor checks only connection, tableName and geometryColumnName.
		String statementString = "SELECT " + geometryColumnName + " FROM " + DbUtilities.getSchemaName(connection, schemaName) + "." + tableName; //$NON-NLS-1$ //$NON-NLS-2$
		if (condition.hasWhereClause()) {
			statementString += " WHERE " + condition.getWhereClause(); //$NON-NLS-1$
		}
		return connection.prepareStatement(statementString);
	}

  @Override
  public void close() throws SQLException {
    statement.close();
  }

}
