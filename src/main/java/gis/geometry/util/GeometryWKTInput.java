/*
 * Parses well-known-text geometry strings into the Basic geometry types. The constructor splits
 * the text into words and into single-character space, comma and bracket tokens. readGeometry
 * skips single-character tokens up to the type keyword, then hands the shared tokenizer to a
 * recursive reader for that type. Most readers consume an opening bracket and read items until the
 * token after an item is not a comma, which also consumes the closing bracket. Coordinates pass
 * through the static projection engine when one is set, and that engine is shared by every
 * instance.
 */
package gis.geometry.util;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.basic.BasicGeometryFactory;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicMultiLineString;
import de.gallanix.gis.gisterm.geometry.BasicMultiPoint;
import de.gallanix.gis.gisterm.geometry.BasicMultiPolygon;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.spatialadapter.util.ProjectionEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Converts strings in the well known text geometry format into geometry objects.
 * <p>
 * <b>Example:</b>
 * </p>
 * <pre><code>
 *      {@link GeometryWKTInput} wktInput = new {@link GeometryWKTInput}("POINT(10 5)");
 *      Point point = (Point) wktInput.readGeometry();
 * </code></pre>
 * 
 * @see GeometryWKTOutput
 */
public final class GeometryWKTInput {

  /**
   * Coordinate pair held while a ring or line is read, before the values are copied into arrays
   * for projection.
   */
  private class InternalPoint {
    public double x;
    public double y;

    public InternalPoint(final double x, final double y) {
      this.x = x;
      this.y = y;
    }
  }

  /**
   * Static, so a projection set here applies to all instances and to every read afterwards until
   * it is replaced.
   */
  private static ProjectionEngine pe = null;

  public static void setProjection(final String projWKT) {
    pe = new ProjectionEngine(projWKT);
  }

  public static ProjectionEngine getProjectionEngine() {
    return pe;
  }

  private static final String COMMA_TOKEN = ",";

  private static final String MULTIPOLYGON_TOKEN = "MULTIPOLYGON";

  private static final String MULTILINESTRING_TOKEN = "MULTILINESTRING";

  private static final String MULTIPOINT_TOKEN = "MULTIPOINT";

  private static final String POLYGON_TOKEN = "POLYGON";

  private static final String LINESTRING_TOKEN = "LINESTRING";

  private static final String POINT_TOKEN = "POINT";

  private static final Logger logger = Logging.getLogger(GeometryWKTInput.class);

  // The wkt string
  private final String in;

  // The string tokenizer initialized with the wkt string
  private final StringTokenizer st;

  /**
   * Creates a new instance with an internal string tokenizer initialized with the string {@code in} to read geometry objects from.
   * 
   * @param in
   *          the string to read geometry from
   */
  public GeometryWKTInput(final String in) {
    this.in = in;
    // Delimiters are returned as tokens, so spaces, commas and brackets each come back one at a
    // time; tabs and line breaks are not delimiters and stay inside tokens.
    st = new StringTokenizer(in, " ,()", true);
  }

  /**
   * Returns the geometry represented by the wkt string.
   * 
   * @return the geometry represented by the wkt string
   */
  public Geometry readGeometry() {
    Geometry g = null;
    String token;
    // The tokenizer keeps its position between calls, so a second readGeometry continues after the
    // first geometry; running out of tokens throws NoSuchElementException.
    token = st.nextToken();
    // Skips leading spaces and brackets; a one-letter word would be skipped too.
    while (token.length() == 1) {
      token = st.nextToken();
    }
    if (token.equalsIgnoreCase(POINT_TOKEN)) {
      g = readPoint(token);
    }
    else if (token.equalsIgnoreCase(LINESTRING_TOKEN)) {
      g = readLineString();
    }
    else if (token.equalsIgnoreCase(POLYGON_TOKEN)) {
      g = readPolygon();
    }
    else if (token.equalsIgnoreCase(MULTIPOINT_TOKEN)) {
      g = readMultiPoint();
    }
    else if (token.equalsIgnoreCase(MULTILINESTRING_TOKEN)) {
      g = readMultiLineString();
    }
    else if (token.equalsIgnoreCase(MULTIPOLYGON_TOKEN)) {
      g = readMultiPolygon();
    }
    // An unknown keyword yields null.
    return g;
  }

  private InternalPoint readInternalPoint() {
    String xToken, yToken;
    try {
      xToken = readNextNonEmptyToken();
      yToken = readNextNonEmptyToken();
      return new InternalPoint(Double.parseDouble(xToken), Double.parseDouble(yToken));
    }
    catch (Exception e) {
      logger.error(e);
      logger.error(in);
      return new InternalPoint(0, 0);
    }
  }

