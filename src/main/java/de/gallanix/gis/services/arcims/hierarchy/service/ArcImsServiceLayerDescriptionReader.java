/*
 * Fetches and parses the description of one ArcIMS service. readDescription builds an ARCXML
 * GET_SERVICE_INFO request and sends it through the request handler under the service name. It
 * then hands the response document to a parser created for that name. Each call issues one request
 * and returns a new description.
 */
package de.gallanix.gis.services.arcims.hierarchy.service;

import de.gallanix.gis.services.arcims.arcxml.IArcXmlConstants;
import de.gallanix.gis.services.arcims.hierarchy.ArcImsRequestHandler;
import de.gallanix.gis.webmapclient.request.GetServiceInfoWebMapRequestContext;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ArcImsServiceLayerDescriptionReader implements IArcXmlConstants {

  private final ArcImsRequestHandler requestHandler;

  public ArcImsServiceLayerDescriptionReader(ArcImsRequestHandler requestHandler) {
    Ensure.ensureArgumentNotNull(requestHandler);
    this.requestHandler = requestHandler;
  }

  public ArcImsServiceLayerDescription readDescription(String serviceName)
      throws IOException, DisyIOException {
    final Document document = DocumentHelper.createDocument();

    final Element rootElement = document.addElement("ARCXML").addAttribute("version", "1.1");
    final Element requestElement = rootElement.addElement("REQUEST");
    final Element getServiceInfoElement = requestElement.addElement("GET_SERVICE_INFO");
    // Renderer, extension and field information are not requested, since the parser reads none of
    // them. The envelope is requested because the parser reads PROPERTIES/ENVELOPE.
    getServiceInfoElement.addAttribute("renderer", "false");
    getServiceInfoElement.addAttribute("extensions", "false");
    getServiceInfoElement.addAttribute("fields", "false");
    getServiceInfoElement.addAttribute("envelope", "true");

    final Document response =
        this.requestHandler.performRequest(serviceName, document, new GetServiceInfoWebMapRequestContext());
    final ArcImsServiceLayerDescriptionParser parser =
        new ArcImsServiceLayerDescriptionParser(serviceName);
    return parser.parseDescription(response);
  }

}
