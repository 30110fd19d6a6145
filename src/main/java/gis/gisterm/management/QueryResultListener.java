package gis.gisterm.management;

import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;

/**
 * Listener for the results and the state of a query execution.
 */
public interface QueryResultListener {

  /**
   * Called when the query has finished.
   */
  @Deprecated
  public void queryFinished(IQueryExecutable queryExecutable);

  /**
   * Called by the query to deliver results.
   */
  @Deprecated
  public void putQueryResult(IQueryExecutable queryExecutable, FeatureProxySet set);

  /**
   * Reports an aborted execution together with its cause.
   */
  public void queryFailed(IQueryExecutable queryExecutable, Throwable t);

  public void queryInterrupted(IQueryExecutable queryExecutable);

  /**
   * Delivers the result set together with the finish signal, in one call instead of the two
   * deprecated ones.
   */
  public void queryFinished(IQueryExecutable queryExecutable, FeatureProxySet set);
}
