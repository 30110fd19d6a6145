/*
 * Sends WFS GetCapabilities, DescribeFeatureType and GetFeature requests over HTTP through the
 * connection helpers inherited from AbstractRequestHandler. For DescribeFeatureType and GetFeature
 * it uses POST with an XML request document when the server metadata defines a POST resource, and
 * GET with query parameters otherwise. Every response body passes through an XML sniffer that
 * checks the first tag: a ServiceExceptionReport becomes a WfsServiceException, and anything else
 * is either parsed with dom4j, with external entities suppressed, or handed to the caller as an
 * InputSource. Methods that return a Document read the whole body and release the connection in
 * finally, while methods that return an InputSource leave the body open for the caller and release
 * it only on failure.
 */
package de.gallanix.gis.services.wfs.query;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.services.wfs.capabilities.layer.IWfsLayerDescription;
import de.gallanix.gis.services.wfs.capabilities.server.WfsServerConfiguration;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsGetFeatureRequestMetadata;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsOnlineResource;
import de.gallanix.gis.webmapclient.request.DescribeFeatureWebMapRequestContext;
import de.gallanix.gis.webmapclient.request.GetCapabilitiesWebMapRequestContext;
import de.gallanix.gis.webmapclient.request.GetFeatureWebMapRequestContext;
import de.gallanix.gis.webmapclient.request.IWebMapRequestContext;
import de.gallanix.gis.webmapclient.service.AbstractRequestHandler;
import de.gallanix.gis.webmapclient.service.IWebMapServerConfiguration;
import de.gallanix.gis.webmapclient.util.UnableToSniffInputStreamException;
import de.gallanix.gis.webmapclient.util.XmlInputStreamSniffer;
import de.gallanix.gis.webmapclient.util.XmlSnifferResult;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.ArrayUtilities;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import net.gallanix.commons.core.io.CancelableInputStream;
import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.progress.ICanceledListener;
import net.gallanix.commons.core.progress.IObservableCancelable;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Namespace;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Implementing IWfsConstants makes its shared request parameters, such as WFS_SERVICE_PARAMETER
 * and GETFEATURE_REQUEST_PARAMETER, usable without qualification.
 */
public class WfsRequestHandler extends AbstractRequestHandler implements IWfsConstants {

  private final static Logger logger = Logging
      .getLogger(WfsRequestHandler.class);

  /**
   * Feature limit sent only in POST GetFeature documents built by buildRequestDocument; the GET
   * parameters built in this class do not carry it.
   */
  private final int maxFeatureCount;

  /**
   * The configuration must be a WfsServerConfiguration, because getMetaData casts it for every
   * GetFeature and DescribeFeatureType request.
   */
  public WfsRequestHandler(
      final IWebMapServerConfiguration configuration,
      final int maxFeatureCount,
      final IHttpConnectionFactoryFactory connectionFactoryFactory,
      final ICadenzaPreferences preferences) {
    super(configuration, connectionFactoryFactory, preferences);
    this.maxFeatureCount = maxFeatureCount;
  }

