/*
 * Sorts a one-column table by that column and then changes a model value; the table has to sort
 * again.
 */
package de.gallanix.lib.gui.table;

import static org.junit.Assert.assertEquals;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class SortableTableTest
{
  @Test
  public void staysSortedWhenTheModelChanges()
  {
    DefaultTableModel model = new DefaultTableModel(new Object[][] { { "b" }, { "c" }, { "a" } }, new Object[] { "Name" });
    SortableTable table = new SortableTable();
    table.setOriginalTableModel(model);
    table.sortBy(0);
    // Model row 1 holds c, and turning it into d must move it last, giving a, b, d.
    model.setValueAt("d", 1, 0);
    assertEquals("a", table.getValueAt(0, 0));
    assertEquals("b", table.getValueAt(1, 0));
    assertEquals("d", table.getValueAt(2, 0));
  }
}
