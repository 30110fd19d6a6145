/*
 * Creates connection parameter parsing strategies, so callers can choose the implementation.
 */
package gis.services.mml;

public interface IConnectionParameterParsingStrategyFactory {
  
  IConnectionParameterParsingStrategy createStrategy ();
  
}
