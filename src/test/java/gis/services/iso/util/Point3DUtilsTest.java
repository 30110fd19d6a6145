package gis.services.iso.util;

import static org.junit.Assert.assertEquals;

import gis.services.iso.geometry.TableModelPoint3DCollection;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/** The grid size that the default hole filter of the iso surfaces derives from the points. */
public class Point3DUtilsTest
{
  @Test
  public void pointsOnOneLineGiveNoGridSize()
  {
    DefaultTableModel table = new DefaultTableModel(new Object[] { "east", "north", "value" }, 0); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    table.addRow(new Object[] { 0.0, 0.0, 1.0 });
    table.addRow(new Object[] { 5.0, 0.0, 2.0 });
    table.addRow(new Object[] { 10.0, 0.0, 3.0 });

    assertEquals(0.0, Point3DUtils.calculateOptimalGridSize(new TableModelPoint3DCollection(table, 0, 1, 2)), 0.0);
  }
}
