/*
 * Averages a list by adding each element, cast to Number, to an AverageBuilder and returning the
 * builder's result as a Number.
 */
package gis.services.gridaggregation;

import java.util.List;

import net.gallanix.commons.core.number.AverageBuilder;

public class AverageFunction implements AggregationFunction
{
  public Number agregate(final List elements) {
    final AverageBuilder builder = new AverageBuilder();
    
    for(int index = 0; index < elements.size(); index++)
    {
      builder.add((Number)elements.get(index));
    }
    return builder.getAsNumber();
  }
}
