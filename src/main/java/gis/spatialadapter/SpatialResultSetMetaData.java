/*
 * Wraps a JDBC ResultSetMetaData and, once at construction, finds out for each result column
 * whether it holds geometry. It does this by building a qualified name from catalog, schema, table
 * and column and looking that name up in a GeometryColumnDictionary. Standard metadata calls go
 * straight to the wrapped object. The geometry queries read only the per-column array built in the
 * constructor, so later changes to the dictionary are not seen. The class also carries a
 * MetaDataCache slot that callers set and read; nothing in this class fills it.
 */
package gis.spatialadapter;

import de.gallanix.lib.table.QualifiedColumnName;

import gis.spatialadapter.adapters.MetaDataCache;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class SpatialResultSetMetaData implements ResultSetMetaData {
  private final ResultSetMetaData wrappedMetaData;
  /**
   * One entry per result column, indexed from 0 while JDBC columns count from 1, so column 1 sits
   * at index 0. A null entry means the column is not a geometry column.
   */
  private final GeometryColumnFormat[] geometryColumnFormats;
  /**
   * Not set by the constructor, so it stays null until setApplicationData is called.
   */
  private MetaDataCache applicationData;

  public SpatialResultSetMetaData(
      ResultSetMetaData metaData,
      GeometryColumnDictionary geomColumnFormats) throws SQLException {
    this.wrappedMetaData = metaData;
    // The column count is read once, and the array length is fixed to it for the life of this
    // object.
    int columnCount = wrappedMetaData.getColumnCount();
    geometryColumnFormats = new GeometryColumnFormat[columnCount];
    for (int i = 0; i < columnCount; i++) {
      String catalogName = metaData.getCatalogName(i + 1);
      String schemaName = metaData.getSchemaName(i + 1);
      String tableName = metaData.getTableName(i + 1);
      String columnName = metaData.getColumnName(i + 1);
      String geomColumnName = QualifiedColumnName.createQualifiedColumnName(
          catalogName,
          schemaName,
          tableName,
          columnName);
      // Whatever the dictionary returns for the qualified name is stored as is; a null result is
      // what later marks the column as non-geometry.
      geometryColumnFormats[i] = geomColumnFormats.getColumnFormat(geomColumnName);
    }
  }

  /**
   * Takes a 1-based JDBC index, so columnIndex 3 reads array slot 2. An index of 0, or one greater
   * than the column count, throws ArrayIndexOutOfBoundsException rather than SQLException.
   */
  public boolean isGeometryColumn(int columnIndex) {
    return geometryColumnFormats[columnIndex - 1] != null;
  }

  /**
   * Returns null for columns that are not geometry columns, using the same 1-based indexing as
   * isGeometryColumn.
   */
  public GeometryColumnFormat getGeometryColumnFormat(int columnIndex) {
    return geometryColumnFormats[columnIndex - 1];
  }

  public MetaDataCache getApplicationData() {
    return applicationData;
  }

  public void setApplicationData(MetaDataCache applicationData) {
    this.applicationData = applicationData;
  }

  /**
   * This and the following JDBC metadata methods forward the 1-based column index unchanged to the
   * wrapped metadata, including any SQLException it throws.
   */
  @Override
  public int getColumnCount() throws SQLException {
    return wrappedMetaData.getColumnCount();
  }

  @Override
  public boolean isAutoIncrement(int column) throws SQLException {
    return wrappedMetaData.isAutoIncrement(column);
  }

  @Override
  public boolean isCaseSensitive(int column) throws SQLException {
    return wrappedMetaData.isCaseSensitive(column);
  }

  @Override
  public boolean isSearchable(int column) throws SQLException {
    return wrappedMetaData.isSearchable(column);
  }

  @Override
  public boolean isCurrency(int column) throws SQLException {
    return wrappedMetaData.isCurrency(column);
  }

  @Override
  public int isNullable(int column) throws SQLException {
    return wrappedMetaData.isNullable(column);
  }

  @Override
  public boolean isSigned(int column) throws SQLException {
    return wrappedMetaData.isSigned(column);
  }

  @Override
  public int getColumnDisplaySize(int column) throws SQLException {
    return wrappedMetaData.getColumnDisplaySize(column);
  }

  @Override
  public String getColumnLabel(int column) throws SQLException {
    return wrappedMetaData.getColumnLabel(column);
  }

  @Override
  public String getColumnName(int column) throws SQLException {
    return wrappedMetaData.getColumnName(column);
  }

  @Override
  public String getSchemaName(int column) throws SQLException {
    return wrappedMetaData.getSchemaName(column);
  }

  @Override
  public int getPrecision(int column) throws SQLException {
    return wrappedMetaData.getPrecision(column);
  }

  @Override
  public int getScale(int column) throws SQLException {
    return wrappedMetaData.getScale(column);
  }

  @Override
  public String getTableName(int column) throws SQLException {
    return wrappedMetaData.getTableName(column);
  }

  @Override
  public String getCatalogName(int column) throws SQLException {
    return wrappedMetaData.getCatalogName(column);
  }

  @Override
  public int getColumnType(int column) throws SQLException {
    return wrappedMetaData.getColumnType(column);
  }

  @Override
  public String getColumnTypeName(int column) throws SQLException {
    return wrappedMetaData.getColumnTypeName(column);
  }

  @Override
  public boolean isReadOnly(int column) throws SQLException {
    return wrappedMetaData.isReadOnly(column);
  }

  @Override
  public boolean isWritable(int column) throws SQLException {
    return wrappedMetaData.isWritable(column);
  }

  @Override
  public boolean isDefinitelyWritable(int column) throws SQLException {
    return wrappedMetaData.isDefinitelyWritable(column);
  }

  @Override
  public String getColumnClassName(int column) throws SQLException {
    return wrappedMetaData.getColumnClassName(column);
  }

  /**
   * Both wrapper methods throw for every interface passed, so callers cannot use unwrap to reach
   * the wrapped metadata.
   */
  @Override
  public boolean isWrapperFor(Class<?> iface) {
    throw new UnsupportedOperationException("JDK 1.6 API features not supported");
  }

  @Override
  public <T> T unwrap(Class<T> iface) {
    throw new UnsupportedOperationException("JDK 1.6 API features not supported");
  }

}
