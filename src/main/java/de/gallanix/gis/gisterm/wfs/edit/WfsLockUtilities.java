/*
 * Locks features on a WFS server. acquireLock builds a LockFeature document for the given proxies
 * and posts it to the server's lock endpoint, with a lock request context for the theme layer.
 * parseWfsLockResponseId then extracts the lock id from the response. A response without a lock id
 * is treated as a parse error instead of yielding null.
 */
package de.gallanix.gis.gisterm.wfs.edit;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.gisterm.wfs.edit.transaction.WfsTransactionFactory;
import de.gallanix.gis.services.wfs.capabilities.WfsReaderUtilities;
import de.gallanix.gis.services.wfs.capabilities.layer.WfsFeatureTypeId;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsOnlineResource;
import de.gallanix.gis.services.wfs.layer.WfsFeatureLayerDataProvider;
import de.gallanix.gis.services.wfs.query.WfsServiceException;
import de.gallanix.gis.webmapclient.geotools.IGeoToolsBasedFeatureProxy;
import de.gallanix.gis.webmapclient.request.IWebMapRequestContext;
import de.gallanix.gis.webmapclient.request.LockFeatureWebMapRequestContext;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.XmlParseException;

import java.io.IOException;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.NullProgressMonitor;

import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.XPath;

public class WfsLockUtilities {

  /**
   * Lock duration in minutes, passed to the lock document.
   */
  private static final int TRANSACTION_TIMEOUT_IN_MINUTES = 30;

  /**
   * Compiled once and reused; it selects the LockId child of the LockFeature response root.
   */
  private static final XPath LOCK_ID_XPATH = WfsReaderUtilities
      .createWfsXPath("wfs:WFS_LockFeatureResponse/wfs:LockId");

  public static WfsLockId acquireLock(
      ThemeLayerId themeLayerId,
      WfsFeatureLayerDataProvider dataProvider,
      IGeoToolsBasedFeatureProxy[] wfsFeatureProxies) throws IOException, DisyIOException, WfsServiceException {

    // A no-op monitor is used, so nothing shows progress for this request.
    IProgressMonitor progressMonitor = new NullProgressMonitor();
    try {
      WfsFeatureTypeId featureTypeId = dataProvider.getLayerDescription().getFeatureTypeId();
      Document lockDocument = new WfsTransactionFactory().createLockFeatureDocument(
          featureTypeId,
          TRANSACTION_TIMEOUT_IN_MINUTES,
          wfsFeatureProxies);

      // The POST address comes from the server's LockFeature metadata, not from its transaction
      // metadata.
      WfsOnlineResource onlineResource = dataProvider
          .getMetadata().getLockFeatureRequestMetadata().getOnlineResource();
      IWebMapRequestContext context = new LockFeatureWebMapRequestContext(themeLayerId);
      Document responseDocument = dataProvider.getRequestHandler()
          .performPostRequest(
              lockDocument,
              onlineResource.getPostOnlineResource(),
              progressMonitor,
              context);
      return parseWfsLockResponseId(responseDocument);
    }
    catch (InterruptedException e) {
      throw new UnreachableCodeReachedException(e);
    }
  }

  public static WfsLockId parseWfsLockResponseId(Document response) throws XmlParseException {
    Node lockIdNode = LOCK_ID_XPATH.selectSingleNode(response);
    // A missing LockId node leads to XmlParseException rather than a null lock id.
    String lockIdString = lockIdNode == null ? null : lockIdNode.getText();
    if (lockIdString == null) {
      throw new XmlParseException("Illegal response content: Unable to parse lock id from server response.");
    }
    return new WfsLockId(lockIdString);
  }
}
