/*
 * Sends HTTP requests to a WMS server on top of AbstractRequestHandler.
 * performGetCapabilitiesRequest tries each WmsServerRequestSetup in turn: it builds a GET with
 * SERVICE, VERSION and REQUEST parameters and parses the response into a dom4j Document, until one
 * setup yields a capabilities root element. performDocumentRequest runs a prepared GetMethod and
 * releases its connection afterwards. performImageRequest fetches an image by GET through
 * ImageQueryUtilities. Each request creates its own HttpClient.
 */
package de.gallanix.gis.services.wms.capabilities;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.wms.WmsServerConfiguration;
import de.gallanix.gis.services.wms.capabilities.server.WmsServerRequestSetup;
import de.gallanix.gis.webmapclient.query.ImageQueryUtilities;
import de.gallanix.gis.webmapclient.request.GetCapabilitiesWebMapRequestContext;
import de.gallanix.gis.webmapclient.request.IWebMapRequestContext;
import de.gallanix.gis.webmapclient.service.AbstractRequestHandler;
import de.gallanix.gis.webmapclient.service.IWebMapServerConfiguration;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;
import de.gallanix.tools.imaging.IImageRepresentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.IObservableCancelable;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.dom4j.Document;
import org.dom4j.Element;

public class WmsServerRequestHandler extends AbstractRequestHandler {

  private static final Logger logger = Logging.getLogger(WmsServerRequestHandler.class);

  private static final String PARAMETER_REQUEST = "REQUEST"; //$NON-NLS-1$
  private static final String PARAMETER_SERVICE = "SERVICE"; //$NON-NLS-1$

  private static final String PARAMETER_VERSION = "VERSION"; //$NON-NLS-1$
  private static final String VALUE_WMS = "WMS";//$NON-NLS-1$

  public WmsServerRequestHandler(
      final IWebMapServerConfiguration configuration,
      final IHttpConnectionFactoryFactory connectionFactoryFactory,
      final ICadenzaPreferences preferences) {
    super(configuration, connectionFactoryFactory, preferences);
  }

  /**
   * Wraps a bare servlet URL in a WmsServerConfiguration named Anonymous.
   */
  public WmsServerRequestHandler(
      final URL servletAddress,
      final IHttpConnectionFactoryFactory connectionFactoryFactory,
      final ICadenzaPreferences preferences) {
    this(new WmsServerConfiguration(servletAddress.toExternalForm(),
        "Anonymous"), connectionFactoryFactory, preferences);//$NON-NLS-1$
  }

  public Document performGetCapabilitiesRequest() throws DisyIOException {
    // Setups are tried in the order of WmsServerRequestSetup.ALL. A null document, a wrong root
    // element or any exception moves on to the next setup, and DisyIOException is thrown only
    // after every setup has failed.
    for (final WmsServerRequestSetup setup : WmsServerRequestSetup.ALL) {
      Document doc = null;
      try {
        logger.debug("Trying WMS request with setup " + setup); //$NON-NLS-1$
        doc = performGetCapabilitiesRequest(setup);
        if (doc == null) {
          logger.debug("WMS request failed."); //$NON-NLS-1$
          continue;
        }
        // A well-formed reply with another root element counts as a failure for this setup; its
        // name and version attribute are logged to help diagnosis.
        final Element rootElement = doc.getRootElement();
        if (!rootElement.getName().equals("WMT_MS_Capabilities")) { //$NON-NLS-1$
          final String reportedVersion = rootElement.attributeValue("version"); //$NON-NLS-1$
          logger.debug("WMS request failed" //$NON-NLS-1$
              + " ('" //$NON-NLS-1$
              + rootElement.getName()
              + "', reported version: " //$NON-NLS-1$
              + reportedVersion
              + ")");
          continue;
        }
        return doc;
      }
      catch (final Exception e) {
        // Exceptions are logged at debug level and swallowed so that the next setup still runs.
        logger.debug("WMS request failed ", e); //$NON-NLS-1$
      }
    }
    throw new DisyIOException("Anfrage an WMS Server endg\u00fcltig gescheitert");//$NON-NLS-1$
  }

  private Document performGetCapabilitiesRequest(final WmsServerRequestSetup setup)
      throws IOException, DecoderException, DisyIOException {
    // A fresh GetCapabilitiesWebMapRequestContext is created for every attempt.
    final GetMethod method =
        createGetMethod(setup, new GetCapabilitiesWebMapRequestContext());
    return performDocumentRequest(method);
  }

  public Document performDocumentRequest(final GetMethod method)
      throws URIException, IOException, DisyIOException {
    // A new client per call, so no client state is shared between requests.
    final HttpClient client = createHttpClient();
    try {
      logger.debug("Wms Request for uri " + method.getURI());//$NON-NLS-1$
      executeMethod(client, method);
      final InputStream stream = method.getResponseBodyAsStream();
      // The body must be fully parsed here, inside the try, because the finally block releases the
      // connection and with it the response stream.
      final Document result =
          getResponseAsDocument(stream, getServerConfiguration().getUrlString());
      // Serializing the whole document costs time, so it happens only when debug logging is on.
      if (logger.isDebugEnabled()) {
        logger.debug("WMS Response:"); //$NON-NLS-1$
        logger.debug(DocumentUtilities.asString(result));
      }
      return result;
    }
    catch (DisyIOException e) {
      // Before the failure is rethrown, the method is handed to
      // checkForHttpServerConnectionException. IOExceptions that are not DisyIOException skip this
      // step and propagate directly.
      checkForHttpServerConnectionException(method);
      logger.debug("WMS request failed.", e);//$NON-NLS-1$
      throw e;
    }
    catch (RuntimeException e) {
      checkForHttpServerConnectionException(method);
      logger.debug("WMS request failed.", e);//$NON-NLS-1$
      throw e;
    }
    finally {
      // Runs on success and on failure, so the connection is released even when parsing throws.
      method.releaseConnection();
    }
  }

  private GetMethod createGetMethod(
      final WmsServerRequestSetup setup,
      final IWebMapRequestContext context) throws IOException, DecoderException {
    // For a setup whose values are 1.1.1 and GetCapabilities, the parameters are SERVICE=WMS,
    // VERSION=1.1.1 and REQUEST=GetCapabilities; the base createGetMethod combines them with the
    // configured URL.
    return createGetMethod(
        getServerConfiguration().getUrlString(),
        new NameValuePair[] {
            new NameValuePair(PARAMETER_SERVICE, VALUE_WMS),
            new NameValuePair(PARAMETER_VERSION, setup.getVersionValue()),
            new NameValuePair(PARAMETER_REQUEST, setup.getRequestValue()), },
        context);
  }

  public IImageRepresentation performImageRequest(
      URL queryUrl,
      IObservableCancelable cancelable) throws IOException, MalformedURLException,
      InterruptedException, MessageException {
    // One client per image request; the cancelable is passed through to the reader.
    HttpClient httpClient = createHttpClient();
    return ImageQueryUtilities.readImageRepresentationByGet(httpClient, queryUrl, cancelable);
  }
}
