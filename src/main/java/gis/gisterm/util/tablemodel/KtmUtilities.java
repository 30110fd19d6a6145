/*
 * Reads cells from a KeyTableModel by row index or by key array, and checks that coordinate cells
 * hold a Number.
 */
package gis.gisterm.util.tablemodel;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.KeyTableModel;

public class KtmUtilities {

  private static final Logger logger = Logging.getLogger(KtmUtilities.class);

  public static Number getCoordinate(KeyTableModel ktm, int row, int column) {
    final Object value = ktm.getValueAt(row, column);
    return getCoordinate(value, "Row " + row + " Col " + column);
  }

  public static Number getCoordinate(KeyTableModel ktm, Object[] key, int column) {
    final Object value = ktm.getValueAt(key, column);
    return getCoordinate(value, "Key " + key + " Col " + column);
  }

  /**
   * Both public overloads use this method. Any value that is not a Number, including null, is
   * logged as an error with the location prefix and gives null, so callers must check the result.
   */
  private static Number getCoordinate(Object value, String prefix) {
    if (value instanceof Number) {
      return ((Number) value);
    }
    final String message = prefix + " does not contain a Coordinate, but " + value;
    logger.error(message);
    return null;
  }

  /**
   * Builds a row's key by reading each listed key column in order, so rowKeys[i] comes from
   * keyColumns[i]. An empty column array gives an empty key.
   */
  public static Object[] getRowKeys(KeyTableModel ktm, int[] keyColumns, int rowIndex) {
    final Object[] rowKeys = new Object[keyColumns.length];
    for (int index = 0; index < keyColumns.length; ++index) {
      rowKeys[index] = ktm.getValueAt(rowIndex, keyColumns[index]);
    }
    return rowKeys;
  }

}
