/*
 * Reads one geometry metadata row from a JDBC ResultSet into an immutable value object, taking
 * columns 2 through 11 by position; column 1 is not read. NULL scale columns are widened to an
 * open range from 0 to Double.MAX_VALUE. The table name may gain a "_SDO" suffix, and the location
 * code is mapped to a LocationType.
 */
package gis.spatialadapter.adapters.jdbcrips.geometry;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Set;

public class GeometryMetaDataObject {

  private final short geometryId;
  private final String geometryName;
  private final short geometryDataType;
  private final String geometryTable;
  private final String objectIdAttribute;
  private final double minScale;
  private final double maxScale;
  private final double baseScale;
  private final LocationType locationType;
  private final double minInterval;
  private final double maxInterval;
  private final String location;

  /**
   * The caller must position the cursor on a row. An unknown code in column 10 makes
   * LocationType.getByValue throw IllegalArgumentException, while a NULL there reads as 0.
   */
  public GeometryMetaDataObject(ResultSet rs, Set<String> sdoTableNameSet) throws SQLException {

    geometryId = rs.getShort(2);
    geometryName = rs.getString(3);
    geometryDataType = rs.getShort(4);

    String geometryTableName = rs.getString(5);

    if (geometryTableName != null) {
      geometryTable = getGeometryTableName(sdoTableNameSet, geometryTableName);
    } else {
      geometryTable = null;
    }

    objectIdAttribute = rs.getString(6);

    double minScale = rs.getInt(7);
    // wasNull must be checked right after getInt, because getInt returns 0 for SQL NULL.
    if (rs.wasNull()) {
      minScale = 0;
    }
    this.minScale = minScale;

    double maxScale = rs.getInt(8);
    // A NULL maximum means no upper bound, stored as Double.MAX_VALUE.
    if (rs.wasNull()) {
      maxScale = Double.MAX_VALUE;
    }
    this.maxScale = maxScale;

    // No NULL check here, so a NULL base scale reads as 0.
    baseScale = rs.getInt(9);

    short locationTypeValue = rs.getShort(10);
    locationType = LocationType.getByValue(locationTypeValue);
    location = rs.getString(11);

    // The intervals copy the already normalised scales, not the raw column values.
    minInterval = this.minScale;
    maxInterval = this.maxScale;
  }

  /**
   * Strips any qualifier before looking the name up in the set, but appends "_SDO" to the full
   * name. For example, "GEO.ROADS" with "ROADS" in the set gives "GEO.ROADS_SDO". A null set
   * leaves the name unchanged.
   */
  private static String getGeometryTableName(Set<String> sdoTableNameSet, String geomTab) {
    String unqualifiedTableName = geomTab;
    int tableNameSepIndex = unqualifiedTableName.lastIndexOf('.');
    if (tableNameSepIndex != -1) {
      unqualifiedTableName = unqualifiedTableName.substring(tableNameSepIndex + 1);
    }

    if (sdoTableNameSet != null && sdoTableNameSet.contains(unqualifiedTableName)) {
      return geomTab + "_SDO";
    }
    return geomTab;
  }

  public short getGeometryId() {
    return this.geometryId;
  }

  public double getBaseScale() {
    return this.baseScale;
  }

  public String getGeometryName() {
    return this.geometryName;
  }

  public double getMinInterval() {
    return minInterval;
  }

  public double getMaxInterval() {
    return maxInterval;
  }

  public double getMinScale() {
    return minScale;
  }

  public double getMaxScale() {
    return maxScale;
  }

  public LocationType getLocationType() {
    return locationType;
  }

  public String getGeometryTable() {
    return geometryTable;
  }

  public String getObjectIdAttribute() {
    return objectIdAttribute;
  }

  public int getGeometryDataType() {
    return geometryDataType;
  }

  public String getLocation() {
    return location;
  }
}
