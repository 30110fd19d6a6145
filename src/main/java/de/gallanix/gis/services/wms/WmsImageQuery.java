/*
 * Fetches a WMS map image by turning the caller's image parameters into a query URL and handing
 * that URL to the server request handler.
 */
package de.gallanix.gis.services.wms;

import de.gallanix.gis.services.wms.capabilities.WmsServerRequestHandler;
import de.gallanix.gis.webmapclient.query.IImageQueryParameters;
import de.gallanix.gis.webmapclient.query.IWebMapImageQuery;
import de.gallanix.tools.imaging.IImageRepresentation;

import java.io.IOException;
import java.net.URL;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.IObservableCancelable;

public class WmsImageQuery implements IWebMapImageQuery {

  private final WmsServerRequestHandler requestHandler;
  private final WmsQueryParameters wmsParameters;

  public WmsImageQuery(WmsServerRequestHandler requestHandler, WmsQueryParameters parameters) {
    this.requestHandler = requestHandler;
    this.wmsParameters = parameters;
  }

  public IImageRepresentation createImage(IImageQueryParameters parameters,
      IObservableCancelable cancelable) throws IOException, InterruptedException, MessageException {
    // Changes the shared parameter object in place, so the size, box and SRS of this call stay set
    // for later calls and for anyone else holding it.
    wmsParameters.adjustTo(parameters);
    // Fails with a MessageException when the requested SRS is not supported by the layer.
    final URL queryUrl = wmsParameters.buildQueryUrl();
    return requestHandler.performImageRequest(queryUrl, cancelable);
  }
}