  /**
   * Performs a POST request using the specified request document.
   * 
   * @param requestDocument
   *          The Document defining the request.
   * @param onlineResourceUrl
   *          The online resource to send the request to.
   * @param cancelable
   *          A Cancellable.
   * @return The Document returned by the server (normally a XML Document, for
   *         exceptions however a XML text document)
   * @throws IOException
   *           In case of a network I/O Error.
   * @throws DisyIOException
   *           In case the received Input could not be parsed.
   * @throws InterruptedException
   *           In case the operation was cancelled.
   * @throws WfsServiceException
   *           In case the WFS server returned an error.
   */
  public final Document performPostRequest(
      Document requestDocument,
      final String onlineResourceUrl,
      final IObservableCancelable cancelable,
      final IWebMapRequestContext context) throws IOException, DisyIOException,
      InterruptedException, WfsServiceException {
    logger.debug("Performing post request " + onlineResourceUrl);
    if (logger.isDebugEnabled()) {
      logger.debug(DocumentUtilities.asString(requestDocument));
    }
    final String requestString = DocumentUtilities
        .asString(requestDocument);
    final PostMethod method = createPostMethod(requestString, onlineResourceUrl,
        context);
    // Aborting the HTTP method on cancel lets cancellation reach a request that is still
    // executing, not only later reads of the body through the CancelableInputStream.
    cancelable.addCanceledListener(new ICanceledListener() {
      @Override
      public void canceled() {
        method.abort();
      }
    });

    InputStream inputStream = null;

    HttpClient client = createHttpClient();
    try {
      executeMethod(client, method);
      // Wrapping the body ties every read of the response to the cancelable.
      inputStream = new CancelableInputStream(cancelable,
          method.getResponseBodyAsStream());
      // Unlike performRequest, no empty or exception-root check is made here, so callers such as
      // performDescribeFeatureRequest must check the returned document themselves.
      Document document = getResponseAsDocument(inputStream);
      if (logger.isDebugEnabled()) {
        logger.debug(DocumentUtilities.asString(document));
      }
      return document;
    } catch (IOException ex) {
      // Each failure first consults the cancelable before the original exception is rethrown, so
      // that a failure caused by cancellation can be reported as InterruptedException, as the
      // method contract states.
      ProgressUtilities.checkInterrupted(cancelable);
      throw ex;
    } catch (DisyIOException ex) {
      ProgressUtilities.checkInterrupted(cancelable);
      throw ex;
    } catch (WfsServiceException ex) {
      ProgressUtilities.checkInterrupted(cancelable);
      throw ex;
    }finally {
      // Releasing in finally is possible even on success because the response has already been
      // parsed fully into memory before return.
      method.releaseConnection();
      IOUtilities.close(inputStream);
    }
  }

  /**
   * GET counterpart of performPostRequest that also rejects a null document with
   * WfsEmptyResponseException and a ServiceExceptionReport root with WfsServiceException;
   * cancelable and URL must not be null.
   */
  private Document performRequest(
      final ICancelable cancelable,
      final NameValuePair[] queryParameters,
      final String onlineResourceUrl,
      final IWebMapRequestContext context) throws IOException, DisyIOException,
      InterruptedException, WfsServiceException, WfsEmptyResponseException, DecoderException {
    Ensure.ensureArgumentNotNull(cancelable);
    Ensure.ensureArgumentNotNull(onlineResourceUrl);
    GetMethod getMethod = createGetMethod(onlineResourceUrl, queryParameters,
        context);
    logger.debug("Performing get request " + getMethod.getURI());

    HttpClient client = createHttpClient();
    InputStream inputStream = null;
    try {
      executeMethod(client, getMethod);
      inputStream = new CancelableInputStream(cancelable,
          getMethod.getResponseBodyAsStream());
      Document document = getResponseAsDocument(inputStream);
      checkForValidResponseDocument(document);
      return document;
    } catch (IOException ex) {
      ProgressUtilities.checkInterrupted(cancelable);
      throw ex;
    } catch (DisyIOException ex) {
      ProgressUtilities.checkInterrupted(cancelable);
      throw ex;
    } catch (WfsServiceException ex) {
      ProgressUtilities.checkInterrupted(cancelable);
      throw ex;
    } catch (WfsEmptyResponseException ex) {
      ProgressUtilities.checkInterrupted(cancelable);
      throw ex;
    } finally {
      getMethod.releaseConnection();
      IOUtilities.close(inputStream);
    }
  }

  /**
   * A ServiceExceptionReport never reaches the parser, because getResponseAsInputSource throws as
   * soon as it sees that first tag.
   */
  private Document getResponseAsDocument(InputStream inputStream)
      throws DisyIOException, IOException, WfsServiceException {
    return parse(getResponseAsInputSource(inputStream));
  }

