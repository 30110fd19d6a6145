/*
 * Runs a SQL query against a named data source from the repository model and returns the rows as
 * an in-memory copy. The name is resolved in the repository's default data source category. The
 * query runs as a prepared statement without parameters, and the rows are copied into a
 * CachedRowSet before the connection, statement and result set are closed.
 */
package de.gallanix.gis.gisterm.pro.edit.database;

import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;
import de.gallanix.lib.basics.sql.DisyJdbcException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class DatabaseContext implements IDatabaseContext {

  private final ICadenzaRepositoryModel cadenzaRepositoryModel;

  public DatabaseContext(ICadenzaRepositoryModel cadenzaRepositoryModel) {
    this.cadenzaRepositoryModel = cadenzaRepositoryModel;
  }

  @Override
  public ResultSet queryDataSource(String dataSourceName, String query) throws SQLException {
    final IDataSourceDescription desc = cadenzaRepositoryModel.getRequiredDataSource(new DataSourceId(dataSourceName,
        cadenzaRepositoryModel.getRepository().getDataSourceCategories().getDefaultCategory()));
    try (Connection connection = desc.openConnection();
        PreparedStatement statement = connection.prepareStatement(query);
        ResultSet resultSet = statement.executeQuery()) {
      // The caller owns the returned ResultSet, a disconnected copy. The statement and the
      // connection are closed by this method.
      final CachedRowSet rowSet = RowSetProvider.newFactory().createCachedRowSet();
      // populate reads every row at once, so a large result is held entirely in memory.
      rowSet.populate(resultSet);
      return rowSet;
    } catch (DisyJdbcException e) {
      // Failures from the data source layer are wrapped so that callers deal only with
      // SQLException.
      throw new SQLException(e);
    }
  }
}
