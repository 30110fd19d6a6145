/*
 * Builds the HTTP requests a client sends to a WMS server: GetMap as a complete URL, and
 * GetFeatureInfo as name/value pairs. It also provides the servlet base addresses and picks the
 * image and info formats to request. Both request kinds share the same helpers: the style is the
 * first one the layer advertises, the bounding box is written as one string, and the SRS is
 * resolved against the layer's supported list, falling back when none is given or failing with a
 * MessageException. Formats are chosen by walking fixed preference lists against the formats the
 * server advertises. All methods are static and the class keeps no state except its logger.
 */
package de.gallanix.gis.services.wms.request;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoRequest;
import de.gallanix.gis.services.wms.WmsLayerDescription;
import de.gallanix.gis.services.wms.WmsLayerQueryParameters;
import de.gallanix.gis.services.wms.capabilities.WmsRequestDescription;
import de.gallanix.gis.services.wms.capabilities.base.WmsStyle;
import de.gallanix.gis.webmapclient.BasicLayerProperties;
import de.gallanix.gis.webmapclient.query.IImageQueryParameters;
import de.gallanix.lib.basics.StringUtilities;
import de.gallanix.lib.gui.color.ColorUtilities;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.ArrayUtilities;
import de.gallanix.lib.web.QueryUrlBuilder;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayBox;

import java.awt.Dimension;
import java.awt.Point;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.string.StringConcatenationBuilder;
import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.collections.Transformer;
import org.apache.commons.httpclient.NameValuePair;
import org.dom4j.Document;

public class WmsRequestFactory implements IWmsConstants {

  /**
   * Listed in order of preference, so PNG wins over GIF, and GIF over JPEG, when the server offers
   * several. Each format appears as both its short name and its MIME type, so either spelling in
   * the server's list matches.
   */
  public static final String[] PREFERRED_MAP_FORMAT_SEQUENCE = new String[] { "PNG", "image/png",
      "GIF", "image/gif", "JPEG", "image/jpeg" };
  /**
   * Returned when none of the preferred map formats is offered, so getPreferredMapFormat never
   * returns null.
   */
  private static final String FALLBACK_MAP_FORMAT = "PNG";
  /**
   * Info formats in order of preference. There is no fallback here, so a server offering none of
   * them yields null, and isFeatureInfoRequestSupported then reports feature info as unsupported.
   */
  private static final String[] PREFERRED_INFO_FORMAT_SEQUENCE = new String[] { "gml",
      "application/vnd.ogc.gml", "application/vnd.ogc.wms_xml", "application/vnd.esri.xml",
      "text/xml" };

  /**
   * Uses the layer's first advertised style, or an empty string when it has none. The empty string
   * still passes addRequiredParameter, so STYLES is sent with an empty value, which WMS treats as
   * the default style.
   */
  private static final String getStyleName(
      final WmsLayerDescription wmsLayerDescription) {
    final WmsStyle[] availableStyles = wmsLayerDescription.getAvailableStyles();
    if (availableStyles.length == 0) {
      return "";
    }
    return availableStyles[0].getName();
  }

