package de.gallanix.gis.gisterm.pro.edit.database;

import de.gallanix.cadenza.core.model.repository.ICadenzaRepositoryModel;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;
import de.gallanix.cadenza.core.repository.datasource.IDataSourceDescription;
import de.gallanix.lib.basics.sql.DisyJdbcException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Runs queries against a repository data source, looked up by name in the default data source
 * category.
 */
public class DatabaseContext implements IDatabaseContext {

  private final ICadenzaRepositoryModel cadenzaRepositoryModel;

  public DatabaseContext(ICadenzaRepositoryModel cadenzaRepositoryModel) {
    this.cadenzaRepositoryModel = cadenzaRepositoryModel;
  }

  @Override
  public ResultSet queryDataSource(String dataSourceName, String query) throws SQLException {
    final IDataSourceDescription desc = cadenzaRepositoryModel.getRequiredDataSource(new DataSourceId(dataSourceName,
        cadenzaRepositoryModel.getRepository().getDataSourceCategories().getDefaultCategory()));
    try {
      // The caller owns the returned ResultSet. This method closes neither the statement nor the
      // connection.
      final PreparedStatement statement = desc.openConnection().prepareStatement(query);
      return statement.executeQuery();
    } catch (DisyJdbcException e) {
      throw new SQLException(e);
    }
  }
}
