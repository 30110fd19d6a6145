/*
 * A connection parameter parsing strategy that ignores the login, password and data source values
 * met while parsing and always reports the parameters it was built with. Its reset does nothing,
 * so repeated parses return the same object.
 */
package gis.services.mml;

import gis.gistermserver.management.IConnectionParameters;

public class StaticConnectionParametersParsingStrategy implements IConnectionParameterParsingStrategy {

  private final IConnectionParameters connectionParameters;

  public StaticConnectionParametersParsingStrategy(IConnectionParameters connectionParameters) {
    this.connectionParameters = connectionParameters;
  }

  @Override
  public void handleLoginTag(String username) {
  }

  @Override
  public void handlePasswordTag(String password) {
  }

  @Override
  public void handleDataSourceTag(String locatorString, String dataSourceTypeValue) {
  }

  @Override
  public IConnectionParameters getConnectionParameters() {
    return connectionParameters;
  }

  @Override
  public void reset() {
  }

}
