/*
 * Part of the stand-in web map server (see WebMapServerStandIn in this folder; there is no map
 * server here): one layer read from a shapefile (.shp and .dbf), its features queried by box, drawn
 * into an image, and written back to the files after a WFS transaction. Deleted features keep their
 * record, marked deleted in the .dbf, so the feature ids (record numbers) stay stable.
 */
package webmapserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

public class ShapefileLayer {

  private static final Charset DBF_CHARSET = StandardCharsets.ISO_8859_1;
  static final GeometryFactory FACTORY = new GeometryFactory();

  /** One record: its 1-based record number, geometry and field values. */
  public static class Feature {
    public final int number;
    public Geometry geometry;
    public final Object[] values;
    public boolean deleted;

    Feature(int number, Geometry geometry, Object[] values) {
      this.number = number;
      this.geometry = geometry;
      this.values = values;
    }
  }

  public final String name;
  private final File base;
  private final int shapeType;
  public final String[] fieldNames;
  private final char[] fieldTypes;
  private final int[] fieldLengths;
  private final int[] fieldDecimals;
  public final List<Feature> features = new ArrayList<Feature>();

  public ShapefileLayer(File shpFile) throws IOException {
    String fileName = shpFile.getName();
    name = fileName.substring(0, fileName.length() - 4);
    base = new File(shpFile.getParentFile(), name);
    ByteBuffer shp = ByteBuffer.wrap(Files.readAllBytes(shpFile.toPath()));
    // Types are taken modulo 10, so a Z or M shapefile (types 11, 13, 15, 18, 21, 23, 25 and 28 in
    // the format) is handled as its plain type. Only x and y are read, and the Z and M values the
    // format stores after the points are skipped.
    shapeType = shp.order(ByteOrder.LITTLE_ENDIAN).getInt(32) % 10;
    ByteBuffer dbf = ByteBuffer.wrap(Files.readAllBytes(file(".dbf").toPath())).order(ByteOrder.LITTLE_ENDIAN);
    int count = dbf.getInt(4);
    int headerLength = dbf.getShort(8);
    int recordLength = dbf.getShort(10);
    int fieldCount = (headerLength - 33) / 32;
    fieldNames = new String[fieldCount];
    fieldTypes = new char[fieldCount];
    fieldLengths = new int[fieldCount];
    fieldDecimals = new int[fieldCount];
    for (int i = 0; i < fieldCount; i++) {
      int at = 32 + 32 * i;
      fieldNames[i] = new String(dbf.array(), at, 11, DBF_CHARSET).split("\0")[0].trim();
      fieldTypes[i] = (char) dbf.get(at + 11);
      fieldLengths[i] = dbf.get(at + 16) & 0xff;
      fieldDecimals[i] = dbf.get(at + 17);
    }
    int position = 100;
    // The record count comes from the .dbf header and the .shx index is never read. The .shp
    // records are walked one after another from byte 100, using each record's big-endian content
    // length, which the format gives in 16-bit words and which is therefore doubled here.
    for (int number = 1; number <= count; number++) {
      int contentLength = shp.order(ByteOrder.BIG_ENDIAN).getInt(position + 4) * 2;
      ByteBuffer content = ByteBuffer.wrap(shp.array(), position + 8, contentLength).slice().order(ByteOrder.LITTLE_ENDIAN);
      position += 8 + contentLength;
      int recordStart = headerLength + (number - 1) * recordLength;
      Object[] values = new Object[fieldCount];
      int at = recordStart + 1;
      for (int i = 0; i < fieldCount; i++) {
        values[i] = parseValue(i, new String(dbf.array(), at, fieldLengths[i], DBF_CHARSET).trim());
        at += fieldLengths[i];
      }
      Feature feature = new Feature(number, readGeometry(content), values);
      feature.deleted = dbf.get(recordStart) == '*';
      features.add(feature);
    }
  }

  public String getFile() {
    return file(".shp").getPath();
  }

  private File file(String extension) {
    return new File(base.getPath() + extension);
  }

  /** The value of field i from its text; empty text gives null. */
  public Object parseValue(int i, String text) {
    if (text == null || text.trim().length() == 0) {
      return null;
    }
    text = text.trim();
    switch (fieldTypes[i]) {
      case 'N':
      case 'F':
        return fieldDecimals[i] == 0 ? (Object) Long.valueOf((long) Double.parseDouble(text)) : (Object) Double.valueOf(text);
      case 'L':
        return Boolean.valueOf("TtYy1".indexOf(text.charAt(0)) >= 0);
      default:
        return text;
    }
  }

