/*
 * Holds all input for a database connection as observable ObjectModels: source type, authorization
 * type, user name, password, data source name and JDBC URL. The dialog widgets bind to these
 * models, and initListening forwards every change to the page's validity check.
 * createConnectionParameters turns the current values into either setup-built data-source
 * parameters or JDBC parameters with an Authorization. createSpecialMessage supplies the single
 * validation error it knows.
 */
package de.gallanix.gisterm.pro.dbadapter.connection;

import de.gallanix.cadenza.core.authorization.Authorization;

import gis.gistermserver.management.DbConnectionParameters;
import gis.gistermserver.management.IConnectionParameters;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.events.ICheckInputValidListener;

public class DbConnectModel {

  /**
   * Defaults are the JDBC source and anonymous authorization, so a fresh model yields JDBC
   * parameters with an empty Authorization.
   */
  private final ObjectModel<SourceType> sourceTypeModel = new ObjectModel<SourceType>(SourceType.Jdbc);
  private final ObjectModel<AuthorizationType> authorizationTypeModel = new ObjectModel<AuthorizationType>(
      AuthorizationType.Anonymous);
  private final ObjectModel<String> userNameModel = new ObjectModel<String>();
  private final ObjectModel<String> passwordModel = new ObjectModel<String>();
  private final ObjectModel<String> dataSourceNameModel = new ObjectModel<String>();
  private final ObjectModel<String> jdbcUrlModel = new ObjectModel<String>();
  private final IDbConnectSetup setup;
  private final boolean jdbcUrlApplicable;

  public DbConnectModel(IDbConnectSetup setup) {
    this.setup = setup;
    String[] dataSourceNames = setup.getDataSourceNames();
    // An empty name list leaves the data source name null.
    if (dataSourceNames.length > 0) {
      String initialDataSource = dataSourceNames[0];
      dataSourceNameModel.setValue(initialDataSource);
    }
    this.jdbcUrlModel.setValue(setup.getInitialJdbcUrl());
    // Applicability is fixed at construction. A null initial URL hides the JDBC rows in the page,
    // while an empty string still counts as applicable.
    this.jdbcUrlApplicable = setup.getInitialJdbcUrl() != null;
  }

  private Authorization getAuthorization() {
    // Any type other than Anonymous uses the entered credentials. A null password becomes an empty
    // string, while the user name is passed as it stands.
    if (authorizationTypeModel.getValue() != AuthorizationType.Anonymous) {
      String password = passwordModel.getValue();
      return new Authorization(userNameModel.getValue(), password == null ? "" : password);
    } else {
      return new Authorization();
    }
  }

  public ObjectModel<AuthorizationType> getAuthorizationTypeModel() {
    return this.authorizationTypeModel;
  }

  public IConnectionParameters createConnectionParameters() {
    // For a data source, the URL and authorization models are ignored; the name may be null if the
    // setup offered none.
    if (sourceTypeModel.getValue() == SourceType.Datasource) {
      String dataSourceName = dataSourceNameModel.getValue();
      return setup.createConnectionParameterForDataSource(dataSourceName);
    }

    return new DbConnectionParameters(jdbcUrlModel.getValue(), getAuthorization());
  }

  public ObjectModel<String> getDataSourceNameModel() {
    return dataSourceNameModel;
  }

  public ObjectModel<String> getJdbcUrlModel() {
    return jdbcUrlModel;
  }

  public ObjectModel<String> getPasswordModel() {
    return this.passwordModel;
  }

  public ObjectModel<SourceType> getSourceTypeModel() {
    return this.sourceTypeModel;
  }

  public ObjectModel<String> getUserNameModel() {
    return this.userNameModel;
  }

  public String[] getDataSouceNames() {
    return setup.getDataSourceNames();
  }

  /**
   * The same listener is attached to all six models, so a change to any input triggers one
   * revalidation.
   */
  public void initListening(ICheckInputValidListener checkInputValidListener) {
    sourceTypeModel.addChangeListener(checkInputValidListener);
    authorizationTypeModel.addChangeListener(checkInputValidListener);
    userNameModel.addChangeListener(checkInputValidListener);
    passwordModel.addChangeListener(checkInputValidListener);
    dataSourceNameModel.addChangeListener(checkInputValidListener);
    jdbcUrlModel.addChangeListener(checkInputValidListener);
  }

  public IBasicMessage createSpecialMessage() {
    // Reports an error only when the source is JDBC, authorization is Specified and the user name
    // is null or whitespace only, for example two spaces. Otherwise it returns null, which the
    // page treats as no error.
    if (SourceType.Jdbc.equals(sourceTypeModel.getValue())
        && AuthorizationType.Specified.equals(authorizationTypeModel.getValue())
        && StringUtilities.isNullOrTrimmedEmpty(userNameModel.getValue())) {
      return new BasicMessage(
          "Der Benutzername ist leer. Geben Sie bitte einen gültigen Benutzernamen ein.",
          MessageType.ERROR);
    }
    return null;
  }

  public boolean jdbcUrlApplicable() {
    return jdbcUrlApplicable;
  }

}
