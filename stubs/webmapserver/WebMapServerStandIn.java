/*
 * Stand-in web map server (there is no WMS, WFS or ArcIMS server here and none can be had): a plain
 * HTTP server on a port of this machine that serves each shapefile of a folder it is given as one
 * layer, for the requests the program's web map client sends and reads:
 *   /wms     WMS 1.1.x GetCapabilities, GetMap (PNG drawn from the features in the box),
 *            GetFeatureInfo (answered as a FeatureInfoResponse document)
 *   /wfs     WFS 1.0.0 GetCapabilities, DescribeFeatureType, GetFeature with BBOX (GML 2), and
 *            Transaction (insert, update, delete written back to the shapefile)
 *   /arcims  ArcXML GETCLIENTSERVICES, GET_SERVICE_INFO, GET_IMAGE (the image under /output/),
 *            GET_FEATURES; the folder is one image service named after the folder
 * Start: java webmapserver.WebMapServerStandIn FOLDER [PORT [SRS]] (port 8089, SRS EPSG:31467).
 */
package webmapserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

public class WebMapServerStandIn {

  private static final String NAMESPACE = "http://localhost/webmapserver";
  private static final String GEOMETRY = "the_geom";
  private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

  private final Map<String, ShapefileLayer> layers = new LinkedHashMap<String, ShapefileLayer>();
  private final String serviceName;
  private final String srs;
  private final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>() {
    @Override
    protected boolean removeEldestEntry(Map.Entry<String, byte[]> eldest) {
      return size() > 50;
    }
  };
  private int imageCount;
  private HttpServer server;

  public WebMapServerStandIn(File folder, String srs) throws IOException {
    this.serviceName = folder.getAbsoluteFile().getName();
    this.srs = srs;
    File[] files = folder.listFiles();
    Arrays.sort(files);
    for (File file : files) {
      if (file.getName().toLowerCase(Locale.ROOT).endsWith(".shp")) {
        ShapefileLayer layer = new ShapefileLayer(file);
        layers.put(layer.name, layer);
      }
    }
  }

  public static void main(String[] args) throws IOException {
    if (args.length < 1) {
      System.err.println("usage: WebMapServerStandIn FOLDER [PORT [SRS]]");
      System.exit(1);
    }
    WebMapServerStandIn standIn = new WebMapServerStandIn(new File(args[0]), args.length > 2 ? args[2] : "EPSG:31467");
    int port = standIn.start("localhost", args.length > 1 ? Integer.parseInt(args[1]) : 8089);
    System.out.println("Web map server stand-in on http://localhost:" + port + "/wms, /wfs and /arcims, layers "
        + standIn.layers.keySet());
  }

  /** Starts serving on the host's port (0: a free one) and returns the port. */
  public int start(String host, int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(host, port), 0);
    for (final String path : new String[] { "/wms", "/wfs", "/arcims", "/output/" }) {
      // No executor is set on the server, so the JDK's default runs every exchange on the single
      // thread that start() creates, and requests are answered one at a time.
      server.createContext(path, exchange -> handle(path, exchange));
    }
    server.start();
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(String path, HttpExchange exchange) throws IOException {
    Map<String, String> parameters = new HashMap<String, String>();
    String query = exchange.getRequestURI().getRawQuery();
    for (String pair : query == null ? new String[0] : query.split("&")) {
      int equals = pair.indexOf('=');
      if (equals > 0) {
        parameters.put(decode(pair.substring(0, equals)).toUpperCase(Locale.ROOT), decode(pair.substring(equals + 1)));
      }
    }
    byte[] body = exchange.getRequestBody().readAllBytes();
    String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
    Object answer;
    try {
      if (path.equals("/output/")) {
        String name = exchange.getRequestURI().getPath().substring(path.length());
        synchronized (images) {
          answer = images.get(name);
        }
        if (answer == null) {
          // The body length -1 sends a 404 with no body. Images are kept only in memory, up to the
          // 50 most recent (see removeEldestEntry), so an older OUTPUT url from GET_IMAGE gets
          // this 404.
          exchange.sendResponseHeaders(404, -1);
          return;
        }
      }
      else if (path.equals("/wms")) {
        answer = wms(parameters, base + path);
      }
      else if (path.equals("/wfs")) {
        answer = body.length > 0 ? wfsTransaction(parse(body)) : wfs(parameters, base + path);
      }
      else {
        answer = arcIms(parameters.get("SERVICENAME"), parse(body), base);
      }
    }
    catch (Exception e) {
      String message = escape(String.valueOf(e.getMessage()));
      answer = path.equals("/arcims") ? XML + "<ARCXML version=\"1.1\"><RESPONSE><ERROR>" + message + "</ERROR></RESPONSE></ARCXML>"
          : XML + "<ServiceExceptionReport version=\"1.1.1\"><ServiceException>" + message + "</ServiceException></ServiceExceptionReport>";
    }
    byte[] bytes = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png" : "text/xml; charset=UTF-8");
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static String decode(String text) {
    return URLDecoder.decode(text, StandardCharsets.UTF_8);
  }

  /** Parses a posted document; a body sent in ISO-8859-1 under another declared encoding is read as text. */
  private static Element parse(byte[] body) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    try {
      return factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
    }
    catch (org.xml.sax.SAXException e) {
      return factory.newDocumentBuilder().parse(new InputSource(new StringReader(new String(body, StandardCharsets.ISO_8859_1))))
          .getDocumentElement();
    }
  }

