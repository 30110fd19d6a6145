/*
 * Stores wall-clock millisecond timestamps for each query phase and computes the two durations
 * from them. A second call to a phase method overwrites that phase's earlier timestamp.
 */
package gis.gisterm.map.layer.datasource.query;

public class QueryExecutionStatisticsBuilder implements IQueryExecutionStatisticsBuilder {

	private Long scheduleTime;
	private Long executionStartTime;
	private Long executionEndTime;

	@Override
	public void queryScheduled() {
		scheduleTime = new Long(System.currentTimeMillis());
	}

	@Override
	public void queryExecutionStarted() {
		executionStartTime = new Long(System.currentTimeMillis());
	}

	@Override
	public void queryExecutionFinished() {
		executionEndTime = new Long(System.currentTimeMillis());
	}

	@Override
	public Long getWaitDuration() {
		// Null until both ends are recorded, so callers must handle a missing value; scheduled at
		// 1000 and started at 1250 gives 250.
		if (scheduleTime != null && executionStartTime != null) {
			return new Long(executionStartTime.longValue() - scheduleTime.longValue());
		}
		return null;
	}

	@Override
	public Long getExecutionDuration() {
		if (executionStartTime != null && executionEndTime != null) {
			return new Long(executionEndTime.longValue() - executionStartTime.longValue());
		}
		return null;
	}

}
