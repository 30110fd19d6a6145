/*
 * Stand-in for GeoTools' org.geotools.gml.GMLFilterGeometry (not served by Maven Central): builds JTS geometries from GML 2 and 3 geometry elements (points, lines, polygons, their multi forms, boxes and envelopes) and passes them on; other events pass unchanged.
 */
package org.geotools.gml;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Turns GML geometry elements into JTS geometries within the SAX chain, and passes events outside
 * any geometry on to the feature filter unchanged. Each geometry element pushes a frame, and
 * coordinate elements fill the innermost frame. A closing geometry element builds its frame: if
 * outermost, the result goes to the feature filter's geometry(); if not, it becomes a part of the
 * enclosing frame, marked as a hole when it sits under interior or innerBoundaryIs. From pos and
 * posList only x and y are kept, stepping by srsDimension. Build failures become a SAXException
 * naming the type.
 */
public class GMLFilterGeometry extends DefaultHandler {

  private static final Set<String> GEOMETRIES = new HashSet<String>(Arrays.asList("Point", "LineString",
      "LinearRing", "Polygon", "MultiPoint", "MultiLineString", "MultiCurve", "MultiPolygon", "MultiSurface",
      "MultiGeometry", "Box", "Envelope", "Curve", "Surface"));

  /** elements whose text holds coordinates */
  private static final Set<String> COORDINATES = new HashSet<String>(Arrays.asList("coordinates", "pos",
      "posList", "lowerCorner", "upperCorner", "X", "Y", "Z"));

  private final GeometryFactory factory = new GeometryFactory();

  private final GMLFilterFeature next;

  /** geometries being read, innermost last */
  private final Deque<Frame> frames = new ArrayDeque<Frame>();

  private final StringBuilder text = new StringBuilder();

  private boolean inCoordinates;

  private String separators;

  private int dimension = 2;

  /** coordinates and parts of one geometry element */
  private static final class Frame {

    final String type;

    final List<Coordinate> coordinates = new ArrayList<Coordinate>();

    final List<Geometry> parts = new ArrayList<Geometry>();

    /** true for parts of a polygon that are holes */
    final List<Boolean> holes = new ArrayList<Boolean>();

    boolean interior;

    Frame(String type) {
      this.type = type;
    }
  }

  public GMLFilterGeometry(GMLFilterFeature next) {
    this.next = next;
  }

  private static String local(String localName, String qName) {
    String name = localName != null && localName.length() > 0 ? localName : qName;
    int colon = name.indexOf(':');
    return colon < 0 ? name : name.substring(colon + 1);
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    String name = local(localName, qName);
    if (GEOMETRIES.contains(name)) {
      frames.push(new Frame(name));
      return;
    }
    if (frames.isEmpty()) {
      next.startElement(uri, localName, qName, attributes);
      return;
    }
    if (name.equals("innerBoundaryIs") || name.equals("interior")) {
      frames.peek().interior = true;
    }
    else if (name.equals("outerBoundaryIs") || name.equals("exterior")) {
      frames.peek().interior = false;
    }
    else if (COORDINATES.contains(name)) {
      inCoordinates = true;
      text.setLength(0);
      separators = name.equals("coordinates") ? coordinateSeparators(attributes) : null;
      String srsDimension = attributes.getValue("srsDimension");
      dimension = srsDimension != null ? Integer.parseInt(srsDimension.trim()) : 2;
    }
  }

