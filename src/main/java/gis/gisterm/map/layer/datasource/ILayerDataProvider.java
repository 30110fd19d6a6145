/*
 * Contract for a source of map layer data. Callers register data and activity listeners, hand over
 * requests, and read back the extent, activity state and failure message. In
 * AbstractLayerDataProvider, setRequest skips a request equal to the last one after a finished
 * run. There, reload runs the last request again, and resumeQueries does so only after
 * cancellation.
 */
package gis.gisterm.map.layer.datasource;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.category.INameCategorizer;

import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.request.ILayerDataRequestStatisticsCollector;
import gis.gisterm.map.layer.datasource.restriction.IPrintDataLoadingRestriction;
import gis.gisterm.map.layer.event.IDataProviderDataListener;

import net.gallanix.commons.core.message.IMessage;

public interface ILayerDataProvider extends INameCategorizer {

  public String getType();

  /**
   * AbstractLayerDataProvider forwards this to addDataListener, so both methods fill the same
   * list.
   */
  @Deprecated
  public void addLayerContentsListener(IDataProviderDataListener listener);

  public void addDataListener(IDataProviderDataListener listener);

  @Deprecated
  public void removeLayerContentsListener(IDataProviderDataListener listener);

  public void removeDataListener(IDataProviderDataListener listener);

  public void addDataProviderActivityListener(IDataProviderActivityListener listener);

  public void removeDataProviderActivityListener(IDataProviderActivityListener listener);

  /**
   * AbstractLayerDataProvider hands the request to an asynchronous hook; progress arrives at
   * activity listeners as state changes.
   */
  public void setRequest(
      ILayerDataRequest request,
      ILayerDataRequestStatisticsCollector statisticsCollector);

  public IWorldBox getExtent();

  public void setActiveQueryMode(boolean activeQueryMode);

  public boolean isActiveQueryMode();

  public void setGeneralizedLoadEnabled(boolean generalizedLoadEnabled);

  public boolean isGeneralizedLoadEnabled();

  public DataProviderActivityState getActivityState();

  public void loadInitialData();

  /**
   * Cancels all running queries. {@link #resumeQueries()} resumes them.
   */
  public void cancelRunningQueries();

  @Deprecated
  public String getDescription();

  public ILayerDataSourceDescription getDataSourceDescription();

  public void resumeQueries();

  /**
   * In AbstractLayerDataProvider this message is set by setFailed and kept after later state
   * changes.
   */
  public IMessage getFailedMessage();

  public void reload();

  public boolean isLegendLoaded();

  public IPrintDataLoadingRestriction getPrintDataLoadingRestriction();

  public void startCaching();

  public void stopCaching();

}