  private ShapefileLayer layer(String name) {
    ShapefileLayer layer = layers.get(name.substring(name.indexOf(':') + 1));
    if (layer == null) {
      throw new IllegalArgumentException("Layer not defined: " + name);
    }
    return layer;
  }

  private static String required(Map<String, String> parameters, String name) {
    String value = parameters.get(name);
    if (value == null) {
      throw new IllegalArgumentException("Parameter missing: " + name);
    }
    return value;
  }

  private static Envelope box(String bbox) {
    String[] values = bbox.split(",");
    // BBOX is minx,miny,maxx,maxy as in WMS 1.1.1. The JTS Envelope constructor takes x1, x2, y1,
    // y2, hence the order 0, 2, 1, 3.
    return new Envelope(Double.parseDouble(values[0]), Double.parseDouble(values[2]), Double.parseDouble(values[1]),
        Double.parseDouble(values[3]));
  }

  private static Envelope box(Element element) {
    return new Envelope(Double.parseDouble(element.getAttribute("minx")), Double.parseDouble(element.getAttribute("maxx")),
        Double.parseDouble(element.getAttribute("miny")), Double.parseDouble(element.getAttribute("maxy")));
  }

  private static String boxAttributes(Envelope box) {
    return " minx=\"" + box.getMinX() + "\" miny=\"" + box.getMinY() + "\" maxx=\"" + box.getMaxX() + "\" maxy=\"" + box.getMaxY() + "\"";
  }

