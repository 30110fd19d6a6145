/*
 * Stand-in for GeoTools' org.geotools.data.jdbc.fidmapper.DefaultFIDMapperFactory (not served by Maven Central): chooses the FID mapper of a table from its primary key.
 */
package org.geotools.data.jdbc.fidmapper;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class DefaultFIDMapperFactory {

  /** a column of a primary key */
  protected static class ColumnInfo {

    private final String colName;

    private final int dataType;

    public ColumnInfo(String colName, int dataType) {
      this.colName = colName;
      this.dataType = dataType;
    }

    public String getColName() {
      return colName;
    }

    /** the java.sql.Types code */
    public int getDataType() {
      return dataType;
    }
  }

  protected boolean returnFIDColumnsAsAttributes;

  /**
   * A table with a single-column key gets the mapper of {@link #buildSingleColumnFidMapper}; one with
   * a key of several columns joins their values; one without a key gets IDs by row.
   */
  public FIDMapper getMapper(String catalog, String schema, String tableName, Connection connection)
      throws IOException {
    try {
      List<ColumnInfo> keyColumns = new ArrayList<ColumnInfo>();
      DatabaseMetaData metaData = connection.getMetaData();
      List<String> keyNames = new ArrayList<String>();
      try (ResultSet keys = metaData.getPrimaryKeys(catalog, schema, tableName)) {
        while (keys.next()) {
          keyNames.add(keys.getString("COLUMN_NAME"));
        }
      }
      try (ResultSet columns = metaData.getColumns(catalog, schema, tableName, "%")) {
        while (columns.next()) {
          String name = columns.getString("COLUMN_NAME");
          if (keyNames.contains(name) && tableName.equals(columns.getString("TABLE_NAME"))) {
            keyColumns.add(new ColumnInfo(name, columns.getInt("DATA_TYPE")));
          }
        }
      }
      if (keyColumns.size() == 1) {
        return buildSingleColumnFidMapper(schema, tableName, connection, keyColumns.get(0));
      }
      String[] names = new String[keyColumns.size()];
      for (int i = 0; i < names.length; i++) {
        names[i] = keyColumns.get(i).getColName();
      }
      return new BasicFIDMapper(names, returnFIDColumnsAsAttributes);
    }
    catch (SQLException e) {
      throw new IOException("Cannot read the primary key of " + tableName, e);
    }
  }

  /** integer keys get new IDs as the largest one plus one */
  protected FIDMapper buildSingleColumnFidMapper(String schema, String tableName, Connection connection,
      ColumnInfo ci) {
    switch (ci.getDataType()) {
      case Types.INTEGER:
      case Types.BIGINT:
      case Types.SMALLINT:
      case Types.TINYINT:
      case Types.NUMERIC:
      case Types.DECIMAL:
        return new MaxIncFIDMapper(tableName, ci.getColName(), ci.getDataType(), returnFIDColumnsAsAttributes);
      default:
        return new BasicFIDMapper(new String[] { ci.getColName() }, returnFIDColumnsAsAttributes);
    }
  }
}