  /** The XML schema type of field i. */
  public String schemaType(int i) {
    switch (fieldTypes[i]) {
      case 'N':
      case 'F':
        return fieldDecimals[i] > 0 ? "double" : fieldLengths[i] < 10 ? "int" : "long";
      case 'L':
        return "boolean";
      case 'D':
        return "dateTime";
      default:
        return "string";
    }
  }

  /** point, line or polygon */
  public String kind() {
    return shapeType == 3 ? "line" : shapeType == 5 ? "polygon" : "point";
  }

  public int fieldIndex(String fieldName) {
    for (int i = 0; i < fieldNames.length; i++) {
      if (fieldNames[i].equalsIgnoreCase(fieldName)) {
        return i;
      }
    }
    return -1;
  }

  public Feature feature(int number) {
    return number >= 1 && number <= features.size() && !features.get(number - 1).deleted ? features.get(number - 1) : null;
  }

  public synchronized Envelope envelope() {
    Envelope envelope = new Envelope();
    for (Feature feature : features) {
      if (!feature.deleted && feature.geometry != null) {
        envelope.expandToInclude(feature.geometry.getEnvelopeInternal());
      }
    }
    return envelope;
  }

  /** The features that are not deleted and whose geometry meets the box. */
  public synchronized List<Feature> query(Envelope box) {
    Geometry boxGeometry = FACTORY.toGeometry(box);
    List<Feature> result = new ArrayList<Feature>();
    for (Feature feature : features) {
      if (!feature.deleted && feature.geometry != null && feature.geometry.getEnvelopeInternal().intersects(box)
          && feature.geometry.intersects(boxGeometry)) {
        result.add(feature);
      }
    }
    return result;
  }

  public synchronized Feature insert(Geometry geometry, Object[] values) {
    Feature feature = new Feature(features.size() + 1, geometry, values);
    features.add(feature);
    return feature;
  }

