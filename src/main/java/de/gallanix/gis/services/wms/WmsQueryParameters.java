/*
 * Holds every setting of one WMS map request and turns them into a query URL. Image size, query
 * box and SRS live in a delegated ImageQueryParameters. The other request options are plain
 * fields, and the constructor fills in defaults for version, background colour, request type and
 * transparency. buildQueryUrl rejects a missing value for any required parameter and leaves out
 * any optional parameter whose value is null.
 */
package de.gallanix.gis.services.wms;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.webmapclient.BasicLayerProperties;
import de.gallanix.gis.webmapclient.query.IImageQueryParameters;
import de.gallanix.gis.webmapclient.query.ImageQueryParameters;
import de.gallanix.lib.basics.StringUtilities;
import de.gallanix.lib.gui.color.ColorUtilities;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.tools.ArrayUtilities;
import de.gallanix.lib.web.QueryUrlBuilder;

import gis.gisterm.gcore.WorldBox;

import java.awt.Color;
import java.awt.Dimension;
import java.net.URL;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.string.StringConcatenationBuilder;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

import org.apache.commons.collections.Transformer;
import org.dom4j.Document;

public class WmsQueryParameters implements WmsQueryConstants {

  private boolean transparent;
  private Color bgColor;
  private String exceptions;
  private String time;
  private String elevation;
  private String format;
  private String styles;
  private String version;
  private String request;
  private URL servletAddress;
  private final BasicLayerProperties layerProperties;
  private Document sldDocument;

  /**
   * Starts with a 100 by 100 pixel image at screen resolution. The two remaining arguments are
   * null until adjustTo or the setters replace them.
   */
  private ImageQueryParameters queryParameters = new ImageQueryParameters(new Dimension(100, 100),
      null, ImageResolution.SCREEN.getDpi(), null);

