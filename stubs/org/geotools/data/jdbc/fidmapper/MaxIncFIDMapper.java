/*
 * Stand-in for GeoTools' org.geotools.data.jdbc.fidmapper.MaxIncFIDMapper (not served by Maven Central): a numeric key column whose new values are the largest one plus one.
 */
package org.geotools.data.jdbc.fidmapper;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.geotools.feature.Feature;

public class MaxIncFIDMapper extends BasicFIDMapper {

  private static final long serialVersionUID = 1L;

  private final String tableName;

  private final String fidColumn;

  /** @param fidColumnType the java.sql.Types code of the key column (not needed here) */
  public MaxIncFIDMapper(String tableName, String fidColumn, int fidColumnType,
      boolean returnFIDColumnsAsAttributes) {
    super(new String[] { fidColumn }, returnFIDColumnsAsAttributes);
    this.tableName = tableName;
    this.fidColumn = fidColumn;
  }

  /**
   * The ID for a feature about to be inserted: the largest key of the table plus one, 1 for an
   * empty table.
   *
   * @param statement the statement of the insert (not used here)
   */
  public String createID(Connection conn, Feature feature, Statement statement) throws IOException {
    try (Statement query = conn.createStatement();
        ResultSet rs = query.executeQuery("SELECT MAX(" + fidColumn + ") FROM " + tableName)) {
      rs.next();
      return String.valueOf(rs.getLong(1) + 1);
    }
    catch (SQLException e) {
      throw new IOException("Cannot create a feature ID for " + tableName, e);
    }
  }
}
