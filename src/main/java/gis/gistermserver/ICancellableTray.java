/*
 * Registers JDBC statements or Cancellable objects while a query runs, so cancelAllQueries can
 * stop them.
 */
package gis.gistermserver;

import java.sql.Statement;

public interface ICancellableTray {

	
	public abstract void registerQuery(Statement statement);

	public abstract void registerQuery(Cancellable cancelable);

	public abstract void deregisterQuery(Statement statement);

	public abstract void deregisterQuery(Cancellable cancelable);

	public abstract void cancelAllQueries();

}
