/*
 * Reads a WFS server's capabilities and turns them into a server description.
 * readServerDescription fetches the GetCapabilities document through a request handler built from
 * the server configuration, checks its root element name, and hands the document to
 * parseGetCapabilitiesDocument. That method first parses the per-operation request metadata (HTTP
 * endpoints, result formats and schema languages) and stores it on the configuration. It then
 * passes a fresh handler and the same document to the layer description reader. The static parse
 * methods can also be called directly on a document that is already loaded.
 */
package de.gallanix.gis.services.wfs.capabilities;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.wfs.capabilities.layer.WfsLayerDescription;
import de.gallanix.gis.services.wfs.capabilities.server.WfsServerConfiguration;
import de.gallanix.gis.services.wfs.capabilities.server.WfsServerDescription;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsDescribeFeatureTypeRequestMetadata;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsGetFeatureRequestMetadata;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsGetFeatureWithLockRequestMetadata;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsLockFeatureRequestMetadata;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsOnlineResource;
import de.gallanix.gis.services.wfs.capabilities.server.metadata.WfsTransactionRequestMetadata;
import de.gallanix.gis.services.wfs.query.IWfsConstants;
import de.gallanix.gis.services.wfs.query.WfsEmptyResponseException;
import de.gallanix.gis.services.wfs.query.WfsRequestHandler;
import de.gallanix.gis.services.wfs.query.WfsRequestMetadata;
import de.gallanix.gis.services.wfs.query.WfsServiceException;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.codec.DecoderException;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.QName;
import org.dom4j.XPath;

public class WfsServerDescriptionReader {

  private static final XPath RESULT_FORMAT_XPATH = WfsReaderUtilities.createWfsXPath("wfs:ResultFormat/*");
  private static final XPath SCHEMA_DESCRIPTION_LANGUAGE_XPATH = WfsReaderUtilities
      .createWfsXPath("wfs:SchemaDescriptionLanguage/*");
  /**
   * Both paths resolve to the onlineResource attribute of an HTTP Get or Post binding under an
   * operation element.
   */
  private final static XPath GET_ONLINE_RESOURCE_XPATH = WfsReaderUtilities
      .createWfsXPath("wfs:DCPType/wfs:HTTP/wfs:Get/@onlineResource");
  private final static XPath POST_ONLINE_RESOURCE_XPATH = WfsReaderUtilities
      .createWfsXPath("wfs:DCPType/wfs:HTTP/wfs:Post/@onlineResource");

  private final IHttpConnectionFactoryFactory connectionFactoryFactory;
  private final ICadenzaPreferences preferences;

  /**
   * The connection factory source is required, while preferences are stored without a null check
   * and only forwarded to the request handlers.
   */
  public WfsServerDescriptionReader(
      IHttpConnectionFactoryFactory connectionFactoryExtension,
      ICadenzaPreferences preferences) {
    Ensure.ensureArgumentNotNull(connectionFactoryExtension);
    this.connectionFactoryFactory = connectionFactoryExtension;
    this.preferences = preferences;
  }

  /**
   * Performs the GetCapabilities round trip; the root element name is checked against
   * WFS_Capabilities before any parsing, so a document of another kind is not parsed as
   * capabilities.
   */
  public WfsServerDescription readServerDescription(
      WfsServerConfiguration serverConfiguration, IProgressMonitor monitor)
      throws DisyIOException, IOException, InterruptedException,
      WfsServiceException, WfsEmptyResponseException, DecoderException {
    Document document = createRequestHandler(serverConfiguration,
        connectionFactoryFactory, preferences).performGetCapabilitiesRequest(
        monitor);
    Ensure.ensureEqual("WFS_Capabilities", document
        .getRootElement().getName());
    return parseGetCapabilitiesDocument(serverConfiguration, document,
        monitor, connectionFactoryFactory, preferences);
  }