  /**
   * Reads only the first tag name, then continues with the sniffer's resetted stream for all
   * further reading; an error report is thrown, debug mode buffers and logs the whole body, and
   * otherwise the live stream is returned.
   */
  private InputSource getResponseAsInputSource(InputStream inputStream)
      throws DisyIOException, IOException, WfsServiceException {
    XmlInputStreamSniffer sniffer = new XmlInputStreamSniffer(inputStream);
    XmlSnifferResult sniffResult;
    try {
      sniffResult = sniffer.sniff();
    } catch (UnableToSniffInputStreamException e) {
      // Unwraps the sniffer's exception so callers see the underlying cause rather than the
      // sniffing wrapper.
      throw e.getCause();
    }
    // Turning the error report into WfsServiceException here means callers never receive a server
    // error as a normal result.
    if ("ServiceExceptionReport".equals(sniffResult.getFirstTagName())) {
      Document errorDocument = DocumentUtilities.read(sniffer
          .getResettedStream());
      sniffer.close();
      throw createServiceException(errorDocument);
    }
    if (logger.isDebugEnabled()) {
      // The body can be consumed only once, so debug mode copies it into a byte array, reads one
      // copy for the log and returns a new stream over the same bytes; the sniffer is closed at
      // that point.
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      net.gallanix.commons.core.io.IOUtilities.copyStream(sniffer.getResettedStream(), byteArrayOutputStream);
      sniffer.close();
      byte[] bytes = byteArrayOutputStream.toByteArray();
      Document document = DocumentUtilities.read(
          new String(bytes));
      logger.debug("WFS Server Response: " + DocumentUtilities.asString(document));
      return new InputSource(new ByteArrayInputStream(bytes));
    }
    // The returned source reads straight from the response, so the caller must consume it before
    // the connection is released.
    return new InputSource(sniffer.getResettedStream());
  }

