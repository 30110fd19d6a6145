/*
 * Converts geometries to and from dom4j XML: points, two-point sketch lines, line strings, ovals,
 * polygons with holes and world boxes. Each coordinate is stored as an element with "x" and "y"
 * double attributes. Serialize methods add a tagged child under the given element, and the
 * matching restore method looks up that child by the same tag constant. Restored coordinates are
 * wrapped in BasicCoordinateSequence through separate x and y arrays, and world boxes are
 * delegated to WorldBoxPersister.
 */
package gis.services.persistence.layer.xml.save.core;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.LineSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.OvalSketchGeometry;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.services.persistence.map.WorldBoxPersister;

import org.dom4j.Element;

public class GeometryPersister {
  private static final String ATTRIB_HEIGHT = "height";

  private static final String ATTRIB_WIDTH = "width";

  private static final String ATTRIB_X = "x";

  private static final String ATTRIB_Y = "y";

  private static final String TAG_COORDINATE = "coordinate";
  private static final String TAG_EXTERNAL_RING = "externalRing";
  private static final String TAG_INTERNAL_RING = "internalRing";

  private static final String TAG_LINE = "line";

  private static final String TAG_LINE_STRING = "lineString";
  private static final String TAG_OVAL = "oval";
  private static final String TAG_POINT = "point";
  private static final String TAG_POLYGON = "polygon";
  private static final String TAG_WORLD_BOX = "worldBox";

  /**
   * Reads and writes the "worldBox" element; only the two world box methods use it.
   */
  private final WorldBoxPersister worldBoxPersister = new WorldBoxPersister();

  /**
   * Creates a child named tagName with the coordinate's x and y as attributes and returns it, so
   * callers such as serializeOval can add more attributes; any z value of the coordinate is not
   * written.
   */
  private Element addCoordinate(Element element, Coordinate coordinate, String tagName) {
    Element pointElement = element.addElement(tagName);
    ElementUtilities.addAttribute(pointElement, ATTRIB_X, coordinate.x);
    ElementUtilities.addAttribute(pointElement, ATTRIB_Y, coordinate.y);
    return pointElement;
  }

  private void addCoordinates(Element element, Coordinate[] coordinates) {
    for (int index = 0; index < coordinates.length; index++) {
      addCoordinate(element, coordinates[index], TAG_COORDINATE);
    }
  }

  /**
   * Splits the coordinates into separate x and y arrays for BasicCoordinateSequence, so restored
   * geometries carry only x and y.
   */
  private CoordinateSequence createCoordinateSequence(Coordinate[] coordinates) {
    return new BasicCoordinateSequence(JtsGeometryUtilities.getXs(coordinates),
        JtsGeometryUtilities.getYs(coordinates));
  }

  private Coordinate loadCoordinate(Element pointElement) throws XmlParseException {
    double x = ElementUtilities.getRequiredDoubleAttributeValue(pointElement, ATTRIB_X);
    double y = ElementUtilities.getRequiredDoubleAttributeValue(pointElement, ATTRIB_Y);
    return new Coordinate(x, y);
  }

  /**
   * Reads each "coordinate" child, in the order getElements returns them, into an array of the
   * same length.
   */
  private Coordinate[] loadCoordinates(Element parent) throws XmlParseException {
    Element[] coordinateElements = ElementUtilities.getElements(parent, TAG_COORDINATE);
    Coordinate[] coordinates = new Coordinate[coordinateElements.length];
    for (int index = 0; index < coordinateElements.length; index++) {
      coordinates[index] = loadCoordinate(coordinateElements[index]);
    }
    return coordinates;
  }

  /**
   * Builds a ring from the coordinate children of the given element; it serves both external and
   * internal rings.
   */
  private LinearRing loadLinearRing(Element externalRingElement) throws XmlParseException {
    Coordinate[] externalCoordinates = loadCoordinates(externalRingElement);
    return new BasicLinearRing(createCoordinateSequence(externalCoordinates));
  }

  public LineSketchGeometry restoreLineGeometry(Element element) throws XmlParseException {
    Element lineElement = element.element(TAG_LINE);
    Element[] coordinateElements = ElementUtilities.getElements(lineElement, TAG_COORDINATE);
    // Exactly two coordinates are accepted, matching the start and end that serializeLine writes;
    // for example, three children raise "Line must contain two coordinates, but has 3".
    if (coordinateElements.length != 2) {
      throw new XmlParseException("Line must contain two coordinates, but has "
          + coordinateElements.length);
    }
    // The first child is the start point and the second is the end, in the order serializeLine
    // wrote them.
    Coordinate startCoordinate = loadCoordinate(coordinateElements[0]);
    Coordinate endCoordinate = loadCoordinate(coordinateElements[1]);
    return new LineSketchGeometry(new BasicPoint(startCoordinate), new BasicPoint(endCoordinate));
  }