  private static Color color(String layerName) {
    return Color.getHSBColor((layerName.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
  }

  /** The named layers drawn into a PNG of the size, the box filling the image. */
  private byte[] draw(List<ShapefileLayer> drawn, Envelope box, int width, int height, Color background) throws IOException {
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics = image.createGraphics();
    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    if (background != null) {
      graphics.setColor(background);
      graphics.fillRect(0, 0, width, height);
    }
    double scaleX = width / box.getWidth();
    double scaleY = height / box.getHeight();
    // The y axis is flipped because image rows grow downward. For example, with a box of 0 to 100
    // by 0 to 50 and a 200 by 100 image, the scale is 2. World point (0,50) maps to pixel (0,0),
    // and (100,0) maps to (200,100). Width and height are scaled separately, so the aspect ratio
    // is not kept.
    AffineTransform worldToImage = new AffineTransform(scaleX, 0, 0, -scaleY, -box.getMinX() * scaleX, box.getMaxY() * scaleY);
    for (ShapefileLayer layer : drawn) {
      layer.draw(graphics, worldToImage, box, color(layer.name));
    }
    graphics.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return out.toByteArray();
  }

  // ---------------------------------------------------------------------------------------- WMS

  private Object wms(Map<String, String> parameters, String url) throws IOException {
    String request = required(parameters, "REQUEST");
    if (request.equalsIgnoreCase("GetCapabilities") || request.equalsIgnoreCase("Capabilities")) {
      return wmsCapabilities(parameters.get("VERSION"), url);
    }
    Envelope box = box(required(parameters, "BBOX"));
    int width = Integer.parseInt(required(parameters, "WIDTH"));
    int height = Integer.parseInt(required(parameters, "HEIGHT"));
    if (request.equalsIgnoreCase("GetMap") || request.equalsIgnoreCase("Map")) {
      List<ShapefileLayer> drawn = new ArrayList<ShapefileLayer>();
      for (String name : required(parameters, "LAYERS").split(",")) {
        drawn.add(layer(name));
      }
      String background = parameters.get("BGCOLOR");
      boolean transparent = "TRUE".equalsIgnoreCase(parameters.get("TRANSPARENT"));
      // WMS gives BGCOLOR as 0xRRGGBB hexadecimal, which Integer.decode accepts with its 0x
      // prefix. TRANSPARENT=TRUE takes precedence, leaving the ARGB image unfilled.
      return draw(drawn, box, width, height,
          transparent ? null : background == null ? Color.WHITE : new Color(Integer.decode(background)));
    }
    if (!request.equalsIgnoreCase("GetFeatureInfo")) {
      throw new IllegalArgumentException("Request not supported: " + request);
    }
    // a box of 5 by 5 pixels around the clicked pixel
    double x = box.getMinX() + (Integer.parseInt(required(parameters, "X")) + 0.5) * box.getWidth() / width;
    double y = box.getMaxY() - (Integer.parseInt(required(parameters, "Y")) + 0.5) * box.getHeight() / height;
    Envelope around = new Envelope(x, x, y, y);
    around.expandBy(2.5 * box.getWidth() / width, 2.5 * box.getHeight() / height);
    // FEATURE_COUNT defaults to 1 as in WMS. It is counted down over all query layers together, so
    // later layers may contribute nothing. INFO_FORMAT is not read, and the answer is always this
    // XML document.
    int count = parameters.containsKey("FEATURE_COUNT") ? Integer.parseInt(parameters.get("FEATURE_COUNT")) : 1;
    StringBuilder answer = new StringBuilder(XML + "<FeatureInfoResponse>");
    for (String name : required(parameters, "QUERY_LAYERS").split(",")) {
      ShapefileLayer layer = layer(name);
      for (ShapefileLayer.Feature feature : layer.query(around)) {
        if (count-- > 0) {
          answer.append("<FIELDS");
          for (int i = 0; i < layer.fieldNames.length; i++) {
            Object value = feature.values[i];
            answer.append(' ').append(layer.fieldNames[i]).append("=\"").append(escape(value == null ? "" : value.toString())).append('"');
          }
          answer.append("/>");
        }
      }
    }
    return answer.append("</FeatureInfoResponse>").toString();
  }

  private String wmsCapabilities(String version, String url) {
    // Only the 1.1.x versions are echoed back. A missing or other version, 1.3.0 included, gets a
    // 1.1.1 document, and later requests are parsed the 1.1.1 way whatever VERSION they send.
    String answered = Arrays.asList("1.1.0", "1.1.1", "1.1.2").contains(version) ? version : "1.1.1";
    StringBuilder answer = new StringBuilder(XML + "<WMT_MS_Capabilities version=\"" + answered + "\">"
        + "<Service><Name>OGC:WMS</Name><Title>" + escape(serviceName) + "</Title>"
        + "<OnlineResource xmlns:xlink=\"http://www.w3.org/1999/xlink\" xlink:href=\"" + url + "\"/></Service><Capability><Request>");
    String[][] requests = { { "GetCapabilities", "application/vnd.ogc.wms_xml" }, { "GetMap", "image/png" },
        { "GetFeatureInfo", "application/vnd.esri.xml" } };
    for (String[] request : requests) {
      answer.append("<" + request[0] + "><Format>" + request[1] + "</Format><DCPType><HTTP><Get><OnlineResource"
          + " xmlns:xlink=\"http://www.w3.org/1999/xlink\" xlink:type=\"simple\" xlink:href=\"" + url + "?\"/></Get></HTTP>"
          + "</DCPType></" + request[0] + ">");
    }
    answer.append("</Request><Exception><Format>application/vnd.ogc.se_xml</Format></Exception><Layer><Title>")
        .append(escape(serviceName)).append("</Title><SRS>").append(srs).append("</SRS>");
    for (ShapefileLayer layer : layers.values()) {
      answer.append("<Layer queryable=\"1\"><Name>").append(escape(layer.name)).append("</Name><Title>").append(escape(layer.name))
          .append("</Title><SRS>").append(srs).append("</SRS><BoundingBox SRS=\"").append(srs).append('"')
          .append(boxAttributes(layer.envelope())).append("/></Layer>");
    }
    return answer.append("</Layer></Capability></WMT_MS_Capabilities>").toString();
  }

  // ---------------------------------------------------------------------------------------- WFS

  private String wfs(Map<String, String> parameters, String url) {
    String request = required(parameters, "REQUEST");
    if (request.equalsIgnoreCase("GetCapabilities")) {
      return wfsCapabilities(url);
    }
    List<ShapefileLayer> asked = new ArrayList<ShapefileLayer>();
    for (String name : required(parameters, "TYPENAME").split(",")) {
      asked.add(layer(name));
    }
    StringBuilder answer = new StringBuilder(XML);
    if (request.equalsIgnoreCase("DescribeFeatureType")) {
      answer.append("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:gml=\"http://www.opengis.net/gml\""
          + " xmlns:sf=\"" + NAMESPACE + "\" targetNamespace=\"" + NAMESPACE + "\" elementFormDefault=\"qualified\">"
          + "<xsd:import namespace=\"http://www.opengis.net/gml\" schemaLocation=\"http://schemas.opengis.net/gml/2.1.2/feature.xsd\"/>");
      for (ShapefileLayer layer : asked) {
        String geometryType = layer.kind().equals("polygon") ? "MultiPolygon" : layer.kind().equals("line") ? "MultiLineString" : "Geometry";
        answer.append("<xsd:complexType name=\"" + layer.name + "_Type\"><xsd:complexContent><xsd:extension base=\"gml:AbstractFeatureType\">"
            + "<xsd:sequence><xsd:element name=\"" + GEOMETRY + "\" type=\"gml:"
            + (layer.kind().equals("point") ? "Point" : geometryType) + "PropertyType\" minOccurs=\"0\"/>");
        for (int i = 0; i < layer.fieldNames.length; i++) {
          answer.append("<xsd:element name=\"" + layer.fieldNames[i] + "\" type=\"xsd:" + layer.schemaType(i) + "\" minOccurs=\"0\"/>");
        }
        answer.append("</xsd:sequence></xsd:extension></xsd:complexContent></xsd:complexType><xsd:element name=\"" + layer.name
            + "\" type=\"sf:" + layer.name + "_Type\" substitutionGroup=\"gml:_Feature\"/>");
      }
      return answer.append("</xsd:schema>").toString();
    }
    if (!request.equalsIgnoreCase("GetFeature")) {
      throw new IllegalArgumentException("Request not supported: " + request);
    }
    answer.append("<wfs:FeatureCollection xmlns:wfs=\"http://www.opengis.net/wfs\" xmlns:gml=\"http://www.opengis.net/gml\""
        + " xmlns:sf=\"" + NAMESPACE + "\">");
    int count = parameters.containsKey("MAXFEATURES") ? Integer.parseInt(parameters.get("MAXFEATURES")) : Integer.MAX_VALUE;
    for (ShapefileLayer layer : asked) {
      // Without BBOX the layer's whole envelope is the box. Because query skips features with no
      // geometry, such features are never returned, whereas a WFS GetFeature without a filter
      // returns every feature of the type.
      Envelope box = parameters.containsKey("BBOX") ? box(parameters.get("BBOX")) : layer.envelope();
      for (ShapefileLayer.Feature feature : layer.query(box)) {
        if (count-- <= 0) {
          break;
        }
        answer.append("<gml:featureMember><sf:" + layer.name + " fid=\"" + layer.name + "." + feature.number + "\"><sf:" + GEOMETRY + ">");
        writeGml(answer, feature.geometry);
        answer.append("</sf:" + GEOMETRY + ">");
        for (int i = 0; i < layer.fieldNames.length; i++) {
          Object value = feature.values[i];
          answer.append("<sf:" + layer.fieldNames[i] + ">" + escape(value == null ? "" : value.toString()) + "</sf:" + layer.fieldNames[i] + ">");
        }
        answer.append("</sf:" + layer.name + "></gml:featureMember>");
      }
    }
    return answer.append("</wfs:FeatureCollection>").toString();
  }

  private String wfsCapabilities(String url) {
    StringBuilder answer = new StringBuilder(XML + "<WFS_Capabilities version=\"1.0.0\" xmlns=\"http://www.opengis.net/wfs\""
        + " xmlns:ogc=\"http://www.opengis.net/ogc\" xmlns:sf=\"" + NAMESPACE + "\"><Service><Name>WFS</Name><Title>"
        + escape(serviceName) + "</Title><OnlineResource>" + url + "</OnlineResource></Service><Capability><Request>"
        + "<GetCapabilities><DCPType><HTTP><Get onlineResource=\"" + url + "?\"/></HTTP></DCPType></GetCapabilities>"
        + "<DescribeFeatureType><SchemaDescriptionLanguage><XMLSCHEMA/></SchemaDescriptionLanguage>"
        + "<DCPType><HTTP><Get onlineResource=\"" + url + "?\"/></HTTP></DCPType></DescribeFeatureType>"
        + "<Transaction><DCPType><HTTP><Post onlineResource=\"" + url + "\"/></HTTP></DCPType></Transaction>"
        + "<GetFeature><ResultFormat><GML2/></ResultFormat><DCPType><HTTP><Get onlineResource=\"" + url + "?\"/></HTTP></DCPType>"
        + "</GetFeature></Request></Capability><FeatureTypeList><Operations><Query/><Insert/><Update/><Delete/></Operations>");
    for (ShapefileLayer layer : layers.values()) {
      // WFS 1.0.0 gives LatLongBoundingBox in latitude and longitude degrees. Here it holds the
      // layer's envelope in the layer's own SRS.
      answer.append("<FeatureType><Name>sf:" + escape(layer.name) + "</Name><Title>" + escape(layer.name) + "</Title><SRS>" + srs
          + "</SRS><LatLongBoundingBox" + boxAttributes(layer.envelope()) + "/></FeatureType>");
    }
    return answer.append("</FeatureTypeList></WFS_Capabilities>").toString();
  }

  private static void writeGml(StringBuilder out, Geometry geometry) {
    if (geometry instanceof Point) {
      out.append("<gml:Point><gml:coordinates>");
      writeCoordinates(out, geometry.getCoordinates());
      out.append("</gml:coordinates></gml:Point>");
      return;
    }
    String kind = geometry.getGeometryN(0) instanceof Polygon ? "Polygon" : geometry.getGeometryN(0) instanceof Point ? "Point" : "LineString";
    String member = kind.substring(0, 1).toLowerCase(Locale.ROOT) + kind.substring(1) + "Member";
    out.append("<gml:Multi" + kind + ">");
    for (int i = 0; i < geometry.getNumGeometries(); i++) {
      Geometry part = geometry.getGeometryN(i);
      out.append("<gml:" + member + "><gml:" + kind + ">");
      if (part instanceof Polygon) {
        Polygon polygon = (Polygon) part;
        out.append("<gml:outerBoundaryIs><gml:LinearRing><gml:coordinates>");
        writeCoordinates(out, polygon.getExteriorRing().getCoordinates());
        out.append("</gml:coordinates></gml:LinearRing></gml:outerBoundaryIs>");
        for (int hole = 0; hole < polygon.getNumInteriorRing(); hole++) {
          out.append("<gml:innerBoundaryIs><gml:LinearRing><gml:coordinates>");
          writeCoordinates(out, polygon.getInteriorRingN(hole).getCoordinates());
          out.append("</gml:coordinates></gml:LinearRing></gml:innerBoundaryIs>");
        }
      }
      else {
        out.append("<gml:coordinates>");
        writeCoordinates(out, part.getCoordinates());
        out.append("</gml:coordinates>");
      }
      out.append("</gml:" + kind + "></gml:" + member + ">");
    }
    out.append("</gml:Multi" + kind + ">");
  }

  private static void writeCoordinates(StringBuilder out, Coordinate[] coordinates) {
    for (int i = 0; i < coordinates.length; i++) {
      out.append(i == 0 ? "" : " ").append(coordinates[i].x).append(',').append(coordinates[i].y);
    }
  }

  /** Reads a GML 2 geometry element. */
  private static Geometry readGml(Element element) {
    String name = element.getLocalName();
    List<Element> children = children(element, null);
    switch (name) {
      case "Point":
        return ShapefileLayer.FACTORY.createPoint(coordinates(element)[0]);
      case "LineString":
        return ShapefileLayer.FACTORY.createLineString(coordinates(element));
      case "LinearRing":
        return ShapefileLayer.FACTORY.createLinearRing(coordinates(element));
      case "Box":
        Coordinate[] corners = coordinates(element);
        return ShapefileLayer.FACTORY.toGeometry(new Envelope(corners[0], corners[1]));
      case "Polygon":
        LinearRing shell = null;
        List<LinearRing> holes = new ArrayList<LinearRing>();
        for (Element boundary : children) {
          LinearRing ring = (LinearRing) readGml(children(boundary, null).get(0));
          if (boundary.getLocalName().equals("outerBoundaryIs")) {
            shell = ring;
          }
          else {
            holes.add(ring);
          }
        }
        return ShapefileLayer.FACTORY.createPolygon(shell, holes.toArray(new LinearRing[0]));
      default:
        List<Geometry> parts = new ArrayList<Geometry>();
        for (Element member : children) {
          parts.add(readGml(children(member, null).get(0)));
        }
        return ShapefileLayer.FACTORY.buildGeometry(parts);
    }
  }

  private static Coordinate[] coordinates(Element element) {
    String[] tuples = children(element, "coordinates").get(0).getTextContent().trim().split("\\s+");
    Coordinate[] coordinates = new Coordinate[tuples.length];
    for (int i = 0; i < tuples.length; i++) {
      String[] values = tuples[i].split(",");
      coordinates[i] = new Coordinate(Double.parseDouble(values[0]), Double.parseDouble(values[1]));
    }
    return coordinates;
  }

  /** The child elements of the element, those of the local name only when one is given. */
  private static List<Element> children(Element element, String localName) {
    List<Element> children = new ArrayList<Element>();
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element && (localName == null || localName.equals(child.getLocalName()))) {
        children.add((Element) child);
      }
    }
    return children;
  }

