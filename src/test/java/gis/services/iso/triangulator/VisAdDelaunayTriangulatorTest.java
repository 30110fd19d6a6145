/*
 * Triangulates the four corners of a 10 by 10 square and checks that the result is two triangles
 * that refer to each other through exactly one neighbour slot.
 */
package gis.services.iso.triangulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import gis.services.iso.geometry.TableModelPoint3DCollection;
import gis.services.iso.geometry.Triangle3D;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/** The triangulation step of the iso surfaces: triangles of a point table, linked to their neighbours. */
public class VisAdDelaunayTriangulatorTest
{
  @Test
  public void squareGivesTwoTrianglesThatAreNeighbours() throws Exception
  {
    DefaultTableModel table = new DefaultTableModel(new Object[] { "east", "north", "value" }, 0); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    table.addRow(new Object[] { 0.0, 0.0, 1.0 });
    table.addRow(new Object[] { 10.0, 0.0, 2.0 });
    table.addRow(new Object[] { 10.0, 10.0, 3.0 });
    table.addRow(new Object[] { 0.0, 10.0, 4.0 });

    // Table columns 0, 1 and 2 give each point its east, north and value.
    List<Triangle3D> triangles = new VisAdDelaunayTriangulator().doTriangulation(
        new TableModelPoint3DCollection(table, 0, 1, 2));

    assertEquals(2, triangles.size());
    int links = 0;
    // Each triangle has neighbour slots 0 to 2, and a null slot means no neighbour across that
    // edge; any filled slot of the first triangle must hold the second triangle itself, not an
    // equal copy.
    for (int slot = 0; slot <= 2; slot++)
    {
      if (triangles.get(0).getNeighbourTriangle3D(slot) != null)
      {
        assertSame(triangles.get(1), triangles.get(0).getNeighbourTriangle3D(slot));
        links++;
      }
    }
    // The two triangles share only the diagonal, so exactly one slot is linked.
    assertEquals(1, links);
  }
}