  /**
   * The configuration passed in is changed: its metadata is set before the layer reader's handler
   * is created from it, so that handler is built from a configuration that already carries the
   * parsed endpoints.
   */
  public static WfsServerDescription parseGetCapabilitiesDocument(
      WfsServerConfiguration serverConfiguration, Document document,
      IProgressMonitor monitor,
      IHttpConnectionFactoryFactory connectionFactoryFactory,
      ICadenzaPreferences preferences) throws DisyIOException, IOException,
      InterruptedException, WfsServiceException,
      WfsEmptyResponseException, DecoderException {
    WfsRequestMetadata metadata = parseRequestMetadata(document);
    serverConfiguration.setMetadata(metadata);
    monitor.subTask("Lese Themenbeschreibungen vom Server");
    WfsLayerDescription[] layerDescriptions = WfsLayerDescriptionReader
        .parseLayerDescriptions(createRequestHandler(serverConfiguration,
            connectionFactoryFactory, preferences), document, monitor);
    return new WfsServerDescription(serverConfiguration, layerDescriptions);
  }

  /**
   * Each call builds a new handler, limited to the configuration's maximum feature count.
   */
  private static WfsRequestHandler createRequestHandler(
      WfsServerConfiguration serverConfiguration,
      IHttpConnectionFactoryFactory connectionFactoryFactory,
      ICadenzaPreferences preferences) {
    return new WfsRequestHandler(serverConfiguration,
        serverConfiguration.getMaxFeatureCount(), connectionFactoryFactory,
        preferences);
  }

  /**
   * Capability and Request are looked up by qualified name in the WFS namespace as required
   * elements, and each operation parser then reads its own child of Request. GetFeature and
   * DescribeFeatureType always produce metadata objects, whereas Transaction, LockFeature and
   * GetFeatureWithLock produce null when the server does not list them.
   */
  public static WfsRequestMetadata parseRequestMetadata(Document document)
      throws XmlParseException {
    Element capabilityElement = ElementUtilities.getRequiredElement(document
        .getRootElement(), new QName("Capability",
        IWfsConstants.WFS_NAMESPACE));
    Element element = ElementUtilities.getRequiredElement(capabilityElement,
        new QName("Request", IWfsConstants.WFS_NAMESPACE));
    WfsGetFeatureRequestMetadata getFeatureRequestMetadata = parseGetFeatureRequestMetadata(element);
    WfsDescribeFeatureTypeRequestMetadata describeFeatureTypeRequestMetadata = parseDescribeFeatureTypeRequestMetadata(element);
    WfsTransactionRequestMetadata transactionRequestMetadata = parseTransactionRequestMetadata(element);
    WfsLockFeatureRequestMetadata lockFeatureRequestMetadata = parseLockFeatureRequestMetadata(element);
    WfsGetFeatureWithLockRequestMetadata getFeatureWithLockRequestMetadata = parseGetFeatureWithLockRequestMetadata(element);
    return new WfsRequestMetadata(
        getFeatureRequestMetadata,
        describeFeatureTypeRequestMetadata,
        transactionRequestMetadata,
        lockFeatureRequestMetadata,
        getFeatureWithLockRequestMetadata);
  }

  /**
   * A null result means the Transaction operation is not listed, so callers must check for null
   * instead of expecting an empty metadata object.
   */
  public static WfsTransactionRequestMetadata parseTransactionRequestMetadata(
      Element requestCapabilitiesElement) {
    Element transactionElement = requestCapabilitiesElement
        .element("Transaction");
    if (transactionElement == null) {
      return null;
    }
    WfsOnlineResource onlineResource = parseOnlineResources(transactionElement);
    return new WfsTransactionRequestMetadata(onlineResource);
  }

