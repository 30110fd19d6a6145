/*
 * Base for layer data providers that load through a query: it holds the current query, registers
 * itself as that query's result listener, and tracks running executables to drive the activity
 * state. dispatch records an executable and sets ACTIVE, and the result callbacks remove it. Once
 * the list is empty the state turns FINISHED, but only if it is still active. All list and state
 * changes run under the activity state lock.
 */
package gis.gisterm.map.layer.datasource;

import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;

import gis.gisterm.management.ClientQueryHandler;
import gis.gisterm.management.GisQuery;
import gis.gisterm.management.Query;
import gis.gisterm.management.QueryResultListener;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.query.IQueryExecutable;
import gis.gisterm.map.layer.datasource.query.IQueryExecutionStatisticsBuilder;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public abstract class QueryDataProvider
       extends AbstractLayerDataProvider
       implements QueryResultListener {

  private Query query;
  /**
   * Set by setQuery and reload, cleared by storeQuery and by each finished query; subclasses read
   * it through isDispatchNewQuery to decide whether to send the stored query again.
   */
  private boolean dispatchNewQuery;
  private final List<IQueryExecutable> activeQueryExecutables
    = new ArrayList<IQueryExecutable>();

  public void setQuery(Query query) {
    setQueryInternal(query);
    dispatchNewQuery = true;
  }

  public final void storeQuery(Query newQuery) {
    setQueryInternal(newQuery);
    dispatchNewQuery = false;
  }

  /**
   * Registers this provider as the query's result listener and then loads initial data, so the
   * query must be non-null and already stored before loadInitialData runs.
   */
  protected void setQueryInternal(Query query) {
    this.query = query;
    query.setQueryResultListener(this);
    loadInitialData();
  }

  @Override
  public final ILayerDataSourceDescription getDataSourceDescription() {
    if (query == null) {
      return LayerDataSourceDescription.createNoDescriptionAvailableDescription();
    }
    return query.getDataSourceDescription();
  }

  public final Query getQuery() {
    return query;
  }

  protected final boolean isDispatchNewQuery() {
    return dispatchNewQuery;
  }

  @Override
  public final void reload() {
    this.dispatchNewQuery = true;
    super.reload();
  }

  protected final void dispatch(
      IQueryExecutable executable, IQueryExecutionStatisticsBuilder statisticsBuilder) {

    Ensure.ensureArgumentNotNull(executable.getQueryResultListener());
    // Holding the lock across the hand-off means a callback for this executable cannot run its
    // removal until the executable has been recorded and the state set to ACTIVE.
    synchronized (getActivityStateLock()) {
      this.activeQueryExecutables.add(executable);
      setActivityState(DataProviderActivityState.ACTIVE);
      ClientQueryHandler.dispatch(executable, statisticsBuilder);
    }
  }

  @Override
  public final void cancelRunningQueries() {
    synchronized (getActivityStateLock()) {
      if (activeQueryExecutables.size() == 0) {
        return;
      }
      // Cancelling iterates over a copy, so callbacks that remove executables from the live list
      // during cancel cannot disturb the loop. The state then becomes CANCELED, and
      // removeRunningQuery leaves it there because it only switches an active state to FINISHED.
      final List<IQueryExecutable> cancelQueries
        = new ArrayList<IQueryExecutable>(activeQueryExecutables);
      for (IQueryExecutable queryExecutable : cancelQueries) {
        queryExecutable.cancel();
      }
      setActivityState(DataProviderActivityState.CANCELED);
    }
  }

  @Override
  public final void queryFailed(IQueryExecutable executable, Throwable exception) {
    removeRunningQuery(executable);
    setFailed(exception);
  }

  @Override
  public final void queryFinished(IQueryExecutable executable) {
    this.dispatchNewQuery = false;
    removeRunningQuery(executable);
  }

  @Override
  public final void queryFinished(IQueryExecutable executable, FeatureProxySet resultSet) {
    synchronized (getActivityStateLock()) {
      putQueryResult(executable, resultSet);
      queryFinished(executable);
    }
  }

  @Override
  public final void queryInterrupted(IQueryExecutable executable) {
    removeRunningQuery(executable);
  }

  private void removeRunningQuery(IQueryExecutable executable) {
    synchronized (getActivityStateLock()) {
      activeQueryExecutables.remove(executable);
      if (activeQueryExecutables.size() == 0 && getActivityState().isActive()) {
        setActivityState(DataProviderActivityState.FINISHED);
      }
    }
  }

  @Override
  public String getCategorizedName(String name) {
    final Query query = getQuery();
    if (!(query instanceof GisQuery)) {
      return super.getCategorizedName(name);
    }
    final GisQuery gisQuery = (GisQuery) query;
    final DataSourceCategory category = gisQuery.getCategory();
    if (category == null) {
      return super.getCategorizedName(name);
    }
    return category.getDecoratedItemName(name);
  }
}
