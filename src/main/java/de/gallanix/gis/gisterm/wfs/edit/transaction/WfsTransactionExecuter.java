/*
 * Posts a WFS transaction document to the transaction endpoint named in the data provider's
 * metadata, then checks the server's response. executeTransaction sends the request and hands the
 * response to checkTransactionResponse. Any IOException or WfsServiceException raised by the
 * request is rethrown as a DisyIOException; service errors are logged with their detailed text
 * first. The three XPath constants are shared static state used only for reading the response. A
 * response with a SUCCESS status returns normally, and every other response ends in an exception.
 */
package de.gallanix.gis.gisterm.wfs.edit.transaction;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.services.wfs.capabilities.WfsReaderUtilities;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsOnlineResource;
import de.gallanix.gis.services.wfs.layer.WfsFeatureLayerDataProvider;
import de.gallanix.gis.services.wfs.query.WfsServiceException;
import de.gallanix.gis.webmapclient.request.TransactionWebMapRequestContext;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import java.io.IOException;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.progress.NullProgressMonitor;

import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.XPath;

public class WfsTransactionExecuter {

  private static final Logger logger = Logging.getLogger(WfsTransactionExecuter.class);

  /**
   * All three paths are absolute from the WFS_TransactionResponse root, so a response with any
   * other root element matches none of them.
   */
  private static final XPath FAILD_XPATH = WfsReaderUtilities
      .createWfsXPath("wfs:WFS_TransactionResponse/wfs:TransactionResult/wfs:Status/wfs:FAILED");

  private static final XPath SUCCESS_XPATH = WfsReaderUtilities
      .createWfsXPath("wfs:WFS_TransactionResponse/wfs:TransactionResult/wfs:Status/wfs:SUCCESS");

  private static final XPath MESSAGE_XPATH = WfsReaderUtilities
      .createWfsXPath("wfs:WFS_TransactionResponse/wfs:TransactionResult/wfs:Message");

  public static void executeTransaction(
      final WfsFeatureLayerDataProvider dataProvider,
      final ThemeLayerId themeLayerId,
      final Document transaction) throws DisyIOException {
    final WfsOnlineResource onlineResource = dataProvider.getMetadata()
        .getTransactionRequestMetadata()
        .getOnlineResource();
    // The context carries the theme layer id along with the POST request, so the request handler
    // can relate the request to its layer.
    final TransactionWebMapRequestContext context = new TransactionWebMapRequestContext(themeLayerId);
    try {
      final Document response = dataProvider.getRequestHandler().performPostRequest(
          transaction,
          onlineResource.getPostOnlineResource(),
          new NullProgressMonitor(),
          context);
      checkTransactionResponse(response);
    }
    catch (IOException exception) {
      throw new DisyIOException(exception);
    }
    catch (InterruptedException exception) {
      // cannot occur with a NullProgressMonitor
      throw new UnreachableCodeReachedException(exception);
    }
    catch (WfsServiceException exception) {
      // The detailed service text is written to the log here because the wrapping exception only
      // takes the exception object.
      logger.error(exception.getMessageObject().getDetailedText());
      throw new DisyIOException(exception);
    }
  }

  public static void checkTransactionResponse(final Document response) throws DisyIOException {
    // SUCCESS is tested first, so it wins even if a FAILED status is also present.
    final Node status = SUCCESS_XPATH.selectSingleNode(response);
    if (status != null) {
      return;
    }
    final Node failStatus = FAILD_XPATH.selectSingleNode(response);
    // A response with neither a SUCCESS nor a FAILED status is reported with its full text.
    if (failStatus == null) {
      throw new DisyIOException("Illegal response document from sever: "
          + DocumentUtilities.asString(response));
    }
    // A FAILED status without a Message element is also reported as an illegal response, not as a
    // transaction failure.
    final Node errorMessage = MESSAGE_XPATH.selectSingleNode(response);
    if (errorMessage == null) {
      throw new DisyIOException("Illegal fail response document from sever: "
          + DocumentUtilities.asString(response));
    }
    // The dedicated exception type separates a failure the server reported from a malformed
    // response; both are DisyIOExceptions.
    throw new TransactionFailedException("Transaction failed: " + errorMessage.getText());
  }
}
