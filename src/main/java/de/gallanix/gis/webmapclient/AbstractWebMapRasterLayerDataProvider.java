/*
 * Base raster data provider for web map layers. For each data request it either takes content from
 * the cache or dispatches an asynchronous client query clipped to an optional maximum bounding
 * box. When the query completes, setContentAndFinished stores the content and caches it, updates
 * the legend image of the created layer, fires a data changed event and marks the activity as
 * finished. The activity-state lock guards the current query, the content and the legend update.
 * Caching is off until startCaching swaps in a soft cache.
 */
package de.gallanix.gis.webmapclient;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IRenderContext;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.ImageLegendPart;
import de.gallanix.gis.webmapclient.query.ImageQueryParameters;
import de.gallanix.gis.webmapclient.query.WebMapRasterClientQuery;

import gis.gisterm.management.ClientQueryHandler;
import gis.gisterm.map.layer.GenericRasterLayer;
import gis.gisterm.map.layer.IGenericRasterLayer;
import gis.gisterm.map.layer.datasource.AbstractLayerDataProvider;
import gis.gisterm.map.layer.datasource.DataProviderActivityState;
import gis.gisterm.map.layer.datasource.ILayerDataRequest;
import gis.gisterm.map.layer.datasource.content.IRasterLayerContent;
import gis.gisterm.map.layer.datasource.content.RasterLayerContent;
import gis.gisterm.map.layer.datasource.query.QueryExecutionStatisticsBuilder;
import gis.gisterm.map.layer.datasource.request.ILayerDataRequestStatisticsCollector;
import gis.gisterm.map.layer.event.DataProviderDataChangedEvent;
import gis.gisterm.map.primitives.IWorldImage;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