  /** Carries out the inserts, updates and deletes of a transaction and writes the changed layers back. */
  private String wfsTransaction(Element root) throws IOException {
    // Unlike the all-or-nothing transaction of WFS, actions are applied one by one in memory. On a
    // RuntimeException, the layers touched so far are reloaded from their files and FAILED is
    // answered. The synchronized block keeps two transactions from interleaving.
    if (!root.getLocalName().equals("Transaction")) {
      throw new IllegalArgumentException("Request not supported: " + root.getLocalName());
    }
    StringBuilder inserted = new StringBuilder();
    List<ShapefileLayer> changed = new ArrayList<ShapefileLayer>();
    String failure = null;
    synchronized (this) {
      try {
        for (Element action : children(root, null)) {
          if (action.getLocalName().equals("Insert")) {
            for (Element featureElement : children(action, null)) {
              ShapefileLayer layer = layer(featureElement.getLocalName());
              ShapefileLayer.Feature feature = layer.insert(null, new Object[layer.fieldNames.length]);
              for (Element property : children(featureElement, null)) {
                setProperty(layer, feature, property.getLocalName(), property);
              }
              changed.add(layer);
              // Feature ids are the layer name, a dot and the 1-based record number, so a new
              // feature gets the next number after all records, deleted ones included.
              inserted.append("<ogc:FeatureId fid=\"" + layer.name + "." + feature.number + "\"/>");
            }
            continue;
          }
          ShapefileLayer layer = layer(action.getAttribute("typeName"));
          changed.add(layer);
          // Features are selected only by FeatureId inside Filter. Any other filter, such as a
          // BBOX or a property comparison, matches nothing here, and the action then changes no
          // feature but still rewrites the layer.
          for (Element filter : children(action, "Filter")) {
            for (Element featureId : children(filter, "FeatureId")) {
              String fid = featureId.getAttribute("fid");
              ShapefileLayer.Feature feature = layer.feature(Integer.parseInt(fid.substring(fid.lastIndexOf('.') + 1)));
              if (feature == null || !fid.startsWith(layer.name + ".")) {
                throw new IllegalArgumentException("No feature " + fid);
              }
              if (action.getLocalName().equals("Delete")) {
                feature.deleted = true;
              }
              for (Element property : children(action, "Property")) {
                setProperty(layer, feature, children(property, "Name").get(0).getTextContent().trim(), children(property, "Value").get(0));
              }
            }
          }
        }
        for (ShapefileLayer layer : changed) {
          layer.write();
        }
      }
      catch (RuntimeException e) {
        failure = String.valueOf(e.getMessage());
        for (ShapefileLayer layer : changed) {
          layers.put(layer.name, new ShapefileLayer(new File(layer.getFile())));
        }
      }
    }
    return XML + "<wfs:WFS_TransactionResponse version=\"1.0.0\" xmlns:wfs=\"http://www.opengis.net/wfs\""
        + " xmlns:ogc=\"http://www.opengis.net/ogc\">" + (failure == null && inserted.length() > 0 ? "<wfs:InsertResult>" + inserted
        + "</wfs:InsertResult>" : "") + "<wfs:TransactionResult><wfs:Status>" + (failure == null ? "<wfs:SUCCESS/>"
        : "<wfs:FAILED/>") + "</wfs:Status>" + (failure == null ? "" : "<wfs:Message>" + escape(failure) + "</wfs:Message>")
        + "</wfs:TransactionResult></wfs:WFS_TransactionResponse>";
  }

