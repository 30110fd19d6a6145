/*
 * Supplies a new default parsing strategy on each call, so collected state is never shared between
 * callers.
 */
package gis.services.mml;

public class DefaultConnectionParameterParsingStrategyFactory implements
    IConnectionParameterParsingStrategyFactory {

  public IConnectionParameterParsingStrategy createStrategy () {

    return new DefaultConnectionParameterParsingStrategy ();
  }
}
