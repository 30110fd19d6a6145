/*
 * Builds one StaticConnectionParametersParsingStrategy in the constructor and returns that same
 * instance from every createStrategy call. Sharing works because the strategy keeps no parse
 * state.
 */
package gis.services.mml;

import gis.gistermserver.management.IConnectionParameters;

public class StaticConnectionParametersParsingStrategyFactory implements
    IConnectionParameterParsingStrategyFactory {

  private final IConnectionParameterParsingStrategy strategy;

  public StaticConnectionParametersParsingStrategyFactory(IConnectionParameters connectionParameters) {
    this.strategy = new StaticConnectionParametersParsingStrategy(connectionParameters);
  }

  @Override
  public IConnectionParameterParsingStrategy createStrategy() {
    return strategy;
  }

}