  private Document parse(InputSource in) throws XmlParseException {
    try {
      SAXReader reader = new SAXReader();
      // external entities and DTDs of the server response are not resolved
      reader.setEntityResolver(new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
          // Returning an empty source for every entity, rather than null, keeps SAX from falling
          // back to resolving the systemId itself.
          return new InputSource(new StringReader(""));
        }
      });
      return reader.read(in);
    } catch (DocumentException exception) {
      throw new XmlParseException(exception);
    }
  }

  /**
   * POST path for performGetFeatureRequest; unlike performPostRequest it registers no abort
   * listener, and it leaves the connection open on success because the returned InputSource may
   * still stream from the response body.
   */
  private InputSource getResponseAsInputSource(
      final ICancelable cancelable,
      Document requestDocument,
      final String onlineResourceUrl, final IWebMapRequestContext context)
      throws IOException, DisyIOException, WfsServiceException {
    final String requestString = DocumentUtilities.asString(requestDocument);
    PostMethod method = createPostMethod(requestString, onlineResourceUrl,
        context);
    HttpClient client = createHttpClient();
    executeMethod(client, method);
    InputStream in = null;
    try {
      in = new CancelableInputStream(cancelable,
          method.getResponseBodyAsStream());
      return getResponseAsInputSource(in);
    } catch (RuntimeException throwable) {
      method.releaseConnection();
      IOUtilities.close(in);
      throw throwable;
    } catch (IOException throwable) {
      method.releaseConnection();
      IOUtilities.close(in);
      throw throwable;
    } catch (DisyIOException throwable) {
      method.releaseConnection();
      IOUtilities.close(in);
      throw throwable;
    } catch (WfsServiceException throwable) {
      method.releaseConnection();
      IOUtilities.close(in);
      throw throwable;
    }
  }

  /**
   * GET counterpart of the POST variant above, with the same ownership rule: success hands the
   * open response to the caller, and failure releases it here.
   */
  private InputSource getResponseAsInputSource(
      final ICancelable cancelable,
      NameValuePair[] queryParameters,
      String onlineResourceUrl, final IWebMapRequestContext context)
      throws IOException, DisyIOException, WfsServiceException, DecoderException {
    GetMethod method = createGetMethod(onlineResourceUrl, 
        queryParameters, context);
    HttpClient client = createHttpClient();
    executeMethod(client, method);
    InputStream in = null;
    try {
      in = new CancelableInputStream(cancelable,
          method.getResponseBodyAsStream());
      return getResponseAsInputSource(in);
    } catch (RuntimeException throwable) {
      method.releaseConnection();
      IOUtilities.close(in);
      throw throwable;
    } catch (IOException throwable) {
      method.releaseConnection();
      IOUtilities.close(in);
      throw throwable;
    } catch (DisyIOException throwable) {
      method.releaseConnection();
      IOUtilities.close(in);
      throw throwable;
    } catch (WfsServiceException throwable) {
      method.releaseConnection();
      IOUtilities.close(in);
      throw throwable;
    }
  }

  /**
   * POST is chosen whenever the GetFeature metadata defines a POST resource; only that document
   * carries the geometry attribute name, maxFeatureCount and available SRSes, while GET sends only
   * layer id and box. The caller owns the returned InputSource and the connection behind it.
   */
  public final InputSource performGetFeatureRequest(
      IWfsLayerDescription layerDescription,
      IWorldBox queryBox,
      final ICancelable cancelable,
      final ThemeLayerId themeLayerId) throws IOException, DisyIOException,
      WfsServiceException, DecoderException {
    WfsGetFeatureRequestMetadata featureRequestMetadata = getMetaData()
        .getGetFeatureRequestMetadata();
    WfsOnlineResource onlineResource = featureRequestMetadata
        .getOnlineResource();

    if (onlineResource.isPostOnlineResourceDefined()) {
      Document requestDocument = buildRequestDocument(layerDescription, queryBox);
      return getResponseAsInputSource(cancelable, requestDocument,
          onlineResource.getPostOnlineResource(), new GetFeatureWebMapRequestContext(themeLayerId));
    }
    String getOnlineResource = onlineResource.getGetOnlineResource();
    NameValuePair[] queryParameters = buildQueryParameters(layerDescription,
        queryBox, getOnlineResource);
    return getResponseAsInputSource(cancelable, queryParameters,
        getOnlineResource, new GetFeatureWebMapRequestContext(themeLayerId));
  }

  /**
   * Delegates to WfsPostRequestFactory with layer id, query box, geometry attribute name,
   * maxFeatureCount and the layer's available SRSes, and logs the document at debug level.
   */
  private Document buildRequestDocument(
      IWfsLayerDescription layerDescription,
      IWorldBox queryBox) {
    logger.debug("GetFeature-Request (Post) an "
        + getServerConfiguration().getUrlString());
    Document getFeatureRequestDocument = WfsPostRequestFactory
        .createGetFeatureRequest(layerDescription.getId(), queryBox,
            layerDescription.getGeometryAttributeName(), maxFeatureCount,
            layerDescription.getAvailableSrses());
    logger.debug(DocumentUtilities.asString(getFeatureRequestDocument));
    return getFeatureRequestDocument;
  }

  /**
   * getOnlineResource is used only for the log line; the factory builds the parameters from layer
   * id and box alone.
   */
  private NameValuePair[] buildQueryParameters(
      IWfsLayerDescription layerDescription,
      IWorldBox queryBox,
      String getOnlineResource) {
    logger.debug("GetFeature-Request (Get) an " + getOnlineResource);
    NameValuePair[] queryParameters = WfsGetRequestFactory
        .createGetFeatureRequestParameters(layerDescription.getId(), queryBox);
    logger.debug(ArrayUtilities.getRepresentation(queryParameters));
    return queryParameters;
  }
  
  /**
   * Always sent as GET to the configured server URL rather than to a resource from the server
   * metadata; the progress monitor also serves as the cancelable.
   */
  public Document performGetCapabilitiesRequest(IProgressMonitor monitor)
      throws DisyIOException,
      IOException,
      InterruptedException,
      WfsServiceException,
      WfsEmptyResponseException,
      DecoderException {
    logger.debug("GetCapabilities-Request (Get) an "
        + getServerConfiguration().getUrlString());
    monitor.subTask("Stelle 'GetCapabilities' Anfrage an den Server");
    Document document = performRequest(monitor, WfsGetRequestFactory
        .createGetCapabilitiesRequest(), getServerConfiguration()
        .getUrlString(), new GetCapabilitiesWebMapRequestContext());
    // A root other than WFS_Capabilities fails here, after performRequest has already ruled out an
    // empty document and a ServiceExceptionReport.
    Ensure.ensureEqual(document.getRootElement().getName(), "WFS_Capabilities");
    return document;
  }

  /**
   * Makes the same POST-or-GET choice as GetFeature, using the DescribeFeatureType metadata; the
   * namespace is passed only to the POST request document.
   */
  public final Document performDescribeFeatureRequest(
      Namespace namespace,
      String[] layerIds,
      final IObservableCancelable cancelable) throws DisyIOException,
      IOException, InterruptedException, WfsServiceException,
      WfsEmptyResponseException, DecoderException {
    IWebMapRequestContext context = new DescribeFeatureWebMapRequestContext();
    WfsOnlineResource onlineResource = getMetaData()
        .getDescribeFeatureTypeRequestMetadata().getOnlineResource();
    Document document;
    if (onlineResource.isPostOnlineResourceDefined()) {
      document = performPostRequest(WfsPostRequestFactory
          .createDescribeFeatureTypeRequest(layerIds, namespace), onlineResource
          .getPostOnlineResource(), cancelable, context);
    } else {
      document = performRequest(cancelable, WfsGetRequestFactory
          .createDescribeFeatureTypeRequest(layerIds), onlineResource
          .getGetOnlineResource(), context);
    }
    // Needed for the POST path, which performPostRequest leaves unchecked; on the GET path it
    // repeats the check made in performRequest.
    checkForValidResponseDocument(document);
    return document;
  }

  /**
   * Throws ClassCastException if the configuration passed to the constructor is not a
   * WfsServerConfiguration.
   */
  private WfsRequestMetadata getMetaData() {
    return ((WfsServerConfiguration) getServerConfiguration()).getMetadata();
  }

  /**
   * Two rejections: a null document means an empty response, and a ServiceExceptionReport root
   * means a server error.
   */
  private static void checkForValidResponseDocument(Document document)
      throws WfsServiceException, WfsEmptyResponseException {
    if (document == null) {
      throw new WfsEmptyResponseException();
    }

    if ("ServiceExceptionReport".equals(document
        .getRootElement().getName())) {
      throw createServiceException(document);
    }
  }

  /**
   * Logs the full report at error level each time it is called, then wraps the document, which the
   * exception keeps for getMessageObject.
   */
  public static WfsServiceException createServiceException(Document document) {
    logger.error("Service exception document from server: "
        + DocumentUtilities.asString(document));
    return new WfsServiceException(document);
  }

  /**
   * Always GET with VERSION 1.1.0 against the given URL, bypassing the server metadata; for
   * example, type "roads" and attribute "name" send TYPENAME=roads and SORTBY=name along with the
   * service and request parameters.
   */
  public InputSource performGetFeatureRequestSortedByAttribute(String url,
      String featureTypeId,
      String sortByAttributeName) throws IOException,
      DisyIOException,
      WfsServiceException,
      DecoderException {
    NameValuePair[] queryParameters = {
        new NameValuePair("TYPENAME", featureTypeId),
        new NameValuePair("SORTBY", sortByAttributeName),
        WFS_SERVICE_PARAMETER, new NameValuePair("VERSION", "1.1.0"),
        GETFEATURE_REQUEST_PARAMETER };

    // This cancelable never reports cancellation, so this request cannot be stopped through the
    // cancel mechanism.
    return getResponseAsInputSource(new ICancelable() {
      @Override
      public boolean isCanceled() {
        return false;
      }
    }, queryParameters, url, new GetFeatureWebMapRequestContext(new ThemeLayerId(null, featureTypeId)));
  }
}
