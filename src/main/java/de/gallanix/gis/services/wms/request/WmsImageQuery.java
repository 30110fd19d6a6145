/*
 * Runs one WMS GetMap request per call. The URL is built from the per-call image parameters and
 * the layer parameters fixed at construction, the request handler fetches the image with the given
 * cancelable, and the image is paired with the requested query box. Both fields are set once and
 * never reassigned, so the object can be reused for later queries.
 */
package de.gallanix.gis.services.wms.request;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.services.wms.WmsLayerQueryParameters;
import de.gallanix.gis.services.wms.capabilities.WmsServerRequestHandler;
import de.gallanix.gis.webmapclient.query.IImageQueryParameters;
import de.gallanix.gis.webmapclient.query.IWebMapImageQuery;
import de.gallanix.gis.webmapclient.query.WebMapImageQueryResult;
import de.gallanix.tools.imaging.IImageRepresentation;

import gis.gisterm.map.primitives.WorldImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.IObservableCancelable;

public class WmsImageQuery implements IWebMapImageQuery {

  private final WmsServerRequestHandler requestHandler;

  private final WmsLayerQueryParameters wmsParameters;

  public WmsImageQuery(final WmsServerRequestHandler requestHandler,
                       final WmsLayerQueryParameters wmsParameters) {
    this.requestHandler = requestHandler;
    this.wmsParameters = wmsParameters;
  }

  @Override
  public WebMapImageQueryResult executeImageQuery(final IImageQueryParameters parameters,
                                                  final IObservableCancelable cancelable,
                                                  final ThemeLayerId themeLayerId) throws InterruptedException,
                                                  IOException,
                                                  MessageException {
    final URL queryUrl = WmsRequestFactory.createGetMapRequestUrl(parameters, wmsParameters);
    final IImageRepresentation image = requestHandler.performImageRequest(queryUrl, cancelable);
    // Tying the image to the query box from the same parameters used for the URL places it at the
    // extent it was requested for.
    final WorldImage queryResultImage = new WorldImage(image.getAsBufferedImage(), parameters
        .getQueryBox());
    // This query never produces a legend image, so the result's legend is always null.
    final BufferedImage optionalLegendImage = null;
    return new WebMapImageQueryResult(queryResultImage, optionalLegendImage);
  }

}
