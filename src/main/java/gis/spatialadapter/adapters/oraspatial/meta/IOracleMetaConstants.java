/*
 * Holds the string constants that name columns of the spatial geometry metadata and the
 * DC_GEOTHEME table. It also holds the keys under which metadata values are stored and passed
 * around, and one value that marks a nullable column.
 */
package gis.spatialadapter.adapters.oraspatial.meta;

public interface IOracleMetaConstants {

  /**
   * This is a table name, unlike the *_ATTR constants, which name columns.
   */
  static final String METADATA_GEOM_CADENZA_TABLE = "DC_GEOTHEME";

  // Attributes for SDO_GEOM_METADATA Table and Cadenza Geometrytable
  static final String METADATA_GEOM_OWNER_ATTR = "OWNER";

  static final String METADATA_GEOM_TABLE_ATTR = "TABLE_NAME";

  static final String METADATA_GEOM_COLUMN_ATTR = "COLUMN_NAME";

  // Attribute for Cadenza Geometrytable
  static final String METADATA_GEOM_TYPE_NAME_ATTR = "TYPE_NAME";

  static final String METADATA_GEOM_DATA_TYPE_ATTR = "DATA_TYPE";

  static final String METADATA_GEOM_IS_NULLABLE_ATTR = "IS_NULLABLE";

  /**
   * This is a value read from the IS_NULLABLE column, not a column name.
   */
  static final String METADATA_GEOM_IS_NULLABLE_TRUE_VALUE = "YES";

  static final String METADATA_GEOM_UR_NORTHING_ATTR = "UR_NORTHING";

  static final String METADATA_GEOM_UR_EASTING_ATTR = "UR_EASTING";

  static final String METADATA_GEOM_SORT_ORDER_ATTR = "SPOSITION";

  static final String METADATA_GEOM_DISPLAY_NAME_ATTR = "PRINTNAME";

  static final String METADATA_GEOM_MIN_SCALE_ATTR = "MIN_SCALE";

  static final String METADATA_GEOM_MAX_SCALE_ATTR = "MAX_SCALE";

  static final String METADATA_GEOM_LL_NORTHING_ATTR = "LL_NORTHING";

  static final String METADATA_GEOM_LL_EASTING_ATTR = "LL_EASTING";

  static final String METADATA_GEOM_GEOMETRY_TYPE_ATTR = "GEOMETRYTYPE";

  static final String METADATA_GEOM_EXPORTABLE_ATTR = "ISEXPORTABLE";

  static final String METADATA_GEOM_DIMINFO_ATTR = "DIMINFO";

  static final String METADATA_GEOM_VISIBILITY_ATTR = "ISVISIBLE";

  /**
   * DIMENSION, SRID, XMIN, XMAX, YMIN and YMAX match the column names and aliases of the query in
   * SdoMetaDataDictionaryBuilder.initDictionary. That class reads them as string literals, so
   * renaming a column on either side breaks the lookup by name.
   */
  static final String METADATA_GEOM_SDO_DIMENSION_ATTR = "DIMENSION";

  static final String METADATA_GEOM_SDO_SRID_ATTR = "SRID";

  static final String METADATA_GEOM_SDO_XMIN_ATTR = "XMIN";

  static final String METADATA_GEOM_SDO_XMAX_ATTR = "XMAX";

  static final String METADATA_GEOM_SDO_YMIN_ATTR = "YMIN";

  static final String METADATA_GEOM_SDO_YMAX_ATTR = "YMAX";

  /**
   * From here on the constants are keys and labels for metadata entries rather than database
   * column names.
   */
  static final String BOUNDINGBOX_META = "BOUNDINGBOX_META";

  static final String GEOMETRY_META = "GEOMETRY_META";

  static final String OWNER_NAME_META = "OWNERNAME";

  static final String TABLE_NAME_META = "TABLENAME";

  static final String COLUMN_NAME_META = "COLUMNNAME";

  static final String GEOMETRY_TABLE_ATTRIBUTES = "GEOMETRY_TABLE_ATTRIBUTES";

  static final String GEOMETRY_TABLE_NAME = "GEOMETRY_TABLE_NAME";

  static final String GEOMETRY_COLUMN_NAME = "GEOMETRY_COLUMN_NAME";

  static final String EDITABLE = "EDITABLE";

  static final String METADATA_GEOM_UNIQUE_CONSTRAINT_TYPE = "CONSTRAINT_TYPE";

  public static final String ORACLE_SPATIAL_DATASCHEME = "Oracle Spatial datascheme";

  /**
   * SdoMetaDataDictionaryBuilder reads an ISdoLayerDescription from a feature type's source
   * metadata under this key.
   */
  public static final String LAYER_DESCRIPTION = "LAYER_DESCRIPTION";

}
