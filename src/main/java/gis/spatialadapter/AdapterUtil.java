/*
 * Reads the whole text of a JDBC Clob into a String, starting at position 1 because Clob positions
 * are one-based.
 */
package gis.spatialadapter;

import java.sql.Clob;
import java.sql.SQLException;

/**
 * Utility class for adapter interaction.<br>
 *
 */
public class AdapterUtil {

  private AdapterUtil() {
    super();
  }

  public static String CLOBToString(Clob clob) throws SQLException {
    return clob.getSubString(1, (int) clob.length());
  }

}
