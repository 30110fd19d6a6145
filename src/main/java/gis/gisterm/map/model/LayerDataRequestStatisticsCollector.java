/*
 * Gathers timing statistics for one named layer and renders them as a single summary string. Each
 * call to createExecutionStatisticsBuilder stores the new builder before returning it. Durations
 * set on that builder later are therefore included when createStatisticsString runs afterwards.
 * For a layer "roads" with two builders, the output looks like
 * roads{(wait=5;execute=20)(wait=n/a;execute=3)}. With no builders it is roads{}.
 */
package gis.gisterm.map.model;

import gis.gisterm.map.layer.datasource.query.IQueryExecutionStatisticsBuilder;
import gis.gisterm.map.layer.datasource.query.QueryExecutionStatisticsBuilder;
import gis.gisterm.map.layer.datasource.request.ILayerDataRequestStatisticsCollector;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public final class LayerDataRequestStatisticsCollector implements ILayerDataRequestStatisticsCollector {
  private final String layerName;
  /**
   * Builders are rendered in the order they were created.
   */
  private List<IQueryExecutionStatisticsBuilder> builders = new ArrayList<IQueryExecutionStatisticsBuilder>();

  public LayerDataRequestStatisticsCollector(String layerName) {
    // The name is checked because it is the first text of every statistics string.
    Ensure.ensureArgumentNotNull(layerName);
    this.layerName = layerName;
  }

  @Override
  public QueryExecutionStatisticsBuilder createExecutionStatisticsBuilder() {
    QueryExecutionStatisticsBuilder builder = new QueryExecutionStatisticsBuilder();
    builders.add(builder);
    return builder;
  }

  @Override
  public String createStatisticsString() {
    StringBuilder stringBuilder = new StringBuilder(layerName);
    stringBuilder.append("{"); //$NON-NLS-1$
    for (IQueryExecutionStatisticsBuilder builder : builders) {
      Long waitDuration = builder.getWaitDuration();
      Long executionDuration = builder.getExecutionDuration();
      stringBuilder.append("(wait="); //$NON-NLS-1$
      stringBuilder.append(createDurationString(waitDuration));
      stringBuilder.append(";execute="); //$NON-NLS-1$
      stringBuilder.append(createDurationString(executionDuration));
      stringBuilder.append(")"); //$NON-NLS-1$
    }
    stringBuilder.append("}"); //$NON-NLS-1$
    return stringBuilder.toString();
  }

  /**
   * A duration that was never recorded comes back as null and prints as "n/a" rather than failing.
   */
  private String createDurationString(Long duration) {
    if (duration == null) {
      return "n/a"; //$NON-NLS-1$
    }
    return duration.toString();
  }
}
