/*
 * Stand-in for the RIPS client library app.uis.rips (not served by Maven Central): helpers for tables of RIPS objects.
 */
package app.uis.rips.util;

import gis.spatialadapter.adapters.jdbcrips.UISOAC;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class RipsUtilities {

  private RipsUtilities() {
  }

  /** the different UIS-OACs of the table in the order of their first row; unreadable rows are skipped */
  public static UISOAC[] extractUisOacs(IFfcOacTableModel table) {
    Set<UISOAC> uisOacs = new LinkedHashSet<UISOAC>();
    for (int row = 0; row < table.getRowCount(); row++) {
      UISOAC uisOac = table.getUisOac(row);
      if (uisOac != null) {
        uisOacs.add(uisOac);
      }
    }
    return uisOacs.toArray(new UISOAC[uisOacs.size()]);
  }

  /** the indices of the rows with the UIS-OAC, ascending */
  public static int[] getRowIndices(IFfcOacTableModel table, UISOAC uisOac) {
    List<Integer> rows = new ArrayList<Integer>();
    for (int row = 0; row < table.getRowCount(); row++) {
      if (uisOac.equals(table.getUisOac(row))) {
        rows.add(row);
      }
    }
    int[] indices = new int[rows.size()];
    for (int i = 0; i < indices.length; i++) {
      indices[i] = rows.get(i);
    }
    return indices;
  }

  /**
   * The whole number a cell holds (a Number without fraction or a text of digits), null for null,
   * fractions and other values.
   */
  public static Long toLong(Object value) {
    try {
      BigDecimal number;
      if (value instanceof Number) {
        number = new BigDecimal(value.toString());
      }
      else if (value instanceof String) {
        number = new BigDecimal(((String) value).trim());
      }
      else {
        return null;
      }
      return Long.valueOf(number.longValueExact());
    }
    catch (NumberFormatException e) {
      return null;
    }
    catch (ArithmeticException e) {
      return null;
    }
  }
}
