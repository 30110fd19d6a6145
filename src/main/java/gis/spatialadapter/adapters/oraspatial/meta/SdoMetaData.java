/*
 * Value object for one geometry column: owner, table, column, SRID, dimension count, geometry
 * type, bounding box and an editable flag. Every field is final and set only in the constructor.
 * The constructor takes a WorldBox but exposes it only as IWorldBox. SdoMetaDataDictionaryBuilder
 * creates the instances, and SdoMetaDataDictionary keys them by owner, table and column.
 */
package gis.spatialadapter.adapters.oraspatial.meta;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.sdo.SdoGeometryType;

import gis.gisterm.gcore.WorldBox;

import java.io.Serializable;

@Deprecated
public class SdoMetaData implements Serializable {

  private final String tableName;

  private final String columnName;

  /**
   * SdoMetaDataDictionaryBuilder sets -1 here when the SRID is SQL NULL or the column is unknown
   * to its first query. It does the same for dimension.
   */
  private final int srid;

  private final IWorldBox boundingBox;

  private final String ownerName;

  /**
   * The builder sets this to whether the owner equals the connection's user name. It is false for
   * columns found only by the bounding-box query.
   */
  private final boolean isEditable;

  private final int dimension;

  /**
   * This is null when the builder could not read the geometry type or did not know the column.
   */
  private final SdoGeometryType geometryType;

  public SdoMetaData(
      final String ownerName,
      final String tableName,
      final String columnName,
      final int srid,
      final int dimension,
      final SdoGeometryType geometryType,
      final WorldBox boundingBox,
      final boolean isEditable) {

    this.ownerName = ownerName;
    this.tableName = tableName;
    this.columnName = columnName;
    this.srid = srid;
    this.dimension = dimension;
    this.geometryType = geometryType;
    this.boundingBox = boundingBox;
    this.isEditable = isEditable;
  }

  public String getOwnerName() {
    return ownerName;
  }

  public String getTableName() {
    return tableName;
  }

  public IWorldBox getBoundingBox() {
    return boundingBox;
  }

  public String getColumnName() {
    return columnName;
  }

  public int getSrid() {
    return srid;
  }

  public int getDimension() {
    return dimension;
  }

  public SdoGeometryType getGeometryType() {
    return geometryType;
  }

  public boolean isEditable() {
    return isEditable;
  }

}
