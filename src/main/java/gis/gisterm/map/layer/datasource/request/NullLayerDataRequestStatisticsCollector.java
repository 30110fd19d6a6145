/*
 * No-op collector: each call returns a fresh builder that is not kept here, and the statistics
 * text is always the empty string.
 */
package gis.gisterm.map.layer.datasource.request;

import gis.gisterm.map.layer.datasource.query.QueryExecutionStatisticsBuilder;

public class NullLayerDataRequestStatisticsCollector implements
		ILayerDataRequestStatisticsCollector {

	@Override
	public QueryExecutionStatisticsBuilder createExecutionStatisticsBuilder() {
		return new QueryExecutionStatisticsBuilder();
	}

	@Override
	public String createStatisticsString() {
		return "";
	}

}