  /**
   * Rejects a layer with a blank id. Any required value that is null throws
   * IllegalArgumentException, and an SRS the layer does not support throws MessageException.
   */
  public static final URL createGetMapRequestUrl(
      final IImageQueryParameters queryParameters,
      final WmsLayerQueryParameters wmsParameters)
      throws MessageException {

    final String layerId = wmsParameters.getWmsLayerDescription().getId();

    final String message = "WMS-Layer ohne Name ist nicht darstellbar.";
    Ensure.ensureArgumentFalse(message, StringUtilities.isNullOrTrimmedEmpty(layerId));

    final QueryUrlBuilder builder = new QueryUrlBuilder();
    builder.setBaseUrl(createGetMapServletAddress(wmsParameters));

    final String requestVersion = wmsParameters.getServerDescription().getVersion();
    // Optional, so a server description without a version leaves out VERSION instead of failing.
    addOptionalParameter(builder, "VERSION", requestVersion);

    addRequiredParameter(
        builder,
        "WIDTH",
        String.valueOf(queryParameters.getImageSize().width));
    addRequiredParameter(
        builder,
        "HEIGHT",
        String.valueOf(queryParameters.getImageSize().height));
    // WMS 1.0.0 names the map request "Map" instead of "GetMap"
    addRequiredParameter(builder, "REQUEST",
        "1.0.0".equals(wmsParameters.getServerDescription().getVersion()) ? "Map" : "GetMap");

    addRequiredParameter(builder, "LAYERS",
        layerId);
    addRequiredParameter(builder, "STYLES",
        getStyleName(wmsParameters.getWmsLayerDescription()));

    // Uses the same version as VERSION above to decide between CRS and SRS. A null map SRS becomes
    // the layer's fallback SRS.
    addRequiredParameter(builder, createSrsParameter(requestVersion, wmsParameters, queryParameters.getSrs()));
    addRequiredParameter(
        builder,
        "FORMAT",
        wmsParameters.getQueryConfiguration().getImageFormat());

    addRequiredParameter(builder, "BBOX",
        createBoundingBoxString(queryParameters.getQueryBox()));

    // These values are never null, so TRANSPARENT and BGCOLOR are always sent. The colour is
    // written in hex with a 0x prefix.
    addOptionalParameter(builder, "TRANSPARENT", "TRUE");
    addOptionalParameter(builder, "BGCOLOR", "0x"
        + ColorUtilities.toHexString(IWmsConstants.DEFAULT_BG_COLOR));

    // SLD_BODY is added only when an SLD document is set, and the whole document is sent as its
    // XML text.
    final Document sldDocument = wmsParameters.getSldDocument();
    addOptionalParameter(builder, "SLD_BODY", sldDocument == null ? null
        : sldDocument.asXML());

    return builder.createQueryUrl();
  }

  /**
   * Only the exact string "1.3.0" selects CRS; any other version, including null, selects SRS. SRS
   * resolution can throw MessageException for an unsupported system.
   */
  private static NameValuePair createSrsParameter(String requestVersion, WmsLayerQueryParameters wmsParameters, Srs srs) throws MessageException {
    String srsName = getActualQuerySrsName(wmsParameters.getWmsLayerDescription(), srs);

    // WMS 1.3.0 uses CRS, older versions use SRS
    final String parameterName = "1.3.0".equals(requestVersion) ? "CRS" : "SRS";
    return new NameValuePair(parameterName, srsName);
  }

  private static void addRequiredParameter(QueryUrlBuilder builder, NameValuePair nameValuePair) {
    addRequiredParameter(builder, nameValuePair.getName(), nameValuePair.getValue());
  }

  private static String getActualQuerySrsName(WmsLayerDescription wmsLayerDescription, Srs srs) throws MessageException {
    final Srs actualQuerySrs = getActualQuerySrs(
        wmsLayerDescription.getLayerProperties(),
        srs);
    return actualQuerySrs.getName();
  }

