/*
 * Builds an ArcXML GET_IMAGE request for one query, sends it to the layer's ArcIMS service through
 * the request handler, then downloads the map image, and a legend image if the response names one,
 * over HTTP from URLs given in the response. The request carries the query box as ENVELOPE, an
 * optional LEGEND, an IMAGESIZE clipped to the service's image limit, an optional BACKGROUND and a
 * LAYERLIST. Subclasses supply the LAYERLIST through addLayerList, the only abstract step. The
 * returned world image is placed at the envelope the server reports in its response rather than at
 * the requested box.
 */
package de.gallanix.gis.services.arcims.layer;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.cadenza.core.properties.IProxy;
import de.gallanix.cadenza.http.HttpUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.gisterm.pro.preferences.proxy.ProxyUtilities;
import de.gallanix.gis.services.arcims.arcxml.ArcXmlUtilities;
import de.gallanix.gis.services.arcims.arcxml.IArcXmlConstants;
import de.gallanix.gis.services.arcims.hierarchy.ArcImsRequestHandler;
import de.gallanix.gis.services.arcims.hierarchy.IArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.ImageLimit;
import de.gallanix.gis.webmapclient.query.IImageQueryParameters;
import de.gallanix.gis.webmapclient.query.IWebMapImageQuery;
import de.gallanix.gis.webmapclient.query.ImageQueryUtilities;
import de.gallanix.gis.webmapclient.query.WebMapImageQueryResult;
import de.gallanix.gis.webmapclient.request.GetImageWebMapRequestContext;
import de.gallanix.gis.webmapclient.util.WebMapXmlUtilities;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.dom4j.ElementUtilities;
import de.gallanix.tools.imaging.IImageRepresentation;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.primitives.WorldImage;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.IObservableCancelable;
import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.httpclient.HttpClient;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

abstract public class AbstractArcImsMapImageQuery implements IWebMapImageQuery, IArcXmlConstants {

  private static final Logger logger = Logging.getLogger(AbstractArcImsMapImageQuery.class);

  /**
   * Shared by the service request and by the image downloads, which take their proxy preferences
   * and base server URL from it.
   */
  private final ArcImsRequestHandler requestHandler;
  private final IArcImsLayerDescription layerDescription;

  /**
   * Both arguments are checked up front, so every later step can use them without null checks.
   */
  public AbstractArcImsMapImageQuery(IArcImsLayerDescription layerDescription, ArcImsRequestHandler requestHandler) {
    Ensure.ensureArgumentNotNull(layerDescription);
    Ensure.ensureArgumentNotNull(requestHandler);
    this.requestHandler = requestHandler;
    this.layerDescription = layerDescription;
  }

  /**
   * Looks for a LEGEND element under the response IMAGE and returns null when there is none, which
   * makes the legend optional in the result. When the element exists, its url attribute is read as
   * required and the image it points to is downloaded like the map image.
   */
  private BufferedImage readLegend(Document response, IObservableCancelable cancelable) throws IOException,
                                                                                       InterruptedException,
                                                                                       DisyIOException,
                                                                                       MessageException {
    Element outputElement = (Element)response.selectSingleNode("//ARCXML/RESPONSE/IMAGE/LEGEND");
    if (outputElement == null) {
      return null;
    }
    String urlString = ElementUtilities.getRequiredStringAttributeValue(outputElement, "url");
    return readImageFromUrl(urlString, cancelable).getAsBufferedImage();
  }

  @Override
  public final WebMapImageQueryResult executeImageQuery(IImageQueryParameters parameters,
                                                        IObservableCancelable cancelable,
                                                        ThemeLayerId themeLayerId) throws IOException,
                                                                                  DisyIOException,
                                                                                  InterruptedException,
                                                                                  MessageException {
    // Request building is fully local; nothing goes over the network until performRequest.
    Document requestDocument = createMapRequestDocument(parameters);
    String serviceName = layerDescription.getServiceProperties().getServiceName();
    Document response = requestHandler.performRequest(cancelable,
                                                      serviceName,
                                                      null,
                                                      requestDocument,
                                                      new GetImageWebMapRequestContext(themeLayerId));
    // The map image and its envelope are read from the same IMAGE element: OUTPUT gives the
    // download URL and ENVELOPE gives the world extent.
    Element imageElement = (Element)response.selectSingleNode("//ARCXML/RESPONSE/IMAGE");
    Element outputElement = ElementUtilities.getRequiredElement(imageElement, "OUTPUT");
    String urlString = ElementUtilities.getRequiredStringAttributeValue(outputElement, "url");
    // The legend is fetched before the map image, so a failure while downloading the legend stops
    // the query before the map image is requested.
    BufferedImage optionalLegendImage = readLegend(response, cancelable);

    IImageRepresentation image = readImageFromUrl(urlString, cancelable);
    Element envelopeElement = ElementUtilities.getRequiredElement(imageElement, "ENVELOPE");
    Envelope envelope = WebMapXmlUtilities.readEnvelopeFromAttributes(envelopeElement);
    // The envelope comes from the response, so the image is positioned where the server actually
    // drew it.
    IWorldBox actualWorldBox = new WorldBox(envelope);
    WorldImage worldImage = new WorldImage(image.getAsBufferedImage(), actualWorldBox);
    return new WebMapImageQueryResult(worldImage, optionalLegendImage);
  }