  public WmsQueryParameters(URL servletAddress, BasicLayerProperties layerProperties) {
    Ensure.ensureArgumentNotNull(servletAddress);
    this.servletAddress = servletAddress;
    this.layerProperties = layerProperties;
    initDefaults();
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof WmsQueryParameters)) {
      return false;
    }
    WmsQueryParameters other = (WmsQueryParameters) obj;
    // Compares layers only by their id, not by the whole properties object.
    return transparent == other.transparent
        && ObjectUtilities.equals(queryParameters, other.queryParameters)
        && ObjectUtilities.equals(servletAddress, other.servletAddress)
        && ObjectUtilities.equals(request, other.request)
        && ObjectUtilities.equals(bgColor, other.bgColor)
        && ObjectUtilities.equals(exceptions, other.exceptions)
        && ObjectUtilities.equals(time, other.time)
        && ObjectUtilities.equals(elevation, other.elevation)
        && ObjectUtilities.equals(format, other.format)
        && ObjectUtilities.equals(styles, other.styles)
        && ObjectUtilities.equals(version, other.version)
        && ObjectUtilities.equals(layerProperties.getId(), other.layerProperties.getId());
  }

  public int hashCode() {
    // Uses only the address and query parameters, which equals also compares, so equal objects get
    // equal hashes.
    return servletAddress.hashCode() + queryParameters.hashCode();
  }

  private void initDefaults() {
    setVersion(DEFAULT_VERSION);
    setBgColor(DEFAULT_BG_COLOR);
    setRequest(DEFAULT_REQUEST);
    setTransparent(DEFAULT_TRANSPARENCY);
  }

  public URL buildQueryUrl() throws MessageException {
    final String layerId = layerProperties.getId();
    final String message = "WMS-Layer ohne Name ist nicht darstellbar.";
    // Rejects a layer id that is null or blank with the given message before any URL is built.
    Ensure.ensureArgumentFalse(message, StringUtilities.isNullOrTrimmedEmpty(layerId));
    QueryUrlBuilder builder = new QueryUrlBuilder();
    builder.setBaseUrl(servletAddress);
    // A missing image size still passes, because the getter turns it into -1 rather than null.
    addRequiredParameter(builder, WIDTH, String.valueOf(getImageWidth()));
    addRequiredParameter(builder, HEIGHT, String.valueOf(getImageHeight()));
    addRequiredParameter(builder, REQUEST, getRequest());
    addRequiredParameter(builder, LAYERS, layerId);
    // Styles and format have no defaults, so setStyles and setFormat must be called first or this
    // throws IllegalArgumentException.
    addRequiredParameter(builder, STYLES, getStyles());
    addQuerySrs(builder);
    addRequiredParameter(builder, FORMAT, getFormat());
    // The query box is used without a null check, so a box must be set through setQueryBox or
    // adjustTo before building.
    addRequiredParameter(builder, BBOX, getBoundingBoxAsString());
    addOptionalParameter(builder, VERSION, getVersion());
    addOptionalParameter(builder, TRANSPARENT, transparent ? TRANSPARENT_TRUE : TRANSPARENT_FALSE);
    // The colour is sent with a 0x prefix; the default is white.
    addOptionalParameter(builder, BGCOLOR, "0x" + ColorUtilities.toHexString(getBgColor()));
    addOptionalParameter(builder, EXCEPTIONS, getExceptions());
    addOptionalParameter(builder, TIME, getTime());
    addOptionalParameter(builder, ELEVATION, getElevation());
    // The SLD document, if one is set, is serialized and sent inline.
    addOptionalParameter(builder, SLD_BODY, sldDocument == null ? null : (sldDocument.asXML()));
    return builder.createQueryUrl();
  }

  private void addQuerySrs(QueryUrlBuilder builder) throws MessageException {
    Srs querySrs = queryParameters.getSrs();
    // With no SRS in the query, the layer's fallback SRS is sent without checking it against the
    // supported list.
    if (querySrs == null) {
      querySrs = layerProperties.getFallbackSrs();
    }
    else if (!layerProperties.isSupportedSrs(querySrs)) {
      // Collects the names of every SRS the server supports, so the error message can list them,
      // comma separated.
      final Srs[] supportedSrses = layerProperties.getSupportedSrses();
      String[] srsNames = ArrayUtilities.transform(supportedSrses, String.class,
          new Transformer() {
            public Object transform(Object input) {
              return ((Srs) input).getName();
            }
          });
      final String detailMessage = "Vom Server unterstützte Koordinatensysteme: "
          + StringConcatenationBuilder.createConcatenatedString(", ", srsNames);
      throw new MessageException(new Message("Das in der Karte eingestellte Koordinatensystem "
          + querySrs.getName()
          + " wird vom Kartenserver nicht unterstützt.", MessageType.ERROR, detailMessage));
    }
    addRequiredParameter(builder, SRS, querySrs.getName());
  }

  private String getBoundingBoxAsString() {
    IWorldBox queryBox = queryParameters.getQueryBox();
    // Orders the corners as ulx, lry, lrx, uly. For ulx 0, uly 10, lrx 20 and lry 5 this gives
    // "0,5,20,10": the x range first, then the y range, each from low to high when y grows upward.
    return queryBox.getUlx() + "," + queryBox.getLry() + "," + queryBox.getLrx() + ","
        + queryBox.getUly();
  }

  private void addOptionalParameter(QueryUrlBuilder builder, String parameterName,
      String parameterValue) {
    if (parameterValue == null) {
      return;
    }
    builder.addParameter(parameterName, parameterValue);
  }

  private void addRequiredParameter(QueryUrlBuilder builder, String parameterName,
      String parameterValue) {
    if (parameterValue == null) {
      throw new IllegalArgumentException(parameterName + " is a required parameter.");
    }
    builder.addParameter(parameterName, parameterValue);
  }

  public String getFormat() {
    return format;
  }

  public String getStyles() {
    return styles;
  }

  public URL getServletAddress() {
    return servletAddress;
  }

  public String getRequest() {
    return request;
  }

  public void setRequest(String request) {
    this.request = request;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getVersion() {
    return version;
  }

  public void setStyles(String styles) {
    this.styles = styles;
  }

  public int getImageHeight() {
    final Dimension imageSize = queryParameters.getImageSize();
    // Returns -1 when no image size is set.
    return imageSize == null ? -1 : imageSize.height;
  }

  public int getImageWidth() {
    final Dimension imageSize = queryParameters.getImageSize();
    return imageSize == null ? -1 : imageSize.width;
  }

  public void setFormat(String format) {
    this.format = format;
  }

  public Color getBgColor() {
    return bgColor;
  }

  public String getElevation() {
    return elevation;
  }

  public String getExceptions() {
    return exceptions;
  }

  public String getTime() {
    return time;
  }

  public boolean isTransparent() {
    return transparent;
  }

  public void setBgColor(Color bgColor) {
    this.bgColor = bgColor;
  }

  public void setElevation(String elevation) {
    this.elevation = elevation;
  }

  public void setExceptions(String exceptions) {
    this.exceptions = exceptions;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public void setTransparent(boolean transparent) {
    this.transparent = transparent;
  }

  public IWorldBox getQueryBox() {
    return queryParameters.getQueryBox();
  }

  public void setQueryBox(WorldBox box) {
    queryParameters.setQueryBox(box);
  }

  public void setImageSize(Dimension size) {
    queryParameters.setImageSize(size);
  }

  /**
   * Delegates to the inner query parameters, which then supply the size, box and SRS used by
   * buildQueryUrl.
   */
  public void adjustTo(IImageQueryParameters parameters) {
    queryParameters.adjustTo(parameters);
  }

  public BasicLayerProperties getLayerProperties() {
    return layerProperties;
  }

  public void setSld(Document sldDocument) {
    this.sldDocument = sldDocument;
  }
}
