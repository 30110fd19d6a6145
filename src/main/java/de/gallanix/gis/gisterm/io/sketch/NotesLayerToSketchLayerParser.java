/*
 * Builds a SketchLayer from SVG-style notes markup while a SAX parse is running. collectNotesLayer
 * makes this handler the reader's content handler. handleStartElement then turns each line, rect,
 * polyline, polygon, circle and ellipse element into a sketch object appended to the layer.
 * endElement hands events back to the previous handler at the closing svg tag. Text needs two
 * events: the start tag stores position, colours, font and flags in fields, and the end tag
 * combines them with the collected character content. Missing or malformed attributes abort the
 * parse with a SAXException.
 */
package de.gallanix.gis.gisterm.io.sketch;

import de.gallanix.cadenza.core.util.position.Anchor;
import de.gallanix.cadenza.core.xml.SaxExceptionFactory;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.line.LineDecoration;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.LineSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.OvalSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PointSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PolygonSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.PolylineSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.WorldBoxSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.object.LineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.OvalSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolygonSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.PolylineSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.RectangleSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.object.TextSketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;
import de.gallanix.lib.gui.color.ColorUtilities;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.GraphicsConstants;
import gis.gisterm.gcore.WorldBox;
import gis.services.mml.MMLParser;
import gis.services.mml.svg.ISvgPersistenceConstants;
import gis.services.mml.svg.SvgColorPersister;
import gis.services.mml.svg.SvgFontPersister;
import gis.shared.util.DefaultXMLHandler;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class NotesLayerToSketchLayerParser extends DefaultXMLHandler implements ISvgPersistenceConstants {

  private static final Logger logger = Logging.getLogger(MMLParser.class);
  /**
   * Handler that was active before collectNotesLayer; it is restored at the closing svg tag so the
   * surrounding parse can continue.
   */
  private ContentHandler parentHandler;
  private XMLReader parser;
  /**
   * Null until collectNotesLayer runs; each call replaces it with a fresh, empty layer.
   */
  private SketchLayer layer;

  /**
   * State carried from a text start tag to its end tag; every text start tag overwrites all of it.
   */
  private double textX;
  private double textY;
  private boolean textArray;
  private boolean textOutline;
  private Color textColor;
  private Font textFont;
  private Color outlineColor;

  /**
   * Must be called before the reader reaches the notes content: it starts a new layer and routes
   * every following SAX event to this handler until the closing svg tag.
   */
  public void collectNotesLayer(XMLReader theParser, ContentHandler parent) {
    this.parser = theParser;
    this.parentHandler = parent;
    this.layer = new SketchLayer();
    theParser.setContentHandler(this);
  }

  /**
   * Returns the layer being filled; it is complete only after the closing svg tag has been
   * handled, and it is null if collectNotesLayer was never called.
   */
  public SketchLayer getSketchLayer() {
    return this.layer;
  }

  /**
   * Dispatches on the local name. Names not listed here, including svg itself, fall through with
   * no effect, image is skipped on purpose, and overlayObject aborts the parse.
   */
  @Override
  protected void handleStartElement(
      String nameSpaceURI,
      String localName,
      String qName,
      Attributes attr)
      throws SAXException {

    /******************************
     * line
     *******************************/
    if (localName.equals("line")) { //$NON-NLS-1$
      // All four endpoint attributes are required; a missing one fails before any number is
      // parsed.
      if (((attr.getValue("x1") == null)) || ((attr.getValue("y1") == null)) //$NON-NLS-1$ //$NON-NLS-2$
          || ((attr.getValue("x2") == null)) || ((attr.getValue("y2") == null))) { //$NON-NLS-1$ //$NON-NLS-2$
        throw new SAXException("Invalid coordinates of start/end point of line."); //$NON-NLS-1$
      }
      final double x1;
      final double y1;
      final double x2;
      final double y2;
      try {
        // Double accepts exponents and surrounding whitespace, so "1e3" and " 12 " parse, while
        // "12px" fails and is rethrown as a SAXException.
        x1 = new Double(attr.getValue("x1")).doubleValue(); //$NON-NLS-1$
        y1 = new Double(attr.getValue("y1")).doubleValue(); //$NON-NLS-1$
        x2 = new Double(attr.getValue("x2")).doubleValue(); //$NON-NLS-1$
        y2 = new Double(attr.getValue("y2")).doubleValue(); //$NON-NLS-1$
      }
      catch (NumberFormatException ex) {
        throw SaxExceptionFactory
            .createSaxException("Coordinates of start/end point of line must be double.", ex);
      }
      LineSketchGeometry geometry = new LineSketchGeometry(new BasicPoint(x1, y1), new BasicPoint(x2, y2));
      LineSketchGraphicsProperties properties = new LineSketchGraphicsProperties();

      // -1 means the attribute was absent, so the properties keep their default width.
      int w = getStrokeWidth(attr.getValue("stroke-width"), "line"); //$NON-NLS-1$ //$NON-NLS-2$
      if (w > -1) {
        properties.setLineWidth(w);
      }
      // Lines have no fill; the stroke opacity is applied only to the stroke colour inside
      // setFillAndStroke.
      int opa = getOpacity(attr.getValue("stroke-opacity")); //$NON-NLS-1$
      setFillAndStroke(attr.getValue("stroke"), //$NON-NLS-1$
          properties,
          opa);
      this.layer.getGraphicsObjectList().add(new LineSketchObject(geometry, properties));
    }
    /******************************
     * rect
     *******************************/
    else if (localName.equals("rect")) { //$NON-NLS-1$
      if (attr.getValue("x") == null || attr.getValue("y") == null //$NON-NLS-1$ //$NON-NLS-2$
          || attr.getValue("width") == null || attr.getValue("height") == null) { //$NON-NLS-1$ //$NON-NLS-2$
        throw new SAXException(
            "Invalid coordinates or width/height of rectangle."); //$NON-NLS-1$
      }
      final double x;
      final double y;
      final double width;
      final double height;
      try {
        x = new Double(attr.getValue("x")).doubleValue(); //$NON-NLS-1$
        y = new Double(attr.getValue("y")).doubleValue(); //$NON-NLS-1$
        width = new Double(attr.getValue("width")).doubleValue(); //$NON-NLS-1$
        height = new Double(attr.getValue("height")).doubleValue(); //$NON-NLS-1$
      }
      catch (NumberFormatException ex) {
        throw SaxExceptionFactory.createSaxException(
            "Coordinates and size values of rectangle must be double.", ex); //$NON-NLS-1$
      }
      // The box extends downward from y: x=10, y=50, width=20, height=5 gives corners (10,50) and
      // (30,45).
      WorldBoxSketchGeometry geometry = new WorldBoxSketchGeometry(new WorldBox(x, y, x + width, y - height));
      SurfaceSketchGraphicsProperties properties = new SurfaceSketchGraphicsProperties();

      int w = getStrokeWidth(attr.getValue("stroke-width"), "rectangle"); //$NON-NLS-1$ //$NON-NLS-2$
      if (w > -1) {
        properties.setLineWidth(w);
      }
      // Inside this call the opacity is applied to the border colour only.
      setFillAndStroke(attr.getValue("fill"), //$NON-NLS-1$
          attr.getValue("stroke"), //$NON-NLS-1$
          properties,
          getOpacity(attr.getValue("stroke-opacity"))); //$NON-NLS-1$
      // The same stroke opacity is then used a second time as the alpha of the foreground (fill)
      // colour; java.awt.Color throws IllegalArgumentException for alpha outside 0 to 255.
      int opa = getOpacity(attr.getValue("stroke-opacity")); //$NON-NLS-1$
      if (opa > -1) {
        Color c = properties.getForegroundColor();
        properties.setForegroundColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), opa));
      }
      this.layer.getGraphicsObjectList().add(new RectangleSketchObject(geometry, properties));
    }
    /******************************
     * polyline
     ******************************/
    else if (localName.equals("polyline")) { //$NON-NLS-1$
      // Polylines and polygons share addPolygon, which chooses the object type from whether the
      // points close, not from the element name; only polylines pass arrow decorations.
      addPolygon(attr.getValue("points"), //$NON-NLS-1$
          attr.getValue("fill"), //$NON-NLS-1$
          attr.getValue("stroke-width"), //$NON-NLS-1$
          attr.getValue("stroke"), //$NON-NLS-1$
          attr.getValue("stroke-opacity"), //$NON-NLS-1$
          attr.getValue("decoration-start"), //$NON-NLS-1$
          attr.getValue("decoration-end"), //$NON-NLS-1$
          "polyline"); //$NON-NLS-1$
    }
    /******************************
     * polygon
     *******************************/
    else if (localName.equals("polygon")) { //$NON-NLS-1$
      addPolygon(attr.getValue("points"), //$NON-NLS-1$
          attr.getValue("fill"), //$NON-NLS-1$
          attr.getValue("stroke-width"), //$NON-NLS-1$
          attr.getValue("stroke"), //$NON-NLS-1$
          attr.getValue("stroke-opacity"), //$NON-NLS-1$
          null, null, "polygon"); //$NON-NLS-1$
    }
    /******************************
     * circle
     *******************************/
    else if (localName.equals("circle")) { //$NON-NLS-1$
      if (attr.getValue("cx") == null || attr.getValue("cy") == null //$NON-NLS-1$ //$NON-NLS-2$
          || attr.getValue("r") == null) { //$NON-NLS-1$
        throw new SAXException(
            "Invalid center coordinates or radius of circle."); //$NON-NLS-1$
      }
      final double x;
      final double y;
      final double r;
      try {
        x = new Double(attr.getValue("cx")).doubleValue(); //$NON-NLS-1$
        y = new Double(attr.getValue("cy")).doubleValue(); //$NON-NLS-1$
        // The radius is doubled and used for both extents of the oval: r=3 gives 6 and 6.
        r = new Double(attr.getValue("r")).doubleValue() * 2; //$NON-NLS-1$
      }
      catch (NumberFormatException ex) {
        throw SaxExceptionFactory.createSaxException(
            "Center coordinates and radius of circle must be double.", ex); //$NON-NLS-1$
      }
      OvalSketchGeometry geometry = new OvalSketchGeometry(new BasicPoint(x, y), r, r);
      SurfaceSketchGraphicsProperties properties = new SurfaceSketchGraphicsProperties();

      int w = getStrokeWidth(attr.getValue("stroke-width"), "circle"); //$NON-NLS-1$ //$NON-NLS-2$
      if (w > -1) {
        properties.setLineWidth(w);
      }
      setFillAndStroke(attr.getValue("fill"), //$NON-NLS-1$
          attr.getValue("stroke"), //$NON-NLS-1$
          properties,
          getOpacity(attr.getValue("stroke-opacity"))); //$NON-NLS-1$
      this.layer.getGraphicsObjectList().add(new OvalSketchObject(geometry, properties));
    }
    /******************************
     * ellipse
     *******************************/
    else if (localName.equals("ellipse")) { //$NON-NLS-1$
      if (attr.getValue("cx") == null || attr.getValue("cy") == null //$NON-NLS-1$ //$NON-NLS-2$
          || attr.getValue("rx") == null || attr.getValue("ry") == null) { //$NON-NLS-1$ //$NON-NLS-2$
        throw new SAXException(
            "Invalid center coordinates or radii of ellipse."); //$NON-NLS-1$
      }
      final double x;
      final double y;
      final double rx;
      final double ry;
      try {
        x = new Double(attr.getValue("cx")).doubleValue(); //$NON-NLS-1$
        y = new Double(attr.getValue("cy")).doubleValue(); //$NON-NLS-1$
        // Each radius is doubled as for circles: rx=4, ry=2 become 8 and 4.
        rx = new Double(attr.getValue("rx")).doubleValue() * 2; //$NON-NLS-1$
        ry = new Double(attr.getValue("ry")).doubleValue() * 2; //$NON-NLS-1$
      }
      catch (NumberFormatException ex) {
        throw SaxExceptionFactory
            .createSaxException("Center coordinates and radii of ellipse must be double.", ex); //$NON-NLS-1$
      }
      OvalSketchGeometry geometry = new OvalSketchGeometry(new BasicPoint(x, y), rx, ry);
      SurfaceSketchGraphicsProperties properties = new SurfaceSketchGraphicsProperties();

      int w = getStrokeWidth(attr.getValue("stroke-width"), "ellipse");//$NON-NLS-1$ //$NON-NLS-2$
      if (w > -1) {
        properties.setLineWidth(w);
      }
      // Unlike circle and rect, the ellipse ignores fill: the stroke colour goes into the
      // foreground colour, and no border colour or fill style is set here.
      Color c = getColor(attr.getValue("stroke")); //$NON-NLS-1$
      if (c != null) {
        properties.setForegroundColor(c);
      }

      // Opacity becomes the alpha of that foreground colour; for example 128 keeps the RGB values
      // at about half opacity.
      int opa = getOpacity(attr.getValue("stroke-opacity")); //$NON-NLS-1$
      if (opa > -1) {
        c = properties.getForegroundColor();
        properties.setForegroundColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), opa));
      }
      this.layer.getGraphicsObjectList().add(new OvalSketchObject(geometry, properties));
    }
    /******************************
     * text
     *******************************/
    else if (localName.equals("text")) { //$NON-NLS-1$
      // Only position and styling are read here; the text itself is not complete until endElement,
      // so these values wait in fields.
      if ((attr.getValue("x") == null) || (attr.getValue("y") == null)) { //$NON-NLS-1$ //$NON-NLS-2$
        throw new SAXException("Invalid coordinates of text."); //$NON-NLS-1$
      }
      try {
        this.textX = new Double(attr.getValue("x")).doubleValue(); //$NON-NLS-1$
        this.textY = new Double(attr.getValue("y")).doubleValue(); //$NON-NLS-1$
      }
      catch (NumberFormatException ex) {
        throw SaxExceptionFactory.createSaxException("Coordinates of text must be double.", ex);
      }
      this.textColor = NotesLayerToSketchLayerParser.getColor(attr.getValue("fill")); //$NON-NLS-1$
      String array = attr.getValue("array"); //$NON-NLS-1$
      // Only the exact string "true" enables array mode; "TRUE" or "yes" leaves it false. The
      // outline flag below follows the same rule.
      if ((array != null) && array.equals("true")) { //$NON-NLS-1$
        this.textArray = true;
      }
      else {
        this.textArray = false;
      }
      String outline = attr.getValue("outline"); //$NON-NLS-1$
      if ((outline != null) && outline.equals("true")) { //$NON-NLS-1$
        this.textOutline = true;
      }
      else {
        this.textOutline = false;
      }
      String outlineColorValue = attr.getValue("outlineColor"); //$NON-NLS-1$
      // Reset so that an outline colour from an earlier text element does not carry over.
      this.outlineColor = null;
      if (outlineColorValue != null) {
        this.outlineColor = NotesLayerToSketchLayerParser.getColor(outlineColorValue);
      }

      this.textFont = new  SvgFontPersister()
      .parseFont(attr, GraphicsConstants.DEFAULT_FONT.getSize(), GraphicsConstants.DEFAULT_FONT.getName());
    }
    /******************************
     * image; NOTE: Images on Notes Layer are ignored
     *******************************/
    else if (localName.equals("image")) { //$NON-NLS-1$
      // do nothing
    }
    /******************************
     * overlayObject; NOTE: no longer supported!
     *******************************/
    else if (localName.equals("overlayObject")) { //$NON-NLS-1$
      throw new SAXException("Overlay objects no longer supported."); //$NON-NLS-1$
    }
  }

  /**
   * Wraps SvgColorPersister so that its XmlParseException surfaces as a SAXException, which the
   * SAX reader can propagate.
   */
  private static Color getColor(String input) throws SAXException {
    try {
      return SvgColorPersister.getColor(input);
    }
    catch (XmlParseException exception) {
      throw SaxExceptionFactory.createSaxException(exception);
    }
  }

  /**
   * The closing svg tag must hand events back to the parent handler; otherwise the rest of the
   * document would keep arriving at this parser.
   */
  @Override
  public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
    // end of svg element
    if (localName.equals("svg")) { //$NON-NLS-1$
      this.parser.setContentHandler(this.parentHandler);
    }
    // end of text element
    else if (localName.equals("text")) { //$NON-NLS-1$
      // The text object is built only at the end tag, once its character content is complete, and
      // then gets the colour, font and outline state stored at the start tag.
      TextSketchObject text = createTextObject();
      text.getTextProperties().setForegroundColor(this.textColor);
      text.getTextProperties().setFont(this.textFont);
      text.getTextProperties().setOutlineVisible(this.textOutline);
      // Without an outlineColor attribute, the text properties keep their own outline colour.
      if (this.outlineColor != null) {
        text.getTextProperties().setOutlineColor(this.outlineColor);
      }
      this.layer.getGraphicsObjectList().add(text);
    }
  }

  /**
   * The point geometry is the stored x/y and the anchor is NORTH_WEST. In array mode the content
   * is split on '|' into one line per token; otherwise it becomes a single line.
   */
  private TextSketchObject createTextObject() {
    PointSketchGeometry geometry = new PointSketchGeometry(new BasicPoint(textX, textY));
    final String[] lines;
    if (this.textArray) {
      lines = convertText(getCharContents());
    } else {
      lines = new String[] {getCharContents()};
    }
    TextSketchGraphicsProperties properties = new TextSketchGraphicsProperties();
    properties.setAnchor(Anchor.NORTH_WEST);
    properties.setTextLines(lines);
    return new TextSketchObject(geometry, properties);
  }

  /**
   * Returns -1 when the attribute is absent, which is the sentinel callers test with w > -1. The
   * value must be a whole number: "2" gives 2, while "1.5" or "2px" throws a SAXException naming
   * the element type.
   */
  private int getStrokeWidth(String input, String type) throws SAXException {
    int width = -1;
    if (input == null) {
      return width;
    }
    try {
      width = new Integer(input);
    } catch (NumberFormatException ex) {
      throw SaxExceptionFactory.createSaxException("Illegal value '" + input + "' for stroke with of type " + type + ".", ex);
    }
    return width;
  }

  /**
   * Same contract as getStrokeWidth: -1 when absent, otherwise the parsed integer; the range is
   * not checked here.
   */
  private int getOpacity(String input) throws SAXException {
    if (input == null) {
      return -1;
    }
    try {
      return new Integer(input);
    } catch (NumberFormatException ex) {
      throw SaxExceptionFactory.createSaxException("Illegal value '" + input + "' for opacity.", ex);
    }
  }

  /**
   * Splits on single spaces after trimming, requires an even count and parses each token. "10 20
   * 30 40" gives {10,20,30,40}, while "10 20 30" fails as odd. An empty string yields one empty
   * token and so also fails as odd. Commas do not separate values, so "10,20 30,40" fails when
   * parsed.
   */
  private double[] getPoints(String input, String type) throws SAXException {
    List<String> coords = new ArrayList<String>();
    input = input.trim();
    // The loop stops once a space sits at index 0, so a run of spaces leaves the remainder as one
    // token: " 2" still parses, but " 2 3" does not.
    while (input.indexOf(' ') > 0) {
      coords.add(input.substring(0, input.indexOf(' ')));
      input = input.substring(input.indexOf(' ') + 1, input.length());
    }
    coords.add(input);
    if ((coords.size() % 2) == 1) {
      throw new SAXException("Missing one coordinate to build coordinate pairs of " + type + ".");
    }
    double[] values = new double[coords.size()];
    try {
      for (int i = 0; i < coords.size(); i++) {
        values[i] = new Double(coords.get(i));
      }
    }
    catch (NumberFormatException ex) {
      throw SaxExceptionFactory.createSaxException("Coordinates of points of " + type + " must be double.", ex); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return values;
  }

  /**
   * Both branches append the new object to the layer first and then adjust that same instance.
   */
  private void addPolygon(
      String points, String fill, String sWidth, String stroke, String sOpa,
      String decoStart, String decoEnd, String type) throws SAXException {
    if ((points == null)) {
      NotesLayerToSketchLayerParser.logger
          .debug("Missing coordinates of points of " + type + "."); //$NON-NLS-1$ //$NON-NLS-2$
      throw new SAXException("Missing coordinates of points of " + type + "."); //$NON-NLS-1$ //$NON-NLS-2$
    }
    double[] coords = getPoints(points, type);
    // Pairs go into parallel arrays: index i holds coords[2i] and coords[2i+1].
    double[] xs = new double[coords.length / 2];
    double[] ys = new double[coords.length / 2];
    for (int i = 0; i < (coords.length / 2); i++) {
      xs[i] = coords[2 * i];
      ys[i] = coords[2 * i + 1];
    }
    // getPoints always returns at least two values, so xs[0] exists. Exact equality of the first
    // and last point decides the type: "0 0 10 0 10 10 0 0" closes and becomes a polygon, while "0
    // 0 10 0 10 10" becomes a polyline, whichever element it came from.
    if (xs[0] != xs[xs.length - 1] || ys[0] != ys[ys.length - 1]) {
      PolylineSketchGeometry geometry = new PolylineSketchGeometry(new BasicLineString(xs, ys));
      PolylineSketchObject object = new PolylineSketchObject(geometry, new LineSketchGraphicsProperties());
      this.layer.getGraphicsObjectList().add(object);
      int w = getStrokeWidth(sWidth, type);
      if (w > -1) {
        object.getLineProperties().setLineWidth(w);
      }

      // Only the literal value "arrow" adds a decoration; any other value is ignored.
      if ((decoStart != null) && decoStart.equals("arrow")) { //$NON-NLS-1$
        object.getLineProperties().setLineStartDecoration(LineDecoration.ARROW);
      }
      if ((decoEnd != null) && decoEnd.equals("arrow")) { //$NON-NLS-1$
        object.getLineProperties().setLineEndDecoration(LineDecoration.ARROW);
      }
      setFillAndStroke(stroke, object.getLineProperties(), getOpacity(sOpa));
    }
    else {
      PolygonSketchGeometry geometry = new PolygonSketchGeometry(new BasicPolygon(new BasicLinearRing(xs, ys)));
      PolygonSketchObject object = new PolygonSketchObject(geometry, new SurfaceSketchGraphicsProperties());
      this.layer.getGraphicsObjectList().add(object);
      int w = getStrokeWidth(sWidth, type);
      if (w > -1) {
        object.getSurfaceProperties().setLineWidth(w);
      }
      setFillAndStroke(fill, stroke, object.getSurfaceProperties(), getOpacity(sOpa));
    }
  }

  /**
   * Fill and stroke are handled independently: the fill colour goes to the foreground, the stroke
   * colour goes to the border, and an opacity of 0 or above affects only the stroke. A fill of
   * "none" or no fill at all gives TRANSPARENT; any other fill value gives SOLID.
   */
  private static void setFillAndStroke(
      String fill,
      String stroke,
      SurfaceSketchGraphicsProperties gp,
      int opacity) throws SAXException {
    Color fillColor = getColor(fill);
    Color strokeColor = getColor(stroke);
    if ((opacity >= 0) && (strokeColor != null)) {
      strokeColor = ColorUtilities.getTransparentColor(strokeColor, opacity);
    }
    boolean isFilled = (fill != null) && !fill.equals("none"); //$NON-NLS-1$
    if (fillColor != null) {
      gp.setForegroundColor(fillColor);
    }
    if (strokeColor != null) {
      gp.setBorderColor(strokeColor);
    }
    gp.setFillStyle(isFilled ? FillStyle.SOLID : FillStyle.TRANSPARENT);
  }

  /**
   * Lines carry their stroke colour as the foreground colour. It is set even when getColor returns
   * null, unlike the surface variant, which leaves colours unchanged in that case.
   */
  private static void setFillAndStroke(
      String stroke,
      LineSketchGraphicsProperties gp,
      int opacity) throws SAXException {
    Color strokeColor = getColor(stroke);
    if ((opacity >= 0) && (strokeColor != null)) {
      strokeColor = ColorUtilities.getTransparentColor(strokeColor, opacity);
    }
    gp.setForegroundColor(strokeColor);
  }

  /**
   * A first pass counts tokens to size the array and a second pass fills it. StringTokenizer drops
   * empty tokens, so "a||b|" gives {"a","b"} and "" gives an empty array.
   */
  private static String[] convertText(String txt) {
    int anz = 0;
    StringTokenizer tokenizer = new StringTokenizer(txt, "|"); //$NON-NLS-1$
    while (tokenizer.hasMoreTokens()) {
      tokenizer.nextToken();
      anz++;
    }
    String[] s = new String[anz];
    int i = 0;
    tokenizer = new StringTokenizer(txt, "|"); //$NON-NLS-1$
    while (tokenizer.hasMoreTokens()) {
      s[i] = tokenizer.nextToken();
      i++;
    }
    return s;
  }
}
