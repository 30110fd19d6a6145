/*
 * Stand-in for oracle.spatial.geometry.JGeometry (Oracle's sdoapi.jar, not served by Maven
 * Central): an Oracle Spatial SDO_GEOMETRY value in Java - type, SRID, point, element info and
 * ordinates - read from and written to MDSYS.SDO_GEOMETRY structs through the Oracle JDBC driver.
 */
package oracle.spatial.geometry;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Struct;

import oracle.jdbc.OracleConnection;
import oracle.sql.STRUCT;

public class JGeometry {

  private static final String SDO_GEOMETRY = "MDSYS.SDO_GEOMETRY";

  private static final String SDO_POINT_TYPE = "MDSYS.SDO_POINT_TYPE";

  private static final String SDO_ELEM_INFO_ARRAY = "MDSYS.SDO_ELEM_INFO_ARRAY";

  private static final String SDO_ORDINATE_ARRAY = "MDSYS.SDO_ORDINATE_ARRAY";

  /** SDO_GTYPE: dimensions * 1000 + LRS measure dimension * 100 + geometry type */
  private final int gtype;

  private final int srid;

  /** SDO_POINT (x, y, z), or null */
  private final double[] point;

  private final int[] elemInfo;

  private final double[] ordinates;

  public JGeometry(int gtype, int srid, int[] elemInfo, double[] ordinates) {
    this(gtype, srid, null, elemInfo, ordinates);
  }

  private JGeometry(int gtype, int srid, double[] point, int[] elemInfo, double[] ordinates) {
    this.gtype = gtype;
    this.srid = srid;
    this.point = point;
    this.elemInfo = elemInfo == null ? new int[0] : elemInfo;
    this.ordinates = ordinates == null ? new double[0] : ordinates;
  }

  /** geometry type: 1 point, 2 line, 3 polygon, 4 collection, 5 multipoint, 6 multiline, 7 multipolygon */
  public int getType() {
    return gtype % 100;
  }

  public int getDimensions() {
    return gtype / 1000;
  }

  /** true if one of the dimensions is a linear reference measure */
  public boolean isLRSGeometry() {
    return (gtype / 100) % 10 != 0;
  }

  /** the SRID, 0 if none */
  public int getSRID() {
    return srid;
  }

  public int[] getElemInfo() {
    return elemInfo.clone();
  }

  public double[] getOrdinatesArray() {
    return ordinates.clone();
  }

  /**
   * The coordinates of a point geometry: its SDO_POINT or else its first ordinates.
   */
  public double[] getPoint() {
    if (point != null) {
      double[] result = new double[Math.max(2, Math.min(getDimensions(), 3))];
      System.arraycopy(point, 0, result, 0, result.length);
      return result;
    }
    int dimensions = Math.max(2, getDimensions());
    if (ordinates.length < dimensions) {
      return null;
    }
    double[] result = new double[dimensions];
    System.arraycopy(ordinates, 0, result, 0, dimensions);
    return result;
  }

  /**
   * The minimum bounding rectangle: the minimum of each dimension, then the maximum of each.
   */
  public double[] getMBR() {
    int dimensions = Math.max(2, getDimensions());
    double[] values = ordinates.length > 0 ? ordinates : getPoint();
    if (values == null) {
      return null;
    }
    double[] mbr = new double[2 * dimensions];
    for (int d = 0; d < dimensions; d++) {
      mbr[d] = Double.POSITIVE_INFINITY;
      mbr[dimensions + d] = Double.NEGATIVE_INFINITY;
    }
    for (int i = 0; i + dimensions <= values.length; i += dimensions) {
      for (int d = 0; d < dimensions; d++) {
        mbr[d] = Math.min(mbr[d], values[i + d]);
        mbr[dimensions + d] = Math.max(mbr[dimensions + d], values[i + d]);
      }
    }
    return mbr;
  }

  /**
   * Reads an MDSYS.SDO_GEOMETRY value; null for SQL NULL.
   */
  public static JGeometry load(STRUCT struct) throws SQLException {
    if (struct == null) {
      return null;
    }
    Object[] attributes = struct.getAttributes();
    int gtype = toInt(attributes[0]);
    int srid = attributes[1] == null ? 0 : toInt(attributes[1]);
    double[] point = null;
    if (attributes[2] instanceof Struct) {
      Object[] xyz = ((Struct) attributes[2]).getAttributes();
      point = new double[] {toDouble(xyz[0]), toDouble(xyz[1]), xyz[2] == null ? Double.NaN : toDouble(xyz[2])};
    }
    int[] elemInfo = new int[0];
    if (attributes[3] instanceof Array) {
      Object[] values = (Object[]) ((Array) attributes[3]).getArray();
      elemInfo = new int[values.length];
      for (int i = 0; i < values.length; i++) {
        elemInfo[i] = toInt(values[i]);
      }
    }
    double[] ordinates = new double[0];
    if (attributes[4] instanceof Array) {
      Object[] values = (Object[]) ((Array) attributes[4]).getArray();
      ordinates = new double[values.length];
      for (int i = 0; i < values.length; i++) {
        ordinates[i] = toDouble(values[i]);
      }
    }
    return new JGeometry(gtype, srid, point, elemInfo, ordinates);
  }

  /**
   * Writes the geometry as an MDSYS.SDO_GEOMETRY value for the Oracle connection.
   */
  public static STRUCT store(JGeometry geometry, Connection connection) throws SQLException {
    OracleConnection oracle = connection.unwrap(OracleConnection.class);
    Object point = null;
    if (geometry.point != null) {
      point = oracle.createStruct(SDO_POINT_TYPE, new Object[] {new BigDecimal(geometry.point[0]),
          new BigDecimal(geometry.point[1]),
          Double.isNaN(geometry.point[2]) ? null : new BigDecimal(geometry.point[2])});
    }
    Object elemInfo = geometry.elemInfo.length == 0 ? null
        : oracle.createOracleArray(SDO_ELEM_INFO_ARRAY, geometry.elemInfo);
    Object ordinates = geometry.ordinates.length == 0 ? null
        : oracle.createOracleArray(SDO_ORDINATE_ARRAY, geometry.ordinates);
    return (STRUCT) oracle.createStruct(SDO_GEOMETRY, new Object[] {new BigDecimal(geometry.gtype),
        geometry.srid == 0 ? null : new BigDecimal(geometry.srid), point, elemInfo, ordinates});
  }

  private static int toInt(Object value) {
    return ((Number) value).intValue();
  }

  private static double toDouble(Object value) {
    return ((Number) value).doubleValue();
  }

  @Override
  public String toString() {
    return "JGeometry[gtype=" + gtype + ", srid=" + srid + ", " + ordinates.length + " ordinates]";
  }
}
