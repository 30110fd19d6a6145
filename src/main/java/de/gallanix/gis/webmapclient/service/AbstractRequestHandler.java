/*
 * Holds one web map server configuration and builds the HTTP plumbing for it: the constructor gets
 * a connection factory whose proxy is looked up for the server's host, and the create methods hand
 * client and GET or POST method creation to that factory. The protected helpers fit together in
 * order: createHttpClient and a create method call, then executeMethod, which turns error status
 * codes and connection failures into exceptions, then getResponseAsDocument on the response body.
 * The request context given to the create methods goes on to the factory unchanged.
 */
package de.gallanix.gis.webmapclient.service;

import de.gallanix.cadenza.core.properties.IProxy;
import de.gallanix.cadenza.http.IProxyProvider;
import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactory;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.gisterm.pro.preferences.proxy.ProxyUtilities;
import de.gallanix.gis.webmapclient.request.IWebMapRequestContext;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.HttpServerConnectionException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.net.HttpUtilities;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.dom4j.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Handles the http connection to a web map server.
 */

public class AbstractRequestHandler {
  /**
   * Used only to log a malformed server URL during the proxy lookup.
   */
  private static final Logger logger = Logging.getLogger(AbstractRequestHandler.class);

  private final IHttpConnectionFactory connectionFactory;
  private final ICadenzaPreferences preferences;
  private final IWebMapServerConfiguration configuration;

  public AbstractRequestHandler(final IWebMapServerConfiguration configuration,
      IHttpConnectionFactoryFactory factoryExtension, ICadenzaPreferences preferences) {
    // The provider reads the URL from the configuration on every getProxy call, so the proxy
    // follows the current URL string; if that URL is malformed the error is logged and a null host
    // is passed to ProxyUtilities.
    IProxyProvider proxyProvider = new IProxyProvider() {
      @Override
      public IProxy getProxy() {
        String host = null;
        try {
          host = new URL(configuration.getUrlString()).getHost();
        } catch (MalformedURLException e) {
          logger.error(e);
        }
        return ProxyUtilities.getProxy(preferences, host);
      }
    };
    // The factory is built before the fields are set; this order is harmless because the anonymous
    // provider captures the constructor parameters, not the fields.
    this.connectionFactory = factoryExtension.createFactory(proxyProvider);
    this.configuration = configuration;
    this.preferences = preferences;
  }

  public ICadenzaPreferences getPreferences() {
    return preferences;
  }

  protected final HttpClient createHttpClient() {
    return connectionFactory.createHttpClient();
  }

  /**
   * Public, unlike the POST helpers; the query parameters and context go to the factory unchanged.
   */
  public final GetMethod createGetMethod(String onlineResource, NameValuePair[] queryParameters,
      IWebMapRequestContext context) throws IOException, DecoderException {
    return connectionFactory.createGetMethod(onlineResource, queryParameters, context);
  }

  /**
   * Convenience overload that sends the XML with an empty parameter array rather than null, which
   * the full overload would reject.
   */
  protected final PostMethod createPostMethod(final String requestXml, String onlineResource,
      IWebMapRequestContext context) throws IOException {
    return createPostMethod(requestXml, onlineResource, new NameValuePair[0], context);
  }

  protected final PostMethod createPostMethod(final String requestXml, String onlineResource,
      NameValuePair[] queryParameters, IWebMapRequestContext context) throws IOException {
    // A null parameter array is refused here; callers with no parameters pass an empty array, as
    // the overload above does.
    Ensure.ensureArgumentNotNull(queryParameters);
    return connectionFactory.createPostMethod(requestXml, onlineResource, queryParameters, context);

  }

  /**
   * Runs the method and checks its status: an error code becomes an HttpServerConnectionException
   * naming the configured server URL, an HttpException is wrapped in a DisyIOException, and a
   * ConnectException becomes a DisyIOException that names the request URI and points to the proxy
   * settings. Other IOExceptions propagate as thrown.
   */
  protected final void executeMethod(final HttpClient client, final HttpMethod method)
      throws IOException, DisyIOException {
    try {
      final int responseCode = client.executeMethod(method);
      if (HttpUtilities.isErrorResponseCode(responseCode)) {
        final String message = "Failed to establish connection to web map server: "
            + configuration.getUrlString();
        throw new HttpServerConnectionException(responseCode, message);
      }
    }
    catch (HttpException e) {
      throw new DisyIOException(e);
    }
    catch (ConnectException e) {
      throw new DisyIOException("Failed to establish connection to web map server '"
          + method.getURI() + "'. Make sure that the URI exists and can be accessed. Check the " + "proxy settings.", e);
    }
  }

  protected final Document getResponseAsDocument(InputStream inputStream, String serverUrl)
      throws DisyIOException {

    // Resolver that answers each entity request with empty text while keeping the public and
    // system ids, so an entity resolved through it is read as empty instead of being loaded from
    // its system id.
    EntityResolver resolver = new EntityResolver() {
      @Override
      public InputSource resolveEntity(String publicId, String systemId) throws IOException {
        InputSource source = new InputSource(new StringReader("")); //$NON-NLS-1$
        source.setPublicId(publicId);
        source.setSystemId(systemId);
        return source;
      }
    };
    return DocumentUtilities.read(inputStream, serverUrl, resolver);
  }

  /**
   * Unlike executeMethod, this checks a method that has already run, and it reports the server's
   * reason phrase instead of the configured URL.
   */
  protected final void checkForHttpServerConnectionException(final HttpMethod method)
      throws HttpServerConnectionException {
    final int responseCode = method.getStatusCode();
    if (HttpUtilities.isErrorResponseCode(responseCode)) {
      throw new HttpServerConnectionException(responseCode, method.getStatusLine()
          .getReasonPhrase());
    }
  }

  public final IWebMapServerConfiguration getServerConfiguration() {
    return configuration;
  }
}
