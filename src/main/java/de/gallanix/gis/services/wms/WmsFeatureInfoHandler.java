/*
 * Answers feature-info queries on a WMS raster layer. It builds a GetFeatureInfo HTTP GET from the
 * layer's query parameters and fetches the XML reply through the shared server request handler. It
 * then parses that reply into a feature info result tied to the layer and theme layer id. A reply
 * whose root element is a ServiceExceptionReport becomes an exception instead of a result. Every
 * checked failure from parameter building, the request and decoding is rewrapped as
 * DisyIOException, so callers deal with a single exception type.
 */
package de.gallanix.gis.services.wms;

import de.gallanix.gis.gisterm.map.layer.feature.AbstractFeatureInfoHandler;
import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoRequest;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.services.wms.capabilities.WmsServerRequestHandler;
import de.gallanix.gis.services.wms.request.FeatureInfoResponseParser;
import de.gallanix.gis.services.wms.request.WmsRequestFactory;
import de.gallanix.gis.webmapclient.request.GetFeatureWebMapRequestContext;
import de.gallanix.gis.webmapclient.request.IWebMapRequestContext;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.HttpServerConnectionException;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import gis.gisterm.gcore.display.algorithm.IFeatureProxyFeatureInfoResult;
import gis.gisterm.map.layer.IGenericRasterLayer;

import java.io.IOException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.dom4j.Document;

public class WmsFeatureInfoHandler extends AbstractFeatureInfoHandler {

  private final WmsLayerQueryParameters queryParameters;
  private final WmsServerRequestHandler requestHandler;

  public WmsFeatureInfoHandler(
      IGenericRasterLayer layer,
      WmsLayerQueryParameters queryParameters,
      WmsServerRequestHandler requestHandler) {
    super(layer);
    Ensure.ensureArgumentNotNull(queryParameters);
    Ensure.ensureArgumentNotNull(requestHandler);
    this.requestHandler = requestHandler;
    this.queryParameters = queryParameters;
  }

  @Override
  public IFeatureProxyFeatureInfoResult createFeatureInfoResult(IFeatureInfoRequest request,
      ThemeLayerId themeLayerId) throws DisyIOException {
    // Unsupported feature info yields null rather than an exception, so callers must treat null as
    // "no result".
    if (!WmsRequestFactory.isFeatureInfoRequestSupported(queryParameters)) {
      return null;
    }
    String onlineResource = WmsRequestFactory.createGetFeatureInfoServletAddress(queryParameters).toExternalForm();
    NameValuePair parameters[];
    try {
      parameters = WmsRequestFactory.createGetFeatureInfoNameValuePairs(queryParameters, request);
    }
    catch (MessageException e) {
      // Parameter building reports problems as MessageException, which is rewrapped to fit the
      // declared DisyIOException.
      throw new DisyIOException(e);
    }
    // The context carries the theme layer id into request creation, so the request handler knows
    // which theme layer the GET belongs to.
    IWebMapRequestContext requestContext = new GetFeatureWebMapRequestContext(themeLayerId);
    try {
      GetMethod getMethod = requestHandler.createGetMethod(onlineResource, parameters, requestContext);
      Document document = requestHandler.performDocumentRequest(getMethod);
      // Server errors come back as ordinary XML documents, so only the root element name tells
      // them apart. Without this check, the error report would be handed to the parser as if it
      // were feature data.
      if ("ServiceExceptionReport".equals(document.getRootElement().getName())) {
        // The inner exception holds the full report text as its message, and the outer one adds a
        // user-facing message.
        DisyIOException exception = new DisyIOException(DocumentUtilities.asString(document));
        throw new DisyIOException("Der Kartenserver konnte die Anfrage nicht bearbeiten", exception);
      }
      FeatureInfoResponseParser parser = new FeatureInfoResponseParser();
      // The parser needs the request's SRS provider and display context to place results, plus the
      // layer kept by the superclass.
      return parser.parse(
          document,
          request.getSrsProvider(),
          request.getDisplayContext(),
          getLayer(),
          themeLayerId);
    }
    catch (IOException e) {
      throw new DisyIOException(e);
    }
    catch (DecoderException e) {
      throw new DisyIOException(e);
    }
    catch (HttpServerConnectionException e) {
      throw new DisyIOException(e);
    }
  }
}
