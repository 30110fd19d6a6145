/*
 * Shared base for layer data providers. It holds listener lists for data changes and activity
 * changes, the last request, the accumulated extent, a failure message and two mode flags.
 * setRequest and reload pass requests to the subclass hook executeRequestAsynchronously and
 * remember them, so reload and resumeQueries can run them again. Subclasses report progress
 * through setActivityState and setFailed, which notify activity listeners when the state changes.
 * They publish loaded data through the fire methods. The activity listener list doubles as the
 * lock that guards state changes and request dispatch.
 */
package gis.gisterm.map.layer.datasource;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.map.layer.datasource.description.LayerDescriptionFormatter;
import gis.gisterm.map.layer.datasource.request.ILayerDataRequestStatisticsCollector;
import gis.gisterm.map.layer.datasource.request.NullLayerDataRequestStatisticsCollector;
import gis.gisterm.map.layer.datasource.restriction.IPrintDataLoadingRestriction;
import gis.gisterm.map.layer.datasource.restriction.UnrestrictedPrintDataLoadingRestriction;
import gis.gisterm.map.layer.datasource.vector.TransformationFailedException;
import gis.gisterm.map.layer.event.DataProviderDataChangedEvent;
import gis.gisterm.map.layer.event.IDataProviderDataListener;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;
import net.gallanix.commons.core.util.ObjectEqualer;

public abstract class AbstractLayerDataProvider implements ILayerDataProvider {

  private static final Logger logger = Logging.getLogger(AbstractLayerDataProvider.class);

  /**
   * Data listeners are notified of content changes and resets; the deprecated and the current
   * add/remove methods both use this one list.
   */
  private final ListenerList<IDataProviderDataListener> dataListeners = new ListenerList<IDataProviderDataListener>();
  private final ListenerList<IDataProviderActivityListener> activityListeners = new ListenerList<IDataProviderActivityListener>();
  private boolean activeQueryMode = false;
  private IWorldBox extent;
  /**
   * The state starts as FINISHED, so a request equal to the last one is skipped only while no load
   * is active, canceled or failed.
   */
  private DataProviderActivityState activityState = DataProviderActivityState.FINISHED;
  /**
   * Holds the request most recently handed to executeRequestAsynchronously by setRequest or
   * reload; reload and resumeQueries run it again.
   */
  private ILayerDataRequest lastRequest;
  /**
   * Only setFailed assigns this field, so the message stays readable after later state changes.
   */
  private IMessage failedMessage;
  private boolean isGeneralizedLoadEnabled = false;

  @Override
  public final void addLayerContentsListener(IDataProviderDataListener listener) {
    addDataListener(listener);
  }

  @Override
  public final void removeLayerContentsListener(IDataProviderDataListener listener) {
    removeDataListener(listener);
  }

  @Override
  public void addDataListener(IDataProviderDataListener listener) {
    dataListeners.add(listener);
  }

  @Override
  public void removeDataListener(IDataProviderDataListener listener) {
    dataListeners.remove(listener);
  }

  @Override
  public final void addDataProviderActivityListener(IDataProviderActivityListener listener) {
    activityListeners.add(listener);
  }

  @Override
  public final void removeDataProviderActivityListener(IDataProviderActivityListener listener) {
    activityListeners.remove(listener);
  }

  @Override
  public final void setRequest(
      ILayerDataRequest request,
      ILayerDataRequestStatisticsCollector statisticsCollector) {
    // The comparison and the dispatch run under the activity-state lock, so setActivityState
    // cannot change the state between the check and the dispatch.
    synchronized (getActivityStateLock()) {
      // An equal request is skipped only after a finished run. For example, the same request
      // arriving while the state is FAILED or CANCELED is executed again.
      if (new ObjectEqualer().equals(request, lastRequest)
          && getActivityState() == DataProviderActivityState.FINISHED) {
        return;
      }
      executeRequestAsynchronously(request, statisticsCollector);
      // The request is recorded after dispatch; if executeRequestAsynchronously throws, the
      // previous request stays as lastRequest.
      lastRequest = request;
    }
  }

  @Override
  public void reload() {
    synchronized (getActivityStateLock()) {
      // The field is read once into a local under the lock, so the null check and the dispatch see
      // the same request.
      final ILayerDataRequest request = lastRequest;
      if (request == null) {
        return;
      }
      // Reruns hand a NullLayerDataRequestStatisticsCollector to the subclass instead of a
      // caller's collector.
      executeRequestAsynchronously(request, new NullLayerDataRequestStatisticsCollector());
      lastRequest = request;
    }
  }

  @Override
  public void resumeQueries() {
    // Only a CANCELED provider with a recorded request is resumed; active, finished and failed
    // providers are left as they are.
    if (getActivityState() != DataProviderActivityState.CANCELED || lastRequest == null) {
      return;
    }
    executeRequestAsynchronously(lastRequest, new NullLayerDataRequestStatisticsCollector());
  }

  public final ILayerDataRequest getLastRequest() {
    return lastRequest;
  }

  /**
   * Subclass hook that starts loading for the request. setRequest and reload call it while holding
   * the activity-state lock; resumeQueries calls it without that lock.
   */
  protected abstract void executeRequestAsynchronously(
      ILayerDataRequest request,
      ILayerDataRequestStatisticsCollector statisticsCollector);