  /**
   * Follows the same rule as Transaction: null when the LockFeature element is absent.
   */
  public static WfsLockFeatureRequestMetadata parseLockFeatureRequestMetadata(
      Element parentElement) {
    Element element = parentElement.element("LockFeature");
    if (element == null) {
      return null;
    }
    WfsOnlineResource onlineResource = parseOnlineResources(element);
    return new WfsLockFeatureRequestMetadata(onlineResource);
  }

  /**
   * Null when GetFeatureWithLock is absent, as for the other optional operations.
   */
  public static WfsGetFeatureWithLockRequestMetadata parseGetFeatureWithLockRequestMetadata(
      Element parentElement) {
    Element element = parentElement
        .element("GetFeatureWithLock");
    if (element == null) {
      return null;
    }
    WfsOnlineResource onlineResource = parseOnlineResources(element);
    return new WfsGetFeatureWithLockRequestMetadata(onlineResource);
  }

  /**
   * Collects the names of the child elements of SchemaDescriptionLanguage; for example an
   * XMLSCHEMA child adds XMLSCHEMA, and with no such element the list stays empty.
   */
  public static WfsDescribeFeatureTypeRequestMetadata parseDescribeFeatureTypeRequestMetadata(
      Element requestCapabilitiesElement) {
    Element describeFeatureTypeElement = requestCapabilitiesElement
        .element("DescribeFeatureType");
    WfsOnlineResource onlineResource = parseOnlineResources(describeFeatureTypeElement);
    WfsDescribeFeatureTypeRequestMetadata requestMetadata = new WfsDescribeFeatureTypeRequestMetadata(
        onlineResource);
    List<Element> nodeList = selectElements(
        SCHEMA_DESCRIPTION_LANGUAGE_XPATH, describeFeatureTypeElement);
    Iterator<Element> nodeIter = nodeList.iterator();
    while (nodeIter.hasNext()) {
      Element schemaDescriptionElement = nodeIter.next();
      requestMetadata.addSchemaDescriptionLanguage(schemaDescriptionElement
          .getName());
    }
    return requestMetadata;
  }

  @SuppressWarnings("unchecked")
  private static List<Element> selectElements(XPath path, Element contextElement) {
    return (List) path.selectNodes(contextElement);
  }

  /**
   * Result formats come from element names, not from text: <ResultFormat><GML2/></ResultFormat>
   * adds GML2, and each child adds one entry in document order.
   */
  public static WfsGetFeatureRequestMetadata parseGetFeatureRequestMetadata(
      Element requestCapabilitiesElement) {
    Element getFeatureElement = requestCapabilitiesElement
        .element("GetFeature");
    WfsOnlineResource onlineResource = parseOnlineResources(getFeatureElement);
    WfsGetFeatureRequestMetadata requestMetadata = new WfsGetFeatureRequestMetadata(
        onlineResource);
    List<Element> nodeList = selectElements(RESULT_FORMAT_XPATH,
        getFeatureElement);
    Iterator<Element> nodeIter = nodeList.iterator();
    while (nodeIter.hasNext()) {
      Element resultFormatElement = nodeIter.next();
      requestMetadata.addResultFormat(resultFormatElement.getName());
    }
    return requestMetadata;
  }

  /**
   * Either URL is null when the operation lists no binding for that HTTP method, so an operation
   * with only a Get binding gives a null POST resource.
   */
  public static WfsOnlineResource parseOnlineResources(Element element) {
    String getOnlineResource = getOnlineResource(element,
        GET_ONLINE_RESOURCE_XPATH);
    String postOnlineResource = getOnlineResource(element,
        POST_ONLINE_RESOURCE_XPATH);
    return new WfsOnlineResource(getOnlineResource, postOnlineResource);
  }

  /**
   * selectSingleNode yields the first match in document order, so only the first binding per
   * method is used; the attribute text is returned as is, without trimming.
   */
  private static String getOnlineResource(Element element, XPath xPath) {
    Node onlineResourceNode = xPath.selectSingleNode(element);
    return onlineResourceNode == null ? null : onlineResourceNode.getText();
  }
}