  /**
   * Returns pairs rather than a URL; the matching base address comes from
   * createGetFeatureInfoServletAddress. The version is fixed at 1.1.0 whatever the server reports,
   * so the SRS parameter name is always SRS here.
   */
  public static final NameValuePair[] createGetFeatureInfoNameValuePairs(
      final WmsLayerQueryParameters wmsParameters, IFeatureInfoRequest request)
      throws MessageException {
    
    final List<NameValuePair> pairs = new ArrayList<NameValuePair>();

    // TODO: evtl. hier auf konstanter Version bleiben oder mit der VERSION
    // des Map-Requests machen?
    String requestVersion = "1.1.0";
    pairs.add(new NameValuePair("VERSION", "1.1.0"));
    pairs.add(new NameValuePair("REQUEST",
        "GetFeatureInfo"));

    pairs.add(new NameValuePair("QUERY_LAYERS",
        wmsParameters.getWmsLayerDescription().getId()));
    // Null when the server offers none of the preferred info formats;
    // isFeatureInfoRequestSupported reports exactly that case.
    pairs.add(new NameValuePair("INFO_FORMAT",
        getPreferredInfoFormat(wmsParameters)));

    // A count of -1 means no limit, and FEATURE_COUNT is then left out.
    if (request.getMaxResultCount() != -1) {
      pairs.add(new NameValuePair("FEATURE_COUNT", String.valueOf(request
          .getMaxResultCount())));
    }

    // X and Y are pixel positions in the map image, taken from the centre of the search box.
    Point clickPoint = getDisplayClickPoint(request);
    pairs.add(new NameValuePair("X", String.valueOf(clickPoint.x)));
    pairs.add(new NameValuePair("Y", String.valueOf(clickPoint.y)));

    pairs.add(new NameValuePair("LAYERS", wmsParameters
        .getWmsLayerDescription().getId()));
    pairs.add(new NameValuePair("STYLES",
        getStyleName(wmsParameters.getWmsLayerDescription())));
    // BBOX, WIDTH and HEIGHT come from the same map box and image size used to compute the click
    // point, so the server interprets X and Y against the same frame.
    pairs.add(new NameValuePair("BBOX",
        createBoundingBoxString(request.getMapWorldBox())));
    pairs.add(new NameValuePair("FORMAT", wmsParameters
        .getQueryConfiguration().getImageFormat()));
    Dimension size = request.getMapImageSize();
    pairs.add(new NameValuePair("WIDTH", String.valueOf(size.width)));
    pairs.add(new NameValuePair("HEIGHT", String
        .valueOf(size.height)));

    Srs srs = request.getSrsProvider().getSrs();
    pairs.add(createSrsParameter(requestVersion, wmsParameters, srs));

    return pairs.toArray(new NameValuePair[pairs.size()]);
  }

  /**
   * Maps the world coordinates of the search-box centre to pixels through a transformation built
   * from the map extent and the image size. Math.round rounds halves up, so 124.5 becomes pixel
   * 125.
   */
  private static Point getDisplayClickPoint(IFeatureInfoRequest request) {
    final double x = request.getSearchBox().getCenterX();
    final double y = request.getSearchBox().getCenterY();
    final IWorldBox extent = request.getMapWorldBox();
    final Dimension displaySize = request.getMapImageSize();
    final DisplayBox displayBox = new DisplayBox(displaySize);
    final DeviceTransformation t = new DeviceTransformation(extent, displayBox);
    final int displayX = (int) Math.round(t.transformDoubleX(x));
    final int displayY = (int) Math.round(t.transformDoubleY(y));
    return new Point(displayX, displayY);
  }

  /**
   * A null SRS resolves to the layer's fallback SRS, and a supported one is returned unchanged.
   * Any other SRS throws a MessageException whose detail lists the systems the layer does support.
   */
  private static Srs getActualQuerySrs(
      final BasicLayerProperties layerProperties,
      final Srs querySrs)
      throws MessageException {
    if (querySrs == null) {
      return layerProperties.getFallbackSrs();
    }
    if (layerProperties.isSupportedSrs(querySrs)) {
      return querySrs;
    }

    throw new MessageException(createMessageForUnsupportedSrs(layerProperties, querySrs));
  }

  /**
   * Joins the names of all supported SRS with ", " as the detail text, next to the user-facing
   * error naming the rejected SRS.
   */
  private static Message createMessageForUnsupportedSrs(
      final BasicLayerProperties layerProperties,
      final Srs querySrs) {
    final Srs[] supportedSrses = layerProperties.getSupportedSrses();
    final String[] srsNames = ArrayUtilities.transform(
        supportedSrses,
        String.class,
        new Transformer() {

          @Override
          public Object transform(final Object input) {
            return ((Srs) input).getName();
          }
        });
    final String detailMessage = "Vom Server unterstützte Koordinatensysteme: "
        + StringConcatenationBuilder.createConcatenatedString(", ", srsNames);
    return new Message(
        "Das in der Karte eingestellte Koordinatensystem " + querySrs.getName()
            + " wird vom Kartenserver nicht unterstützt.",
        MessageType.ERROR,
        detailMessage);
  }

  /**
   * Writes the corners as minx, miny, maxx, maxy, taking upper-left y as the maximum. Example: ulx
   * 10, uly 60, lrx 20, lry 50 are written as 10, 50, 20, 60.
   */
  private static String createBoundingBoxString(final IWorldBox queryBox) {
    return queryBox.getUlx()
        + ","
        + queryBox.getLry()
        + ","
        + queryBox.getLrx()
        + ","
        + queryBox.getUly();
  }

