/*
 * Static helpers for table models: a number-tolerant equality test and a console dump that prints
 * every cell, row by row.
 */
package gis.gisterm.table;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.ObjectUtilities;

public class KeyTableModelUtilities {

  private KeyTableModelUtilities() {
  }

  public static boolean isEqual(Object object1, Object object2) {
    if (ObjectUtilities.equals(object1, object2)) {
      return true;
    }
    // Integer 3 and Long 3 fail the plain check but both give 3.0, so they count as equal.
    if (object1 instanceof Number && object2 instanceof Number) {
      return ((Number) object1).doubleValue() == ((Number) object2).doubleValue();
    }
    return false;
  }

  public static void printKeyTableModel(TableModel ktm) {
    for (int r = 0; r < ktm.getRowCount(); r++) {
      for (int c = 0; c < ktm.getColumnCount(); c++) {
        System.out.println(ktm.getValueAt(r, c) + " | ");
      }
    }
  }
}
