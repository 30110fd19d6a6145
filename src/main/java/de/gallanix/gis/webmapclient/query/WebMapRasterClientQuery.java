/*
 * Runs one raster image query for a layer data provider and reports the outcome back to it: the
 * content plus an optional legend on success, the exception on failure, or a cancellation notice.
 * A single cancelable per instance links setCanceled to the running query.
 */
package de.gallanix.gis.webmapclient.query;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.webmapclient.AbstractWebMapRasterLayerDataProvider;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.management.IClientQuery;
import gis.gisterm.map.layer.datasource.content.IRasterLayerContent;
import gis.gisterm.map.layer.datasource.content.RasterLayerContent;

import java.io.IOException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.DefaultCancelable;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;

public class WebMapRasterClientQuery implements IClientQuery {

  private final AbstractWebMapRasterLayerDataProvider dataProvider;
  private final ImageQueryParameters queryParameters;
  private final DefaultCancelable cancelable = new DefaultCancelable();
  private final ThemeLayerId gisTermLayerId;

  public WebMapRasterClientQuery(AbstractWebMapRasterLayerDataProvider dataProvider,
                                 ImageQueryParameters queryParameters,
                                 ThemeLayerId gisTermLayerId) {
    Ensure.ensureArgumentNotNull(dataProvider);
    Ensure.ensureArgumentNotNull(queryParameters);
    this.dataProvider = dataProvider;
    this.queryParameters = queryParameters;
    this.gisTermLayerId = gisTermLayerId;
  }

  /**
   * Every failure branch checks the cancelable first, so an error raised after cancellation is
   * reported through queryWasCanceled instead of setFailed. The outer catch receives the
   * InterruptedException from those checks as well as from the query itself.
   */
  public final void execute() {

    try {
      try {
        IWebMapImageQuery imageQuery = dataProvider.createImageQuery();
        WebMapImageQueryResult result = imageQuery.executeImageQuery(queryParameters, cancelable, gisTermLayerId);
        ProgressUtilities.checkInterrupted(cancelable);
        // The content is georeferenced with the SRS of the requested parameters.
        IRasterLayerContent content = new RasterLayerContent(result.getWorldImage(), queryParameters.getSrs());
        dataProvider.setContentAndFinished(content, result.getOptionalLegendImage());
      }
      catch (DisyIOException e) {
        ProgressUtilities.checkInterrupted(cancelable);
        dataProvider.setFailed(e);
      }
      catch (MessageException e) {
        ProgressUtilities.checkInterrupted(cancelable);
        dataProvider.setFailed(e);
      }
      catch (IOException e) {
        ProgressUtilities.checkInterrupted(cancelable);
        dataProvider.setFailed(e);
      }
      catch (RuntimeException e) {
        ProgressUtilities.checkInterrupted(cancelable);
        dataProvider.setFailed(e);
      }
    }
    catch (InterruptedException e) {
      dataProvider.queryWasCanceled(this);
    }
  }

  /**
   * Sets the flag on the cancelable that execute passes to the image query and checks between
   * steps.
   */
  public final void setCanceled(boolean toCancel) {
    cancelable.setCanceled(toCancel);
  }
}