  /**
   * Elements are appended under PROPERTIES in a fixed order: ENVELOPE, LEGEND if requested,
   * IMAGESIZE, BACKGROUND if configured, and LAYERLIST last from the subclass.
   */
  private Document createMapRequestDocument(IImageQueryParameters parameters) {
    Document document = DocumentHelper.createDocument();
    Element root = document.addElement("ARCXML").addAttribute("version", "1.1");
    Element propertiesElement = root.addElement("REQUEST").addElement("GET_IMAGE").addElement("PROPERTIES");
    Element envelopeElement = propertiesElement.addElement("ENVELOPE");
    WebMapXmlUtilities.addEnvelopeAsAttributes(envelopeElement, WorldBoxUtilities.asEnvelope(parameters.getQueryBox()));
    addOptionalLegendRequestElement(propertiesElement, parameters);
    addImageSizeElement(propertiesElement, parameters);

    ArcImsServiceLayerDescription serviceLayer = layerDescription.getServiceLayerDescription();
    String backgroundColor = serviceLayer.getServiceProperties().getBackgroundColor();
    // Without a configured background color no BACKGROUND element is sent. When one is sent, the
    // same value is used for both color and transcolor, so the background color is also the one
    // marked as transparent.
    if (backgroundColor != null) {
      Element backgroundElement = propertiesElement.addElement("BACKGROUND");
      backgroundElement.addAttribute("color", backgroundColor);
      backgroundElement.addAttribute("transcolor", backgroundColor);
    }

    addLayerList(propertiesElement, serviceLayer);
    return document;
  }

  private void addImageSizeElement(Element parent, IImageQueryParameters parameters) {
    Element imageSizeElement = parent.addElement("IMAGESIZE");
    adjustAttributeValuesToImageSizeLimit(imageSizeElement, parameters);
    //Allow for dynamic scaling of points etc...
    imageSizeElement.addAttribute("scalesymbols", "true");
  }

  /**
   * The requested pixel size and dpi are handed to the service environment's ImageLimit, and only
   * the values it returns are written. The width, height and dpi sent can therefore differ from
   * what the caller asked for.
   */
  private void adjustAttributeValuesToImageSizeLimit(Element imageSizeElement, IImageQueryParameters parameters) {
    ImageLimit imageLimit = layerDescription.getServiceLayerDescription().getEnvironment().getImageLimit();
    Dimension imageSize = parameters.getImageSize();
    ImageSizeWithResolution originalSize = new ImageSizeWithResolution(imageSize, parameters.getDpi());
    ImageSizeWithResolution adjustedSize = imageLimit.adjustToLimitSize(originalSize);
    imageSizeElement.addAttribute("width", String.valueOf(adjustedSize.getImageSize().width));
    imageSizeElement.addAttribute("height", String.valueOf(adjustedSize.getImageSize().height));
    imageSizeElement.addAttribute("dpi", String.valueOf(adjustedSize.getDpi()));
  }

  /**
   * Adds a LEGEND element only when the graphical legend part is visible. Otherwise the response
   * is not asked for a legend, and readLegend then normally finds none.
   */
  private void addOptionalLegendRequestElement(Element parent, IImageQueryParameters parameters) {
    if (!parameters.isGraphicalLegendPartVisible()) {
      return;
    }
    Element legendElement = parent.addElement("LEGEND");
    // The caller's legend background color is used both as background and as transparent color,
    // which parallels the map BACKGROUND handling.
    String colorString = ArcXmlUtilities.getColorString(parameters.getLegendBackground());
    legendElement.addAttribute("backgroundcolor", colorString);
    legendElement.addAttribute("transcolor", colorString);
    legendElement.addAttribute("autoextend", "true");
    // A fixed width of 200 and a height of 1 are sent together with autoextend set to true.
    legendElement.addAttribute("width", "200");
    legendElement.addAttribute("height", "1");
    legendElement.addAttribute("layerfontsize", "10");
    legendElement.addAttribute("valuefontsize", "10");
  }

  /**
   * Resolves the URL against the server configuration, creates an HTTP client with the proxy
   * chosen for that URL's host, and reads the image with a cancellable GET.
   */
  private IImageRepresentation readImageFromUrl(String urlString, IObservableCancelable cancelable) throws IOException,
                                                                                                   InterruptedException,
                                                                                                   MessageException {
    URL url = getUrlWithServerContext(urlString);
    HttpClient httpClient = createHttpClient(url);
    logger.debug("Reading ArcIMS image from " + url);
    return ImageQueryUtilities.readImageRepresentationByGet(httpClient, url, cancelable);
  }

  private HttpClient createHttpClient(URL url) {
    // The proxy is looked up per host of the image URL, which may differ from the host that
    // answered the ArcXML request.
    IProxy proxy = ProxyUtilities.getProxy(requestHandler.getPreferences(), url.getHost());
    return HttpUtilities.createHttpClient(proxy);
  }

  private URL getUrlWithServerContext(String urlString) throws MalformedURLException {
    // The URL string from the response is combined with the configured server URL. A malformed
    // server URL raises MalformedURLException here.
    return FileUtilities.createUrl(new URL(requestHandler.getServerConfiguration().getUrlString()), urlString);
  }

  /**
   * Called last by createMapRequestDocument. Implementations add the LAYERLIST element under
   * PROPERTIES.
   */
  protected abstract void addLayerList(Element propertiesElement, ArcImsServiceLayerDescription serviceLayerDescription);
}
