/*
 * Sends an ArcXML request document to the configured server URL as an HTTP POST through
 * commons-httpclient and returns the parsed reply. The query parameters name the service. The
 * cancelable overload does the work: cancellation aborts the POST, and the response stream is
 * wrapped so that reads observe the cancelable. The simpler overload passes a non-cancelable and
 * no custom service. Every reply is scanned for an ERROR element, which becomes a DisyIOException.
 * In all paths the connection is released and the stream is closed.
 */
package de.gallanix.gis.services.arcims.hierarchy;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.arcims.arcxml.IArcXmlConstants;
import de.gallanix.gis.webmapclient.request.IWebMapRequestContext;
import de.gallanix.gis.webmapclient.service.AbstractRequestHandler;
import de.gallanix.gis.webmapclient.service.IWebMapServerConfiguration;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.io.CancelableInputStream;
import net.gallanix.commons.core.progress.ICanceledListener;
import net.gallanix.commons.core.progress.IObservableCancelable;
import net.gallanix.commons.core.progress.NonCancelable;
import net.gallanix.commons.core.progress.ProgressUtilities;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.dom4j.Document;
import org.dom4j.Element;

/**
 * Handles HTTP-Post requests with message bodys in ArcXML format.
 */
public class ArcImsRequestHandler extends AbstractRequestHandler
    implements
      IArcXmlConstants {

  private final static Logger logger = Logging.getLogger(ArcImsRequestHandler.class);

  /**
   * Charset used to serialize the request document into the POST body.
   */
  private static final String ENCODING = "UTF-8"; //$NON-NLS-1$

  public ArcImsRequestHandler(
      IWebMapServerConfiguration serverConfiguration,
      IHttpConnectionFactoryFactory httpConnectionFactoryExtension,
      ICadenzaPreferences preferences) {
    super(serverConfiguration, httpConnectionFactoryExtension, preferences);
  }

  public final Document performRequest(
      String serviceName,
      Document requestDocument,
      IWebMapRequestContext context) throws IOException, DisyIOException {
    // Because NonCancelable is passed, an InterruptedException is not expected here; if one
    // arrives, a RuntimeException cause is rethrown as is, and any other cause is wrapped.
    try {
      return performRequest(
          NonCancelable.getInstance(),
          serviceName,
          null,
          requestDocument,
          context);
    } catch (InterruptedException e) {
      if (e.getCause() instanceof RuntimeException) {
        throw (RuntimeException) e.getCause();
      }
      throw new RuntimeException(e);
    }
  }

  public final Document performRequest(
      IObservableCancelable cancelable,
      String serviceName,
      String customService,
      Document requestDocument,
      IWebMapRequestContext context) throws IOException, DisyIOException,
      InterruptedException {
    NameValuePair[] queryParameters = createQueryParameters(serviceName, customService);
    // The request is serialized before the method is built, because the string becomes the POST
    // body.
    String requestString = DocumentUtilities.asString(requestDocument, ENCODING);
    HttpClient client = createHttpClient();
    final PostMethod method = createPostMethod(
        requestString,
        getServerConfiguration().getUrlString(),
        queryParameters,
        context);
    // The listener keeps a reference to this method, so cancelling the operation aborts the POST
    // while it is connecting or while the reply is being read.
    cancelable.addCanceledListener(new ICanceledListener() {
      @Override
      public void canceled() {
        method.abort();
      }
    });
    if (logger.isDebugEnabled()) {
      logger.debug("Performing ArcIMS post request to: " + method.getURI()); //$NON-NLS-1$
      logger.debug("Request document: " + DocumentUtilities.asString(requestDocument)); //$NON-NLS-1$
    }
    InputStream inputStream = null;
    try {
      executeMethod(client, method);
      // The body is read through the cancelable, so a long reply can be stopped while it is
      // parsed.
      inputStream = new CancelableInputStream(cancelable, method.getResponseBodyAsStream());
      Document responseDocument = getResponseAsDocument(
          inputStream,
          getServerConfiguration().getUrlString());
      if (logger.isDebugEnabled()) {
        logger.debug("Response document: " + DocumentUtilities.asString(responseDocument)); //$NON-NLS-1$
      }
      // Errors are checked after parsing because ArcIMS reports failures inside the XML reply, so
      // an HTTP-level success can still throw here.
      handleError(responseDocument);
      return responseDocument;
    } catch (DisyIOException e) {
      // On failure the cancelable is checked first and the method's connection state second; only
      // then is the original exception rethrown.
      ProgressUtilities.checkInterrupted(cancelable);
      checkForHttpServerConnectionException(method);
      throw e;
    } catch (RuntimeException e) {
      ProgressUtilities.checkInterrupted(cancelable);
      checkForHttpServerConnectionException(method);
      throw e;
    } finally {
      // Runs after success and after every failure, returning the connection and closing the
      // stream, which is null if execution failed before the stream was opened.
      method.releaseConnection();
      IOUtilities.close(inputStream);
    }
  }

  private static void handleError(Document document) throws DisyIOException {
    Element rootElement = document.getRootElement();
    // The absolute //ERROR path matches an ERROR element anywhere in the reply, not only directly
    // under the root.
    Element errorElement = (Element) rootElement.selectSingleNode("//ERROR"); //$NON-NLS-1$
    if (errorElement != null) {
      // Replies whose error text starts with this code get a fixed German-language message with
      // the server text appended; every other error is reported with the server text after a
      // generic prefix.
      if (errorElement.getText().startsWith("[ERR0924]")) { //$NON-NLS-1$
        throw new DisyIOException(
            "Der ArcIMS Server kann kein Kartenbild in der benötigten Größe bereitstellen. (" //$NON-NLS-1$
                + errorElement.getText() + ")"); //$NON-NLS-1$ 
      } else {
        throw new DisyIOException("ArcIMS Server responded: " + errorElement.getText()); //$NON-NLS-1$
      }
    }
  }

  /**
   * Parameters are built in a fixed order. For example, serviceName "world" with no custom service
   * gives ServiceName=world, ClientVersion=4.0, Form=False, Encode=True. CustomService is inserted
   * after ServiceName only when it is non-null.
   */
  private NameValuePair[] createQueryParameters(String serviceName, String customService) {
    List<NameValuePair> parameters = new ArrayList<>();
    parameters.add(new NameValuePair("ServiceName", serviceName)); //$NON-NLS-1$
    if (customService != null) {
      parameters.add(new NameValuePair("CustomService", customService)); //$NON-NLS-1$
    }
    parameters.add(new NameValuePair("ClientVersion", "4.0")); //$NON-NLS-1$ //$NON-NLS-2$
    parameters.add(new NameValuePair("Form", "False"));//$NON-NLS-1$ //$NON-NLS-2$
    parameters.add(new NameValuePair("Encode", "True"));//$NON-NLS-1$//$NON-NLS-2$
    return parameters.toArray(new NameValuePair[parameters.size()]);
  }

}
