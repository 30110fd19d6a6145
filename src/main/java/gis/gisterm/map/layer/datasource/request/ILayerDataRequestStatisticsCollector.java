/*
 * Hands out a statistics builder per query execution and renders the gathered statistics as text.
 */
package gis.gisterm.map.layer.datasource.request;

import gis.gisterm.map.layer.datasource.query.QueryExecutionStatisticsBuilder;

public interface ILayerDataRequestStatisticsCollector {

	public QueryExecutionStatisticsBuilder createExecutionStatisticsBuilder();

	public String createStatisticsString();
}