  /**
   * A null value means the parameter is left out entirely.
   */
  private static final void addOptionalParameter(
      final QueryUrlBuilder builder,
      final String parameterName,
      final String parameterValue) {
    if (parameterValue == null) {
      return;
    }
    builder.addParameter(parameterName, parameterValue);
  }

  /**
   * Only null fails here; an empty string is accepted and sent.
   */
  private static final void addRequiredParameter(
      final QueryUrlBuilder builder,
      final String parameterName,
      final String parameterValue) {
    if (parameterValue == null) {
      throw new IllegalArgumentException(parameterName + " is a required parameter.");
    }
    builder.addParameter(parameterName, parameterValue);
  }

  /**
   * Resolves the GetMap servlet address from the server description against the server base URL.
   */
  public static final URL createGetMapServletAddress(
      final WmsLayerQueryParameters wmsQueryParameters) {
    return createRequestBaseUrl(wmsQueryParameters.getServerBaseUrl(), wmsQueryParameters
        .getServerDescription().getMapRequestDescription());
  }

  /**
   * Same as the GetMap address, but uses the feature-info request description.
   */
  public static final URL createGetFeatureInfoServletAddress(
      final WmsLayerQueryParameters wmsQueryParameters) {
    return createRequestBaseUrl(wmsQueryParameters.getServerBaseUrl(), wmsQueryParameters
        .getServerDescription().getFeatureInfoRequestDescription());
  }

  /**
   * Any RuntimeException from building the URL is rethrown with both inputs in the message,
   * keeping the original exception as the cause.
   */
  private static URL createRequestBaseUrl(
      final URL serverBaseUrl,
      final WmsRequestDescription requestDescription) {
    String servletAddress = requestDescription.getServletAddress();
    try {
      return FileUtilities
          .createUrl(serverBaseUrl, servletAddress);
    }
    catch (RuntimeException e) {
      throw new RuntimeException("Unable to create servlet Url: '" + serverBaseUrl + "' '" + servletAddress + "'", e);
    }
  }

  public static String getPreferredMapFormat(
      final WmsRequestDescription getMapRequestDescription) {
    return getFirstValueIgnoringCase(
        getMapRequestDescription.getPossibleFormats(),
        PREFERRED_MAP_FORMAT_SEQUENCE, FALLBACK_MAP_FORMAT);
  }

  private static String getPreferredInfoFormat(
      final WmsLayerQueryParameters wmsParameters) {
    return getFirstValueIgnoringCase(
        wmsParameters.getServerDescription()
            .getFeatureInfoRequestDescription().getPossibleFormats(),
        PREFERRED_INFO_FORMAT_SEQUENCE, null);
  }

  /**
   * The outer loop runs over the preferences, so preference order decides, not the server's order,
   * and the server's own spelling is returned. Example: available "image/PNG" misses "PNG" but
   * matches "image/png", so "image/PNG" is returned. An empty list returns the fallback.
   */
  private static String getFirstValueIgnoringCase(
      final Iterable<String> availableValues,
      final String[] preferredValues, String fallbackValue) {
    for (final String preferredFormat : preferredValues) {
      for (final String supportedFormat : availableValues) {
        if (supportedFormat.equalsIgnoreCase(preferredFormat)) {
          return supportedFormat;
        }
      }
    }
    return fallbackValue;
  }

  private static final Logger logger = Logging.getLogger(WmsRequestFactory.class);

  /**
   * Needs both a queryable layer and a supported info format. Each failure is logged at debug
   * level with the layer id.
   */
  public static boolean isFeatureInfoRequestSupported(
      WmsLayerQueryParameters queryParameters) {
    if (!queryParameters.getWmsLayerDescription().isQueryable()) {
      logger.debug("WMS layer '"
          + queryParameters.getWmsLayerDescription().getId()
          + "' is not queryable for FeatureInfo");
      return false;
    }
    String infoFormat = getPreferredInfoFormat(queryParameters);
    if (infoFormat == null) {
      logger
          .debug("WMS layer '"
              + queryParameters.getWmsLayerDescription().getId()
              + "' does not provide a supported XML query format for FeatureInfo");
      return false;
    }
    return true;
  }
}
