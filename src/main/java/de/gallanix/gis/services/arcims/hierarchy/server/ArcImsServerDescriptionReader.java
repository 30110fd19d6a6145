/*
 * Loads the service catalog of one ArcIMS server and builds its server description.
 * readServerDescription sends a GETCLIENTSERVICES request to the catalog and keeps the SERVICE
 * elements of supported types. It then reads each service's own description by name through one
 * shared request handler. The progress monitor gets one unit per kept service and is checked for
 * interruption after the catalog request and before each service. A service whose reading fails
 * with DisyIOException is logged and left out, so the result may hold fewer services than the
 * catalog lists.
 */
package de.gallanix.gis.services.arcims.hierarchy.server;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.arcims.arcxml.IArcXmlConstants;
import de.gallanix.gis.services.arcims.hierarchy.ArcImsRequestHandler;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceLayerDescriptionReader;
import de.gallanix.gis.webmapclient.IWebMapServerDescription;
import de.gallanix.gis.webmapclient.request.GetClientServicesWebMapRequestContext;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.progress.ProgressUtilities;
import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ArcImsServerDescriptionReader implements IArcXmlConstants {

  private static final Logger logger = Logging.getLogger(ArcImsServerDescriptionReader.class);

  private final ArcImsServerConfiguration serverConfiguration;
  private final ArcImsRequestHandler requestHandler;

  public ArcImsServerDescriptionReader(
      ArcImsServerConfiguration arcImsServerConfiguration,
      IHttpConnectionFactoryFactory connectionFactoryExtension,
      ICadenzaPreferences preferences) {
    Ensure.ensureArgumentNotNull(arcImsServerConfiguration);
    Ensure.ensureArgumentNotNull(connectionFactoryExtension);
    this.serverConfiguration = arcImsServerConfiguration;
    // The one handler built here is reused by the catalog request and by every per-service reader.
    this.requestHandler = new ArcImsRequestHandler(
        serverConfiguration,
        connectionFactoryExtension,
        preferences);

  }

  /*
   * Sends a GETCLIENTSERVICES request and reads the services from /ARCXML/RESPONSE/SERVICES
   */
  public IWebMapServerDescription readServerDescription(IProgressMonitor progressMonitor)
      throws DisyIOException, IOException, InterruptedException {
    // The request body is a document whose only element is an empty GETCLIENTSERVICES root.
    Document requestDocument = DocumentHelper.createDocument();
    requestDocument.addElement("GETCLIENTSERVICES"); //$NON-NLS-1$
    Document servicesDocument = requestHandler.performRequest(
        progressMonitor,
        "catalog", //$NON-NLS-1$
        null,
        requestDocument,
        new GetClientServicesWebMapRequestContext());
    // Checks the monitor for interruption once before any per-service work begins.
    ProgressUtilities.checkInterrupted(progressMonitor);
    return buildArcImsServerDescription(servicesDocument, progressMonitor);
  }

  private IWebMapServerDescription buildArcImsServerDescription(
      Document servicesDocument,
      IProgressMonitor progressMonitor) throws IOException, DisyIOException, InterruptedException {
    ArcImsServiceLayerDescription[] serviceDescriptions =
        buildServiceDescriptions(servicesDocument, progressMonitor);
    return new ArcImsServerDescription(serverConfiguration, serviceDescriptions);
  }

  private ArcImsServiceLayerDescription[] buildServiceDescriptions(
      Document document,
      IProgressMonitor progressMonitor) throws IOException, DisyIOException, InterruptedException {
    Element[] serviceElements = extractServiceElements(document);
    List<ArcImsServiceLayerDescription> serviceDescriptions =
        new ArrayList<ArcImsServiceLayerDescription>();
    // The task total is the count after filtering, matching the one worked(1) per loop pass.
    progressMonitor.beginTask("Services laden", serviceElements.length); //$NON-NLS-1$
    for (int index = 0; index < serviceElements.length; index++) {
      // A SERVICE without a name attribute fails here, outside the try, so it ends the whole read
      // instead of skipping that service.
      progressMonitor.subTask("Lade Service '"
          + getServiceName(serviceElements[index])
          + "'"); //$NON-NLS-1$ //$NON-NLS-2$
      ProgressUtilities.checkInterrupted(progressMonitor);
      try {
        ArcImsServiceLayerDescription description = readServiceDescription(serviceElements[index]);
        // A null description is skipped without logging, unlike a failure below.
        if (description != null) {
          serviceDescriptions.add(description);
        }
      }
      catch (DisyIOException e) {
        logger.error("Unable to read ArcIms Service description for service '" //$NON-NLS-1$
            + getServiceName(serviceElements[index])
            + "' - Service ignored", //$NON-NLS-1$
            e);
      }
      // Progress advances for skipped and failed services too.
      progressMonitor.worked(1);
    }
    return serviceDescriptions.toArray(new ArcImsServiceLayerDescription[serviceDescriptions
        .size()]);
  }

  private ArcImsServiceLayerDescription readServiceDescription(Element serviceElement)
      throws IOException, DisyIOException {
    // A new reader is made per service, but all of them share the request handler.
    ArcImsServiceLayerDescriptionReader layerDescriptionReader =
        new ArcImsServiceLayerDescriptionReader(requestHandler);
    return layerDescriptionReader.readDescription(getServiceName(serviceElement));
  }

  /**
   * The progress text, the error log and the service lookup all use this, so all three see the
   * same required name.
   */
  private String getServiceName(Element serviceElement) throws XmlParseException {
    String serviceName = ElementUtilities.getRequiredStringAttributeValue(
        serviceElement,
        "name"); //$NON-NLS-1$
    return serviceName;
  }

  private Element[] extractServiceElements(Document document) {
    // Matches SERVICE elements under ARCXML/RESPONSE/SERVICES anywhere in the document, in
    // document order.
    List<Element> nodeList = (List) document
        .selectNodes("//ARCXML/RESPONSE/SERVICES/SERVICE"); //$NON-NLS-1$
    List<Element> relevantNodes = new ArrayList<Element>();
    for (Iterator<Element> nodeIter = nodeList.iterator(); nodeIter.hasNext();) {
      Element element = nodeIter.next();
      String serverType = element.attributeValue("type"); //$NON-NLS-1$
      if (isUnsupportedServerType(serverType)) {
        continue;
      }
      relevantNodes.add(element);
    }
    return relevantNodes.toArray(new Element[relevantNodes.size()]);
  }

  private boolean isUnsupportedServerType(String serverType) {
    // A missing type counts as unsupported, while any other type name, including ones not listed
    // here, is kept.
    return serverType == null
        || serverType.equals("FeatureServer") //$NON-NLS-1$
        || serverType.equals("MetadataServer") //$NON-NLS-1$
        || serverType.equals("RouteServer"); //$NON-NLS-1$
  }

}