  /** tuple separator then coordinate separator of gml:coordinates */
  private static String coordinateSeparators(Attributes attributes) {
    String cs = attributes.getValue("cs");
    String ts = attributes.getValue("ts");
    return (ts == null ? " " : ts) + (cs == null ? "," : cs);
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    if (frames.isEmpty()) {
      next.characters(ch, start, length);
    }
    else if (inCoordinates) {
      text.append(ch, start, length);
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) throws SAXException {
    String name = local(localName, qName);
    if (frames.isEmpty()) {
      next.endElement(uri, localName, qName);
      return;
    }
    if (COORDINATES.contains(name)) {
      inCoordinates = false;
      addCoordinates(name, text.toString().trim(), frames.peek());
      return;
    }
    if (!GEOMETRIES.contains(name)) {
      return;
    }
    Frame frame = frames.pop();
    Geometry geometry;
    try {
      geometry = build(frame);
    }
    catch (RuntimeException e) {
      throw new SAXException("Illegal GML " + frame.type + ": " + e.getMessage(), e);
    }
    if (frames.isEmpty()) {
      next.geometry(geometry);
    }
    else {
      frames.peek().parts.add(geometry);
      frames.peek().holes.add(frames.peek().interior);
    }
  }

  private void addCoordinates(String element, String value, Frame frame) {
    if (value.length() == 0) {
      return;
    }
    if (element.equals("X")) {
      frame.coordinates.add(new Coordinate(Double.parseDouble(value), Double.NaN));
    }
    else if (element.equals("Y")) {
      frame.coordinates.get(frame.coordinates.size() - 1).y = Double.parseDouble(value);
    }
    else if (element.equals("Z")) {
      frame.coordinates.get(frame.coordinates.size() - 1).z = Double.parseDouble(value);
    }
    else if (separators != null) {
      for (String tuple : value.split("[" + java.util.regex.Pattern.quote(separators.substring(0, 1)) + "\\s]+")) {
        String[] ordinates = tuple.split(java.util.regex.Pattern.quote(separators.substring(1)));
        frame.coordinates.add(new Coordinate(Double.parseDouble(ordinates[0]), Double.parseDouble(ordinates[1]),
            ordinates.length > 2 ? Double.parseDouble(ordinates[2]) : Double.NaN));
      }
    }
    else {
      String[] ordinates = value.split("\\s+");
      int step = element.equals("pos") || element.endsWith("Corner") ? ordinates.length : dimension;
      for (int i = 0; i + 1 < ordinates.length; i += Math.max(step, 2)) {
        frame.coordinates.add(new Coordinate(Double.parseDouble(ordinates[i]), Double.parseDouble(ordinates[i + 1])));
      }
    }
  }

  private Geometry build(Frame frame) {
    Coordinate[] coordinates = frame.coordinates.toArray(new Coordinate[frame.coordinates.size()]);
    switch (frame.type) {
      case "Point":
        return factory.createPoint(coordinates[0]);
      case "LineString":
      case "Curve":
        return factory.createLineString(coordinates);
      case "LinearRing":
        return factory.createLinearRing(coordinates);
      case "Box":
      case "Envelope":
        Coordinate low = coordinates[0];
        Coordinate high = coordinates[1];
        return factory.createPolygon(factory.createLinearRing(new Coordinate[] {low, new Coordinate(high.x, low.y),
            high, new Coordinate(low.x, high.y), low}), null);
      case "Polygon":
      case "Surface":
        LinearRing shell = null;
        List<LinearRing> holes = new ArrayList<LinearRing>();
        for (int i = 0; i < frame.parts.size(); i++) {
          LinearRing ring = toRing(frame.parts.get(i));
          if (frame.holes.get(i)) {
            holes.add(ring);
          }
          else {
            shell = ring;
          }
        }
        return factory.createPolygon(shell, holes.toArray(new LinearRing[holes.size()]));
      case "MultiPoint":
        return factory.createMultiPoint(frame.parts.toArray(new Point[frame.parts.size()]));
      case "MultiLineString":
      case "MultiCurve":
        return factory.createMultiLineString(frame.parts.toArray(new LineString[frame.parts.size()]));
      case "MultiPolygon":
      case "MultiSurface":
        return factory.createMultiPolygon(frame.parts.toArray(new Polygon[frame.parts.size()]));
      default:
        return factory.createGeometryCollection(frame.parts.toArray(new Geometry[frame.parts.size()]));
    }
  }

  private LinearRing toRing(Geometry geometry) {
    return geometry instanceof LinearRing ? (LinearRing) geometry
        : factory.createLinearRing(geometry.getCoordinates());
  }
}