public abstract class AbstractWebMapRasterLayerDataProvider extends AbstractLayerDataProvider
    implements
      IWebMapRasterLayerDataProvider {

  /**
   * Latest published content, or null before the first result.
   */
  private IRasterLayerContent rasterContent;
  /**
   * The query that is currently running. Only its cancellation changes the activity state, and
   * each new dispatch replaces it.
   */
  private WebMapRasterClientQuery currentQuery;
  private boolean legendLoaded = false;
  private GenericRasterLayer legendLayer;
  /**
   * Starts as a non-caching implementation, so lookups miss until caching is switched on.
   */
  private IWebMapRasterCache cache = new NullWebMapRasterCache();

  protected final Srs getCurrentDisplaySrs() {
    return rasterContent == null ? null : rasterContent.getSrs();
  }

  @Override
  protected void executeRequestAsynchronously(
      ILayerDataRequest request,
      ILayerDataRequestStatisticsCollector statisticsCollector) {
    final IWebMapRasterCache.Entry cacheEntry = cache.get(request);
    // On a cache hit the running query is cancelled and forgotten, and the cached content is
    // published without being stored again.
    if (cacheEntry != null) {
      synchronized (getActivityStateLock()) {
        if (this.currentQuery != null) {
          this.currentQuery.setCanceled(true);
          this.currentQuery = null;
        }
      }
      setContentAndFinishedWithoutCaching(cacheEntry.rasterLayerContent, cacheEntry.optionalLegendImage);
    } else {
      final IRenderContext renderContext = request.getRenderContext();
      final IWorldBox worldBox = renderContext.getWorldBox();
      Dimension imageSize = renderContext.getRasterSize();
      final IWorldBox maxQueryBoundingBox = getMaxQueryBoundingBox(renderContext.getSrs());
      // Clips the view to the maximum box when the subclass provides one for the display SRS.
      final IWorldBox queryBox = maxQueryBoundingBox == null
          ? worldBox
          : maxQueryBoundingBox.getIntersection(worldBox);
      if (!queryBox.equals(worldBox)) {
        // The image size shrinks by the clipped fraction. For example, a world box 100 units wide
        // clipped to 50 units at 800 pixels gives 400 pixels.
        final int newWidth = (int) Math.round(queryBox.getWidth() / worldBox.getWidth() * imageSize.width);
        final int newHeight = (int) Math.round(queryBox.getHeight() / worldBox.getHeight() * imageSize.height);
        imageSize = new Dimension(newWidth, newHeight);
      }
      // An empty box or a zero-pixel image yields content without an image in the request's SRS,
      // published at once with no query.
      if (queryBox.isEmpty() || imageSize.width == 0 || imageSize.height == 0) {
        setContentAndFinishedWithoutCaching(
            new RasterLayerContent(null, renderContext.getSrs()),
            null);
      } else {
        final ImageQueryParameters queryParameters = new ImageQueryParameters(
            imageSize,
            queryBox,
            renderContext.getDpi(),
            renderContext.getSrs());
        queryParameters.setGraphicalLegendPartVisible(isGraphicalLegendPartVisible());
        // The previous query is cancelled, and the state is set to active before the new query is
        // dispatched, all inside one lock.
        synchronized (getActivityStateLock()) {
          if (this.currentQuery != null) {
            this.currentQuery.setCanceled(true);
          }
          setActivityState(DataProviderActivityState.ACTIVE);

          this.currentQuery = new WebMapRasterClientQuery(this, queryParameters, request.getThemeLayerId());
          final QueryExecutionStatisticsBuilder statisticsBuilder = statisticsCollector
              .createExecutionStatisticsBuilder();
          ClientQueryHandler.dispatch(currentQuery, statisticsBuilder);
        }
      }
    }
  }

  protected abstract IWorldBox getMaxQueryBoundingBox(Srs srs);

  /**
   * Before any layer exists the graphical legend part counts as visible.
   */
  private final boolean isGraphicalLegendPartVisible() {
    if (legendLayer == null) {
      return true;
    } else {
      return legendLayer.getLayerLegend().getLegendTexts().isGraphicalLegendPartVisible();
    }
  }

  @Override
  public IWorldImage getWorldImage() {
    final IRasterLayerContent content = getContent();
    return content == null ? null : getContent().getWorldImage();
  }

  public final IRasterLayerContent getContent() {
    return rasterContent;
  }

  @Override
  public final IGenericRasterLayer createGenericRasterLayer() {
    // The layer is kept for legend updates and for getLayerName. A second call replaces the layer
    // kept earlier.
    legendLayer = new GenericRasterLayer(this);
    customizeCreatedLayer(legendLayer);
    return legendLayer;
  }

  /**
   * Requires that createGenericRasterLayer has run; before that legendLayer is null.
   */
  protected final String getLayerName() {
    return legendLayer.getName();
  }

  protected abstract void customizeCreatedLayer(IGenericRasterLayer legendLayer);

  @Override
  public final void cancelRunningQueries() {
    synchronized (getActivityStateLock()) {
      if (currentQuery != null) {
        currentQuery.setCanceled(true);
      }
    }
  }

  /**
   * A cancellation reported by an older, already replaced query is ignored and does not change the
   * state.
   */
  public final void queryWasCanceled(WebMapRasterClientQuery query) {
    synchronized (getActivityStateLock()) {
      if (query == currentQuery) {
        setActivityState(DataProviderActivityState.CANCELED);
      }
    }
  }

  /**
   * The content is stored in the cache under the provider's last request, so a later identical
   * request can be served from the cache.
   */
  @Override
  public final void setContentAndFinished(
      IRasterLayerContent content,
      BufferedImage optionalLegendImage) {
    setContentAndFinishedWithoutCaching(content, optionalLegendImage);
    cache.put(getLastRequest(), content, optionalLegendImage);
  }

  private void setContentAndFinishedWithoutCaching(
      IRasterLayerContent content,
      BufferedImage optionalLegendImage) {
    synchronized (getActivityStateLock()) {
      // legendLoaded becomes true even if updating the legend throws. In that case the content is
      // not replaced and no event fires.
      try {
        updateLegendImage(optionalLegendImage);
      }
      finally {
        legendLoaded = true;
      }
      this.rasterContent = content;
      fire(new DataProviderDataChangedEvent(this));
      setActivityState(DataProviderActivityState.FINISHED);
    }
  }

  @Override
  public final boolean isLegendLoaded() {
    return legendLoaded;
  }

  /**
   * Without a created layer there is nothing to update; a null image clears the graphical legend
   * part.
   */
  private final void updateLegendImage(BufferedImage legendImage) {
    if (legendLayer == null) {
      return;
    }
    if (legendImage != null) {
      legendLayer.setGraphicalLegendPart(new ImageLegendPart(legendImage));
    }
    else {
      legendLayer.setGraphicalLegendPart(null);
    }
  }

  /**
   * Each call installs a fresh cache, so earlier entries are discarded; stopCaching likewise drops
   * them all.
   */
  @Override
  public void startCaching() {
    this.cache = new SoftWebMapRasterCache();
  }

  @Override
  public void stopCaching() {
    this.cache = new NullWebMapRasterCache();
  }

}
