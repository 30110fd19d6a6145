package gis.gisterm.map.layer.datasource;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.request.ILayerDataRequestStatisticsCollector;
import gis.gisterm.map.layer.datasource.restriction.IPrintDataLoadingRestriction;
import gis.gisterm.map.layer.datasource.restriction.UnrestrictedPrintDataLoadingRestriction;
import gis.gisterm.map.layer.event.IDataProviderDataListener;

import net.gallanix.commons.core.message.IMessage;

/**
 * A data provider that does nothing.<br>
 * Its activity state is FINISHED, or FAILED if a failed message was given.
 */
public final class StaticLayerDataProvider implements ILayerDataProvider {

  private static final String TYPE = "StaticLayerDataProvider"; //$NON-NLS-1$
  /**
   * The shared instance has no failed message, so it always reports FINISHED.
   */
  private static final StaticLayerDataProvider instance = new StaticLayerDataProvider(null);

  private final IMessage failedMessage;

  public static StaticLayerDataProvider getInstance() {
    return instance;
  }

  /**
   * A null message gives the FINISHED state; any non-null message makes the provider report FAILED
   * and return that message.
   */
  public StaticLayerDataProvider(IMessage failedMessage) {
    this.failedMessage = failedMessage;
  }

  @Override
  public String getType() {
    return TYPE;
  }

  @Override
  public IWorldBox getExtent() {
    // There is no extent; callers get null.
    return null;
  }

  @Override
  public void loadInitialData() {
    // do nothing
  }

  @Override
  public void cancelRunningQueries() {
    // can never do anything, since loadInitialData does nothing anyway...
  }

  @Override
  public void addLayerContentsListener(IDataProviderDataListener listener) {
    // do nothing, because this object does nothing...
  }

  @Override
  public void removeLayerContentsListener(IDataProviderDataListener listener) {
    // do nothing, since we cannot have any listeners here...
  }

  @Override
  public void addDataListener(IDataProviderDataListener listener) {
    // do nothing, since we don't have any data / events...
  }

  @Override
  public void removeDataListener(IDataProviderDataListener listener) {
    // do nothing, listeners are never added...
  }

  @Override
  public void addDataProviderActivityListener(IDataProviderActivityListener listener) {
    // do nothing, since the DataProviderActivityState
    // never changes...
  }

  @Override
  public void removeDataProviderActivityListener(IDataProviderActivityListener listener) {
    // do nothing, since the DataProviderActivityState
    // never changes...
  }

  @Override
  public void setRequest(ILayerDataRequest dataRequest, ILayerDataRequestStatisticsCollector statisticsCollector) {
    // we don't care about requests since we never load anything...
  }

  @Override
  public void setActiveQueryMode(boolean activeMode) {
    // ignore since we never query anything...
  }

  @Override
  public boolean isActiveQueryMode() {
    // Always true, whatever was passed to setActiveQueryMode.
    return true;
  }

  @Override
  public DataProviderActivityState getActivityState() {
    // The state depends only on the message fixed at construction, so it never changes and
    // activity listeners are never needed.
    return failedMessage == null ? DataProviderActivityState.FINISHED : DataProviderActivityState.FAILED;
  }

  @Override
  public String getDescription() {
    // There is no description text; callers get null.
    return null;
  }

  @Override
  public void resumeQueries() {
    // we've never suspended anything, saved a request,
    // or anything else in the first place...
    // hence nothing to do...
  }

  @Override
  public IMessage getFailedMessage() {
    return failedMessage;
  }

  @Override
  public String getCategorizedName(String name) {
    // The name is returned unchanged, with no category added.
    return name;
  }

  @Override
  public void reload() {
    // do nothing, because we can never have any data
  }

  @Override
  public boolean isLegendLoaded() {
    // there is no legend to load...
    return true;
  }

  @Override
  public IPrintDataLoadingRestriction getPrintDataLoadingRestriction() {
    // A new unrestricted restriction is created on every call.
    return new UnrestrictedPrintDataLoadingRestriction();
  }

  @Override
  public boolean isGeneralizedLoadEnabled() {
    // Always false, because setGeneralizedLoadEnabled ignores its argument.
    return false;
  }

  @Override
  public void setGeneralizedLoadEnabled(boolean isGeneralizedLoadPossible) {
    // do nothing...
  }

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    // A new description is created on every call, with type "Static" and no resource parameters.
    return new LayerDataSourceDescription("Static");
  }

  @Override
  public void startCaching() {
    // do nothing
  }

  @Override
  public void stopCaching() {
    // do nothing
  }
}
