/*
 * Records when a query is scheduled, started and finished, and derives wait and execution
 * durations from that.
 */
package gis.gisterm.map.layer.datasource.query;

public interface IQueryExecutionStatisticsBuilder {

	public void queryScheduled();

	public void queryExecutionStarted();

	public void queryExecutionFinished();

	public Long getWaitDuration();

	public Long getExecutionDuration();

}