  /** Draws the features in the box, with world coordinates mapped by the transform. */
  public synchronized void draw(Graphics2D graphics, AffineTransform worldToImage, Envelope box, Color color) {
    graphics.setStroke(new BasicStroke(1.5f));
    for (Feature feature : query(box)) {
      for (int i = 0; i < feature.geometry.getNumGeometries(); i++) {
        Geometry part = feature.geometry.getGeometryN(i);
        if (part instanceof Point) {
          double[] xy = { ((Point) part).getX(), ((Point) part).getY() };
          worldToImage.transform(xy, 0, xy, 0, 1);
          graphics.setColor(color);
          graphics.fillRect((int) xy[0] - 3, (int) xy[1] - 3, 7, 7);
          continue;
        }
        Path2D.Double path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
        if (part instanceof Polygon) {
          Polygon polygon = (Polygon) part;
          addToPath(path, polygon.getExteriorRing());
          for (int hole = 0; hole < polygon.getNumInteriorRing(); hole++) {
            addToPath(path, polygon.getInteriorRingN(hole));
          }
          graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 110));
          graphics.fill(worldToImage.createTransformedShape(path));
        }
        else {
          addToPath(path, (LineString) part);
        }
        graphics.setColor(color.darker());
        graphics.draw(worldToImage.createTransformedShape(path));
      }
    }
  }

  private static void addToPath(Path2D.Double path, LineString line) {
    Coordinate[] coordinates = line.getCoordinates();
    for (int i = 0; i < coordinates.length; i++) {
      if (i == 0) {
        path.moveTo(coordinates[i].x, coordinates[i].y);
      }
      else {
        path.lineTo(coordinates[i].x, coordinates[i].y);
      }
    }
  }

  private Geometry readGeometry(ByteBuffer content) {
    // Only null (0), point (1) and multipoint (8) records get their own layout here. Every other
    // type is read as a part list, and any type but 3 (line) is then built as polygons. No check
    // ties a record's type to the type in the file header.
    int type = content.getInt(0) % 10;
    if (type == 0) {
      return null;
    }
    if (type == 1) {
      return FACTORY.createPoint(new Coordinate(content.getDouble(4), content.getDouble(12)));
    }
    if (type == 8) {
      Coordinate[] points = new Coordinate[content.getInt(36)];
      for (int i = 0; i < points.length; i++) {
        points[i] = new Coordinate(content.getDouble(40 + 16 * i), content.getDouble(48 + 16 * i));
      }
      return FACTORY.createMultiPoint(points);
    }
    int partCount = content.getInt(36);
    int pointCount = content.getInt(40);
    int pointsAt = 44 + 4 * partCount;
    List<Coordinate[]> parts = new ArrayList<Coordinate[]>();
    for (int part = 0; part < partCount; part++) {
      int start = content.getInt(44 + 4 * part);
      int end = part + 1 < partCount ? content.getInt(48 + 4 * part) : pointCount;
      Coordinate[] coordinates = new Coordinate[end - start];
      for (int i = start; i < end; i++) {
        coordinates[i - start] = new Coordinate(content.getDouble(pointsAt + 16 * i), content.getDouble(pointsAt + 16 * i + 8));
      }
      parts.add(coordinates);
    }
    if (type == 3) {
      LineString[] lines = new LineString[parts.size()];
      for (int i = 0; i < lines.length; i++) {
        lines[i] = FACTORY.createLineString(parts.get(i));
      }
      return FACTORY.createMultiLineString(lines);
    }
    // polygon: clockwise rings are shells, the others holes of the shell that holds them
    List<LinearRing> shells = new ArrayList<LinearRing>();
    List<List<LinearRing>> holes = new ArrayList<List<LinearRing>>();
    List<LinearRing> looseHoles = new ArrayList<LinearRing>();
    for (Coordinate[] ring : parts) {
      LinearRing linearRing = FACTORY.createLinearRing(ring);
      if (com.vividsolutions.jts.algorithm.CGAlgorithms.isCCW(ring)) {
        looseHoles.add(linearRing);
      }
      else {
        shells.add(linearRing);
        holes.add(new ArrayList<LinearRing>());
      }
    }
    for (LinearRing hole : looseHoles) {
      int shell = 0;
      while (shell < shells.size() && !FACTORY.createPolygon(shells.get(shell), null).contains(hole)) {
        shell++;
      }
      if (shell < shells.size()) {
        holes.get(shell).add(hole);
      }
      else {
        shells.add(hole);
        holes.add(new ArrayList<LinearRing>());
      }
    }
    Polygon[] polygons = new Polygon[shells.size()];
    for (int i = 0; i < polygons.length; i++) {
      polygons[i] = FACTORY.createPolygon(shells.get(i), holes.get(i).toArray(new LinearRing[0]));
    }
    return FACTORY.createMultiPolygon(polygons);
  }

  /** Writes all records back to the .shp, .shx and .dbf files. */
  public synchronized void write() throws IOException {
    // The file type is the type read in the constructor, already reduced modulo 10. A layer read
    // from a Z or M file is therefore written back with the plain type and without Z or M values.
    // A point layer holding a multi-part geometry is written as multipoint (8).
    int fileType = shapeType == 1 && hasMultiPoints() ? 8 : shapeType;
    List<byte[]> records = new ArrayList<byte[]>();
    Envelope envelope = new Envelope();
    for (Feature feature : features) {
      records.add(shapeContent(fileType, feature.geometry));
      if (feature.geometry != null) {
        envelope.expandToInclude(feature.geometry.getEnvelopeInternal());
      }
    }
    int shpLength = 100;
    for (byte[] record : records) {
      shpLength += 8 + record.length;
    }
    ByteBuffer shp = header(shpLength, fileType, envelope);
    ByteBuffer shx = header(100 + 8 * records.size(), fileType, envelope);
    int offset = 100;
    for (int i = 0; i < records.size(); i++) {
      byte[] record = records.get(i);
      shp.order(ByteOrder.BIG_ENDIAN).putInt(i + 1).putInt(record.length / 2).put(record);
      shx.order(ByteOrder.BIG_ENDIAN).putInt(offset / 2).putInt(record.length / 2);
      offset += 8 + record.length;
    }
    Files.write(file(".shp").toPath(), shp.array());
    // The .shx is rebuilt on each write, with each offset and length counted in 16-bit words as
    // the format requires, although this class never reads it back.
    Files.write(file(".shx").toPath(), shx.array());
    Files.write(file(".dbf").toPath(), dbfBytes());
  }

  private boolean hasMultiPoints() {
    for (Feature feature : features) {
      if (feature.geometry != null && feature.geometry.getNumGeometries() > 1) {
        return true;
      }
    }
    return false;
  }

  private static ByteBuffer header(int length, int type, Envelope envelope) {
    ByteBuffer buffer = ByteBuffer.allocate(length);
    buffer.order(ByteOrder.BIG_ENDIAN).putInt(9994).position(24);
    buffer.putInt(length / 2);
    buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(type);
    buffer.putDouble(envelope.isNull() ? 0 : envelope.getMinX()).putDouble(envelope.isNull() ? 0 : envelope.getMinY());
    buffer.putDouble(envelope.isNull() ? 0 : envelope.getMaxX()).putDouble(envelope.isNull() ? 0 : envelope.getMaxY());
    buffer.position(100);
    return buffer;
  }

  private static byte[] shapeContent(int type, Geometry geometry) {
    if (geometry == null) {
      return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(0).array();
    }
    if (type == 1) {
      Coordinate point = geometry.getCoordinate();
      return ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN).putInt(1).putDouble(point.x).putDouble(point.y).array();
    }
    List<Coordinate[]> parts = new ArrayList<Coordinate[]>();
    if (type == 8) {
      parts.add(geometry.getCoordinates());
    }
    for (int i = 0; type != 8 && i < geometry.getNumGeometries(); i++) {
      Geometry part = geometry.getGeometryN(i);
      if (part instanceof Polygon) {
        Polygon polygon = (Polygon) part.clone();
        polygon.normalize(); // shell clockwise, holes counter-clockwise, as shapefiles keep them
        parts.add(polygon.getExteriorRing().getCoordinates());
        for (int hole = 0; hole < polygon.getNumInteriorRing(); hole++) {
          parts.add(polygon.getInteriorRingN(hole).getCoordinates());
        }
      }
      else {
        parts.add(part.getCoordinates());
      }
    }
    int pointCount = 0;
    for (Coordinate[] part : parts) {
      pointCount += part.length;
    }
    Envelope envelope = geometry.getEnvelopeInternal();
    int partCount = type == 8 ? 0 : parts.size();
    ByteBuffer buffer = ByteBuffer.allocate(4 + 32 + 4 + (type == 8 ? 0 : 4 + 4 * partCount) + 16 * pointCount);
    buffer.order(ByteOrder.LITTLE_ENDIAN).putInt(type);
    buffer.putDouble(envelope.getMinX()).putDouble(envelope.getMinY()).putDouble(envelope.getMaxX()).putDouble(envelope.getMaxY());
    if (type != 8) {
      buffer.putInt(partCount);
    }
    buffer.putInt(pointCount);
    int start = 0;
    for (int i = 0; i < partCount; i++) {
      buffer.putInt(start);
      start += parts.get(i).length;
    }
    for (Coordinate[] part : parts) {
      for (Coordinate coordinate : part) {
        buffer.putDouble(coordinate.x).putDouble(coordinate.y);
      }
    }
    return buffer.array();
  }

  private byte[] dbfBytes() {
    int recordLength = 1;
    for (int length : fieldLengths) {
      recordLength += length;
    }
    int headerLength = 33 + 32 * fieldNames.length;
    ByteBuffer buffer = ByteBuffer.allocate(headerLength + recordLength * features.size() + 1).order(ByteOrder.LITTLE_ENDIAN);
    buffer.put((byte) 3).put((byte) 126).put((byte) 1).put((byte) 1).putInt(features.size());
    buffer.putShort((short) headerLength).putShort((short) recordLength).position(32);
    for (int i = 0; i < fieldNames.length; i++) {
      byte[] fieldName = fieldNames[i].getBytes(DBF_CHARSET);
      buffer.put(fieldName, 0, Math.min(10, fieldName.length)).position(32 + 32 * i + 11);
      buffer.put((byte) fieldTypes[i]).position(32 + 32 * i + 16);
      buffer.put((byte) fieldLengths[i]).put((byte) fieldDecimals[i]).position(32 + 32 * (i + 1));
    }
    buffer.put((byte) 0x0d);
    for (Feature feature : features) {
      buffer.put((byte) (feature.deleted ? '*' : ' '));
      for (int i = 0; i < fieldNames.length; i++) {
        buffer.put(dbfText(i, feature.values[i]).getBytes(DBF_CHARSET));
      }
    }
    buffer.put((byte) 0x1a);
    return buffer.array();
  }

  private String dbfText(int i, Object value) {
    int length = fieldLengths[i];
    String text = value == null ? "" : value.toString();
    if (value != null && (fieldTypes[i] == 'N' || fieldTypes[i] == 'F')) {
      text = fieldDecimals[i] > 0 ? String.format(Locale.ROOT, "%." + fieldDecimals[i] + "f", ((Number) value).doubleValue())
          : String.valueOf(((Number) value).longValue());
      text = String.format("%" + length + "s", text);
    }
    else if (value instanceof Boolean) {
      text = ((Boolean) value).booleanValue() ? "T" : "F";
    }
    text = String.format("%-" + length + "s", text);
    return text.substring(0, length);
  }
}
