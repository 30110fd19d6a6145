/*
 * Collects connection parameters from login, password and data-source tags as a parser meets them.
 * A login tag starts database parameters with a fresh authorization. A data-source tag replaces
 * them with parameters for a data source known to the repository.
 */
package gis.services.mml;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.datasource.DataSourceId;

import gis.gisterm.GisTerm;
import gis.gisterm.GisTermModel;
import gis.gistermserver.management.CadenzaConnectionParameters;
import gis.gistermserver.management.DbConnectionParameters;
import gis.gistermserver.management.IConnectionParameters;

public class DefaultConnectionParameterParsingStrategy implements
    IConnectionParameterParsingStrategy {

  private IConnectionParameters connectionParameters;
  private Authorization authorization;

  public void handleLoginTag (String userName) {

    authorization = new Authorization ();
    connectionParameters = new DbConnectionParameters (authorization);
    authorization.setUserName (userName);
  }

  /**
   * handleLoginTag must run first, since it creates the authorization that this writes into.
   */
  public void handlePasswordTag (String password) {

    authorization.setPassword (password);
  }

  public void handleDataSourceTag (String dataSourceName, String categoryName) throws MMLParseException {

    final GisTermModel gistermModel = GisTerm.getModel ();
    final ICadenzaModel cadenzaModel = gistermModel.getCadenzaModel ();
    final DataSourceId dataSourceId = new DataSourceId (dataSourceName, categoryName);
    // A data source that is not available fails the parse with MMLParseException instead of
    // yielding parameters.
    if (!cadenzaModel.getRepositoryModel ().isDataSourceAvailable (dataSourceId)) {
      throw new MMLParseException ("unknown datasource: " + dataSourceId);
    }
    connectionParameters = new CadenzaConnectionParameters (cadenzaModel, dataSourceId);
  }

  public IConnectionParameters getConnectionParameters () {

    return connectionParameters;
  }

  public void reset () {

    // Only the authorization is cleared. The last connection parameters stay readable until a new
    // login or data-source tag replaces them.
    this.authorization = null;
  }

}
