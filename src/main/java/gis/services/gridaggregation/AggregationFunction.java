package gis.services.gridaggregation;

import java.util.List;

/**
 * Strategy that reduces a list of Number values to a single Number.
 */
public interface AggregationFunction
{
  /** Calculates the aggregated value of the given elements.
   */  
  public Number agregate(List/*<Number>*/ elements);
}