  /**
   * Every registered data listener receives the same event instance.
   */
  protected final void fire(final DataProviderDataChangedEvent event) {
    dataListeners.forAllDo(new IClosure<IDataProviderDataListener>() {
      @Override
      public void execute(IDataProviderDataListener input) {
        input.layerContentsChanged(event);
      }
    });
  }

  protected final void fireLayerContentsResettedEvent() {
    dataListeners.forAllDo(new IClosure<IDataProviderDataListener>() {

      @Override
      public void execute(IDataProviderDataListener input) {
        input.layerContentsResetted();
      }
    });
  }

  /**
   * Each activity listener gets its own event, carrying this provider and the new state.
   */
  private final void fireActivityChangedEvent(final DataProviderActivityState state) {
    activityListeners.forAllDo(new IClosure<IDataProviderActivityListener>() {
      @Override
      public void execute(IDataProviderActivityListener input) {
        input.activityStateChanged(new DataProviderActivityEvent(AbstractLayerDataProvider.this, state));
      }
    });
  }

  protected final void fireLayerContentsChangedEvent() {
    fire(new DataProviderDataChangedEvent(this));
  }

  @Override
  public void setActiveQueryMode(boolean activeQueryMode) {
    this.activeQueryMode = activeQueryMode;
  }

  @Override
  public boolean isActiveQueryMode() {
    return activeQueryMode;
  }

  @Override
  public void setGeneralizedLoadEnabled(final boolean isGeneralizedLoadEnabled) {
    this.isGeneralizedLoadEnabled = isGeneralizedLoadEnabled;
  }

  @Override
  public boolean isGeneralizedLoadEnabled() {
    return isGeneralizedLoadEnabled;
  }

  @Override
  public IWorldBox getExtent() {
    return extent;
  }

  public void setExtent(final IWorldBox extent) {
    this.extent = extent;
  }

  /**
   * Listeners are notified only on an actual change, and they run while the lock is held, inside
   * the same lock as setRequest and reload.
   */
  public final void setActivityState(final DataProviderActivityState activityState) {
    synchronized (getActivityStateLock()) {
      if (this.activityState == activityState) {
        return;
      }
      this.activityState = activityState;
      fireActivityChangedEvent(activityState);
    }
  }

  /**
   * Turns a throwable into a message. A MessageException supplies its own message object. A
   * TransformationFailedException gets a fixed coordinate-transformation text plus the innermost
   * cause's message. Any other throwable gets a generic request-failed text.
   */
  public final void setFailed(final Throwable cause) {
    if (cause instanceof MessageException) {
      setFailed(((MessageException) cause).getMessageObject());
    }
    else if (cause instanceof TransformationFailedException) {
      Throwable originalCause = cause;
      // This loop walks to the innermost cause. For a chain of transformation failure, then
      // IOException("x"), the text ends with "x", but the Message keeps the outer exception.
      while (originalCause.getCause() != null) {
        originalCause = originalCause.getCause();
      }
      setFailed(new Message("Die Koordinatentransformation ist fehlgeschlagen: " //$NON-NLS-1$
          + originalCause.getMessage(), cause));
    }
    else {
      setFailed(new Message("Die Datenanfrage ist fehlgeschlagen.", cause)); //$NON-NLS-1$
    }
  }

  public final void setFailed(final IMessage failedMessage) {
    // Ensure rejects a null message before any state changes.
    Ensure.ensureArgumentNotNull(failedMessage);
    // The message is stored before the state switches to FAILED, so activity listeners notified of
    // FAILED can already read getFailedMessage.
    this.failedMessage = failedMessage;
    setActivityState(DataProviderActivityState.FAILED);
    // The failure is logged after the listeners have run.
    logger.error(failedMessage.getText(), failedMessage.getThrowable());
  }

  @Override
  public final IMessage getFailedMessage() {
    return failedMessage;
  }

  @Override
  public DataProviderActivityState getActivityState() {
    return activityState;
  }

  @Deprecated
  @Override
  public final String getDescription() {
    // The short text is derived from the subclass's getDataSourceDescription.
    return LayerDescriptionFormatter.createShortPlainTextDescription(getDataSourceDescription());
  }

  @Override
  public String getCategorizedName(String name) {
    return name;
  }

  /**
   * The activity listener list doubles as the lock. Subclass code that synchronizes on this object
   * shares the lock with setRequest, reload and setActivityState.
   */
  protected final Object getActivityStateLock() {
    return activityListeners;
  }

  /**
   * Widens an existing extent; while no extent is set, the added box becomes the extent.
   */
  public final void addToExtent(final IWorldBox addedExtent) {
    // Goes through getExtent and setExtent, so subclass overrides of either take part in widening.
    final IWorldBox previousExtent = getExtent();
    if (previousExtent == null) {
      setExtent(addedExtent);
      return;
    }
    setExtent(previousExtent.getUnion(addedExtent));
  }

  @Override
  public boolean isLegendLoaded() {
    // By default, a provider reports its legend as loaded.
    return true;
  }

  @Override
  public IPrintDataLoadingRestriction getPrintDataLoadingRestriction() {
    // A new unrestricted restriction object is created on each call.
    return new UnrestrictedPrintDataLoadingRestriction();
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
