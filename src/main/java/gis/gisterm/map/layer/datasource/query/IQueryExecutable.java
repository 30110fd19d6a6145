/*
 * Contract for a cancelable query run that reports its outcome to a result listener.
 */
package gis.gisterm.map.layer.datasource.query;

import gis.gisterm.management.QueryResultListener;

public interface IQueryExecutable {

	public abstract void execute() throws InterruptedException;

	public abstract QueryResultListener getQueryResultListener();

	public abstract void cancel();
}
