/*
 * Writes a value for the unknown key a into an empty key table model; a row must appear holding b
 * in column 0.
 */
package gis.gisterm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DefaultKeyTableModelTest
{
  @Test
  public void valueForUnknownKeyInKeyColumnAddsRow()
  {
    DefaultKeyTableModel model = new DefaultKeyTableModel(new int[] { 0 }, 0, 2);
    model.setValueAt("b", new Object[] { "a" }, 0);
    assertEquals(1, model.getRowCount());
    assertEquals("b", model.getValueAt(0, 0));
  }
}