  private String readNextNonEmptyToken() {
    String token = st.nextToken();
    // Only spaces are skipped; commas and brackets are returned to the caller.
    while (token.equals(" ")) {
      token = st.nextToken();
    }
    return token;
  }

  private LinearRing readLinearRing() {
    readNextNonEmptyToken(); // skip (
    String cToken = null;
    List<InternalPoint> ipoints = new ArrayList<InternalPoint>();
    do {
      ipoints.add(readInternalPoint());
      cToken = readNextNonEmptyToken();
    }
    while (cToken.equals(COMMA_TOKEN));

    int numPoints = ipoints.size();

    double[] vertX = new double[numPoints];
    double[] vertY = new double[numPoints];

    for (int i = 0; i < numPoints; i++) {
      InternalPoint p = ipoints.get(i);
      vertX[i] = p.x;
      vertY[i] = p.y;
    }

    // Projection runs on the whole coordinate arrays before the ring is built.
    if (pe != null) {
      pe.project(vertX, vertY);
    }
    return new BasicLinearRing(vertX, vertY);
  }

  private Point readPoint(final String lastToken) {
    // When called with POINT from readGeometry, the point sits inside its own brackets; when
    // called from readMultiPoint with the bracket token already read, the coordinates are read
    // bare.
    if (lastToken.equalsIgnoreCase(POINT_TOKEN)) {
      readNextNonEmptyToken(); // skip (
    }
    InternalPoint p = readInternalPoint();

    if (lastToken.equalsIgnoreCase(POINT_TOKEN)) {
      readNextNonEmptyToken(); // skip )
    }
    return createPointFromInternalPoint(p);
  }

  private BasicPoint createPointFromInternalPoint(final InternalPoint p) {
    double[] vertX = { p.x };
    double[] vertY = { p.y };
    if (pe != null) {
      pe.project(vertX, vertY);
    }
    return new BasicPoint(vertX[0], vertY[0]);
  }

  private LineString readLineString() {
    readNextNonEmptyToken(); // skip (
    String cToken = null;
    List<InternalPoint> ipoints = new ArrayList<InternalPoint>();
    do {
      ipoints.add(readInternalPoint());
      cToken = readNextNonEmptyToken();
    }
    while (cToken.equals(COMMA_TOKEN));

    int numPoints = ipoints.size();

    double[] vertX = new double[numPoints];
    double[] vertY = new double[numPoints];

    for (int i = 0; i < numPoints; i++) {
      InternalPoint p = ipoints.get(i);
      vertX[i] = p.x;
      vertY[i] = p.y;
    }

    if (pe != null) {
      pe.project(vertX, vertY);
    }
    return new BasicLineString(vertX, vertY);
  }

  private Polygon readPolygon() {
    // For POLYGON ((ring), (hole)) this skips the outer bracket; each ring consumes its own
    // brackets, and the token after it is either a comma or the outer closing bracket.
    readNextNonEmptyToken(); // skip (
    List<LinearRing> rings = new ArrayList<LinearRing>();
    String cToken = null;
    do {
      rings.add(readLinearRing());
      cToken = readNextNonEmptyToken();
    }
    while (cToken.equals(COMMA_TOKEN));
    return BasicGeometryFactory.createPolygon(rings);
  }

  private MultiPoint readMultiPoint() {
    // Reads the opening bracket and passes it to readPoint, so MULTIPOINT (1 2, 3 4) is read as
    // bare coordinate pairs, with the loop ending on the closing bracket.
    String pToken = readNextNonEmptyToken();
    List<Point> wkb_Points = new ArrayList<Point>();
    String cToken = null;
    do {
      wkb_Points.add(readPoint(pToken));
      cToken = readNextNonEmptyToken();
    }
    while (cToken.equals(COMMA_TOKEN));
    return new BasicMultiPoint(wkb_Points.toArray(new Point[wkb_Points.size()]));
  }

  private MultiLineString readMultiLineString() {
    readNextNonEmptyToken(); // skip (
    List<LineString> wkb_LineStrings = new ArrayList<LineString>();
    String cToken = null;
    do {
      wkb_LineStrings.add(readLineString());
      cToken = readNextNonEmptyToken();
    }
    while (cToken.equals(COMMA_TOKEN));
    return new BasicMultiLineString(wkb_LineStrings);
  }

  private MultiPolygon readMultiPolygon() {
    // Each polygon reads its own two levels of brackets, so the outer list adds a third.
    readNextNonEmptyToken(); // skip (
    List<Polygon> wkb_Polygons = new ArrayList<Polygon>();
    String cToken = null;
    do {
      wkb_Polygons.add(readPolygon());
      cToken = readNextNonEmptyToken();
    }
    while (cToken.equals(COMMA_TOKEN));
    return new BasicMultiPolygon(wkb_Polygons);
  }

}
