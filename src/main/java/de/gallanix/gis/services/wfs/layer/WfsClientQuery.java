/*
 * Runs one GetFeature query for a box on behalf of a WfsFeatureLayerDataProvider and reports the
 * outcome back to that provider. execute loads features through the provider's request handler,
 * parses the GML into proxies, fills a FeatureProxySet, lets each joined-table updateable add its
 * data, and only then publishes the set. The volatile canceled flag, set by the provider when a
 * newer query starts, is polled at checkpoints; a canceled run calls queryWasCanceled instead of
 * reporting success or failure.
 */
package de.gallanix.gis.services.wfs.layer;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxySet;
import de.gallanix.gis.gisterm.map.layer.feature.join.IDataAfterGeoRequestUpdateable;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.services.wfs.capabilities.layer.IWfsLayerDescription;
import de.gallanix.gis.services.wfs.query.WfsServiceException;
import de.gallanix.gis.webmapclient.geotools.IGeoToolsBasedFeatureProxy;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.management.IClientQuery;
import gis.gisterm.map.FeatureProxySet;

import java.io.IOException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.codec.DecoderException;
import org.xml.sax.InputSource;

/**
 * Client query object to be sent to the client for service data queries.
 */
public class WfsClientQuery implements IClientQuery, ICancelable {

  private final WfsFeatureLayerDataProvider dataProvider;
  private final IWorldBox queryBox;
  /**
   * Volatile because the provider sets it under its own lock from another thread while execute
   * reads it without that lock.
   */
  private volatile boolean canceled = false;
  private final ThemeLayerId themeLayerId;
  private final IDataAfterGeoRequestUpdateable[] updateables;

  public WfsClientQuery(
      WfsFeatureLayerDataProvider dataProvider,
      IWorldBox queryBox,
      ThemeLayerId themeLayerId,
      IDataAfterGeoRequestUpdateable[] updateables) {
    Ensure.ensureArgumentNotNull(dataProvider);
    Ensure.ensureArgumentNotNull(queryBox);
    this.queryBox = queryBox;
    this.dataProvider = dataProvider;
    this.themeLayerId = themeLayerId;
    this.updateables = updateables;
  }

  @Override
  public void execute() {
    try {
      try {
        IGeoToolsBasedFeatureProxy[] proxies = loadFeatures();
        // Each checkpoint can end the run with InterruptedException, which the outer try turns
        // into queryWasCanceled, so a canceled query stops before the slower steps that follow.
        ProgressUtilities.checkInterrupted(this);
        FeatureProxySet featureSet = new FeatureProxySet();
        for (int i = 0; i < proxies.length; i++) {
          featureSet.addFeatureProxy(proxies[i]);
        }
        ProgressUtilities.checkInterrupted(this);
        // Joined tables are filled before publishing, so listeners of the provider's change event
        // already see the joined data.
        queryJoinedTables(featureSet);
        dataProvider.setFeatureProxySetAndFinished(featureSet);
      }
      catch (DisyIOException e) {
        // Each failure branch checks for cancellation first, so an error raised after the query
        // was canceled is reported as a cancellation, not as a failure.
        ProgressUtilities.checkInterrupted(this);
        dataProvider.setFailed(e);
      }
      catch (IOException e) {
        ProgressUtilities.checkInterrupted(this);
        dataProvider.setFailed(e);
      }
      catch (MessageException e) {
        ProgressUtilities.checkInterrupted(this);
        // MessageException and WfsServiceException pass their message object to the provider
        // rather than the exception itself.
        dataProvider.setFailed(e.getMessageObject());
      }
      catch (RuntimeException e) {
        // Also catches failures from the updateables and the parser, for example a null
        // updateables array, which makes the loop in queryJoinedTables throw a
        // NullPointerException.
        ProgressUtilities.checkInterrupted(this);
        dataProvider.setFailed(e);
      }
      catch (WfsServiceException e) {
        ProgressUtilities.checkInterrupted(this);
        dataProvider.setFailed(e.getMessageObject());
      }
      catch (DecoderException e) {
        ProgressUtilities.checkInterrupted(this);
        dataProvider.setFailed(e);
      }
      catch (ExecutionFailedException e) {
        ProgressUtilities.checkInterrupted(this);
        dataProvider.setFailed(e);
      }
    }
    catch (InterruptedException e) {
      dataProvider.queryWasCanceled(this);
    }
  }

  /**
   * Updateables run in array order on the same set; the first one that throws stops the rest, and
   * execute reports that failure.
   */
  private void queryJoinedTables(IFeatureProxySet set) throws ExecutionFailedException {
    for (IDataAfterGeoRequestUpdateable updateable : updateables) {
      updateable.updateData(set);
    }
  }

  /**
   * Passes this query to the request handler as the cancel handle, then parses the returned GML
   * using the layer's attributes and id.
   */
  private IGeoToolsBasedFeatureProxy[] loadFeatures() throws DisyIOException, IOException,
      MessageException, WfsServiceException, DecoderException {
    IWfsLayerDescription layerDescription = dataProvider.getLayerDescription();
    InputSource inputSource = dataProvider.getRequestHandler().performGetFeatureRequest(
        layerDescription,
        queryBox,
        this,
        themeLayerId);
    return WfsGmlFeatureProxyReader.readGmlFeatureProxies(
        inputSource,
        layerDescription.getAttributes(),
        layerDescription.getId());
  }

  @Override
  public boolean isCanceled() {
    return canceled;
  }

  public void setCanceled(boolean canceled) {
    this.canceled = canceled;
  }
}