  /** Sets the geometry (from the GML inside the element) or the field value (its text). */
  private static void setProperty(ShapefileLayer layer, ShapefileLayer.Feature feature, String name, Element value) {
    name = name.substring(name.indexOf(':') + 1);
    if (name.equals(GEOMETRY)) {
      feature.geometry = readGml(children(value, null).get(0));
      return;
    }
    int index = layer.fieldIndex(name);
    if (index < 0) {
      throw new IllegalArgumentException("No field " + name + " in " + layer.name);
    }
    feature.values[index] = layer.parseValue(index, value.getTextContent());
  }

  // ------------------------------------------------------------------------------------- ArcIMS

  private String arcIms(String service, Element root, String base) throws IOException {
    // A bare request element is accepted as well as one wrapped in ARCXML/REQUEST. The service
    // name comes from the ServiceName query parameter, and GETCLIENTSERVICES is answered before
    // that name is checked.
    Element request = root.getLocalName().equals("ARCXML") ? children(children(root, "REQUEST").get(0), null).get(0) : root;
    StringBuilder answer = new StringBuilder(XML + "<ARCXML version=\"1.1\"><RESPONSE>");
    if (request.getLocalName().equals("GETCLIENTSERVICES")) {
      answer.append("<SERVICES><SERVICE name=\"" + escape(serviceName) + "\" servicegroup=\"ImageServer1\" access=\"PUBLIC\""
          + " type=\"ImageServer\" version=\"\" status=\"ENABLED\"><IMAGE type=\"PNG\"/></SERVICE></SERVICES>");
      return answer.append("</RESPONSE></ARCXML>").toString();
    }
    if (!serviceName.equals(service)) {
      throw new IllegalArgumentException("Service not found: " + service);
    }
    if (request.getLocalName().equals("GET_SERVICE_INFO")) {
      Envelope all = new Envelope();
      for (ShapefileLayer layer : layers.values()) {
        all.expandToInclude(layer.envelope());
      }
      answer.append("<SERVICEINFO><ENVIRONMENT><SCREEN dpi=\"96\"/><IMAGELIMIT pixelcount=\"4000000\"/></ENVIRONMENT><PROPERTIES>"
          + "<ENVELOPE" + boxAttributes(all) + "/><MAPUNITS units=\"meters\"/></PROPERTIES>");
      for (ShapefileLayer layer : layers.values()) {
        answer.append("<LAYERINFO type=\"featureclass\" name=\"" + escape(layer.name) + "\" id=\"" + escape(layer.name)
            + "\" visible=\"true\"><FCLASS type=\"" + layer.kind() + "\"><ENVELOPE" + boxAttributes(layer.envelope())
            + "/></FCLASS></LAYERINFO>");
      }
      return answer.append("</SERVICEINFO></RESPONSE></ARCXML>").toString();
    }
    if (request.getLocalName().equals("GET_IMAGE")) {
      Element properties = children(request, "PROPERTIES").get(0);
      Envelope box = box(children(properties, "ENVELOPE").get(0));
      Element size = children(properties, "IMAGESIZE").get(0);
      List<ShapefileLayer> drawn = new ArrayList<ShapefileLayer>(layers.values());
      for (Element list : children(properties, "LAYERLIST")) {
        drawn.clear();
        for (Element definition : children(list, "LAYERDEF")) {
          // Any LAYERLIST replaces the default set of all layers, and a later LAYERLIST replaces
          // an earlier one. Each LAYERDEF is drawn unless visible is "false", and its id must be a
          // layer name.
          if (!"false".equals(definition.getAttribute("visible"))) {
            drawn.add(layer(definition.getAttribute("id")));
          }
        }
      }
      Color background = null;
      for (Element backgroundElement : children(properties, "BACKGROUND")) {
        // A BACKGROUND with transcolor leaves the image transparent, and its color attribute is
        // then ignored. Without any BACKGROUND element the image is transparent too.
        if (!backgroundElement.hasAttribute("transcolor")) {
          String[] rgb = backgroundElement.getAttribute("color").split(",");
          background = new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
        }
      }
      byte[] png = draw(drawn, box, Integer.parseInt(size.getAttribute("width")), Integer.parseInt(size.getAttribute("height")), background);
      String name;
      synchronized (images) {
        name = "image" + (++imageCount) + ".png";
        images.put(name, png);
      }
      answer.append("<IMAGE><ENVELOPE" + boxAttributes(box) + "/><OUTPUT url=\"" + base + "/output/" + name + "\"/></IMAGE>");
      return answer.append("</RESPONSE></ARCXML>").toString();
    }
    if (!request.getLocalName().equals("GET_FEATURES")) {
      throw new IllegalArgumentException("Request not supported: " + request.getLocalName());
    }
    ShapefileLayer layer = layer(children(request, "LAYER").get(0).getAttribute("id"));
    Element filter = children(children(request, "SPATIALQUERY").get(0), "SPATIALFILTER").get(0);
    // Only the ENVELOPE of the spatial filter selects features, with no WHERE clause, and no
    // geometry is returned. The featurelimit caps the list, and hasmore reports whether it cut any
    // features off.
    List<ShapefileLayer.Feature> found = layer.query(box(children(filter, "ENVELOPE").get(0)));
    int limit = request.hasAttribute("featurelimit") ? Integer.parseInt(request.getAttribute("featurelimit")) : found.size();
    answer.append("<FEATURES>");
    for (ShapefileLayer.Feature feature : found.subList(0, Math.min(limit, found.size()))) {
      answer.append("<FEATURE><FIELDS>");
      for (int i = 0; i < layer.fieldNames.length; i++) {
        Object value = feature.values[i];
        answer.append("<FIELD name=\"" + escape(layer.fieldNames[i]) + "\" value=\"" + escape(value == null ? "" : value.toString()) + "\"/>");
      }
      answer.append("</FIELDS></FEATURE>");
    }
    answer.append("<FEATURECOUNT count=\"" + Math.min(limit, found.size()) + "\" hasmore=\"" + (limit < found.size()) + "\"/></FEATURES>");
    return answer.append("</RESPONSE></ARCXML>").toString();
  }

  private static String escape(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