  public LineString restoreLineStringGeometry(Element element) throws XmlParseException {
    Element lineStringElement = element.element(TAG_LINE_STRING);
    Coordinate[] coordinates = loadCoordinates(lineStringElement);

    // A line string needs at least two points; a single stored coordinate fails here with a parse
    // exception instead of reaching BasicLineString.
    if (coordinates.length < 2) {
      throw new XmlParseException("Linestring must have at least 2 coordinates, but has "
          + coordinates.length);
    }

    return new BasicLineString(createCoordinateSequence(coordinates));
  }

  public OvalSketchGeometry restoreOvalGeometry(Element element) throws XmlParseException {
    Element ovalElement = element.element(TAG_OVAL);
    // The centre comes from the oval element's own x and y attributes, because serializeOval
    // writes the centre directly as the "oval" element instead of nesting a coordinate child.
    Point center = new BasicPoint(loadCoordinate(ovalElement));
    double width = ElementUtilities.getRequiredDoubleAttributeValue(ovalElement, ATTRIB_WIDTH);
    double height = ElementUtilities.getRequiredDoubleAttributeValue(ovalElement, ATTRIB_HEIGHT);
    return new OvalSketchGeometry(center, width, height);
  }

  public Point restorePointGeometry(Element element) throws XmlParseException {
    // A point is stored as a "point" element that carries x and y itself, with no coordinate
    // child.
    return new BasicPoint(loadCoordinate(element.element(TAG_POINT)));
  }

  public Polygon restorePolygonGeometry(Element element) throws XmlParseException {
    Element polygonElement = element.element(TAG_POLYGON);
    // The external ring is fetched with getRequiredElement, while internal rings are gathered with
    // getElements, so a polygon without holes gets an empty ring array.
    Element externalRingElement = ElementUtilities.getRequiredElement(polygonElement,
        TAG_EXTERNAL_RING);
    LinearRing externalRing = loadLinearRing(externalRingElement);
    Element[] interalRingElements = ElementUtilities.getElements(polygonElement, TAG_INTERNAL_RING);
    LinearRing[] internalRings = new LinearRing[interalRingElements.length];
    for (int index = 0; index < internalRings.length; index++) {
      internalRings[index] = loadLinearRing(interalRingElements[index]);
    }
    return new BasicPolygon(externalRing, internalRings);
  }

  public IWorldBox restoreWorldBoxGeometry(Element element) throws XmlParseException {
    // Unlike the other restore methods, this one fetches its child with getRequiredElement and
    // leaves all parsing to WorldBoxPersister.
    Element worldBoxElement = ElementUtilities.getRequiredElement(element, TAG_WORLD_BOX);
    return worldBoxPersister.load(worldBoxElement);
  }

  public void serializeLine(Element element, LineSketchGeometry lineGeometry) {
    Element lineElement = element.addElement(TAG_LINE);
    addCoordinate(lineElement, lineGeometry.getStartPoint().getCoordinate(), TAG_COORDINATE);
    addCoordinate(lineElement, lineGeometry.getEndPoint().getCoordinate(), TAG_COORDINATE);
  }

  public void serializeLineString(Element element, LineString lineString) {
    Element lineStringElement = element.addElement(TAG_LINE_STRING);
    addCoordinates(lineStringElement, lineString.getCoordinates());
  }

  public void serializeOval(Element element, OvalSketchGeometry ovalGeometry) {
    // The oval element is itself the centre coordinate, extended with width and height attributes;
    // restoreOvalGeometry reads all four values from that one element.
    Element ovalElement = addCoordinate(element, ovalGeometry.getCenter().getCoordinate(), TAG_OVAL);
    ElementUtilities.addAttribute(ovalElement, ATTRIB_WIDTH, ovalGeometry.getWidth());
    ElementUtilities.addAttribute(ovalElement, ATTRIB_HEIGHT, ovalGeometry.getHeight());
  }

  public void serializePoint(Element element, Point point) {
    addCoordinate(element, point.getCoordinate(), TAG_POINT);
  }

  public void serializePolygon(Element element, Polygon polygon) {
    Element polygonElement = element.addElement(TAG_POLYGON);

    // The exterior ring is written first as "externalRing", then each interior ring becomes its
    // own "internalRing" element in index order, with coordinates as getCoordinates returns them,
    // including a ring's closing point.
    Element externalRing = polygonElement.addElement(TAG_EXTERNAL_RING);
    addCoordinates(externalRing, polygon.getExteriorRing().getCoordinates());

    for (int internalRingIndex = 0; internalRingIndex < polygon.getNumInteriorRing(); internalRingIndex++) {
      Element internalElement = polygonElement.addElement(TAG_INTERNAL_RING);
      addCoordinates(internalElement, polygon.getInteriorRingN(internalRingIndex).getCoordinates());
    }

  }

  /**
   * Uses the "worldBox" tag that restoreWorldBoxGeometry looks for.
   */
  public void serializeWorldBox(Element element, IWorldBox worldBox) {
    worldBoxPersister.addWorldBox(element, TAG_WORLD_BOX, worldBox);
  }
}
