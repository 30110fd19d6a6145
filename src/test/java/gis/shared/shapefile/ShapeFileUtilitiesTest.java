/*
 * Checks that ShapeFileUtilities.getShapeHeaderBytes writes a box's z range into the Z slots of
 * the shapefile header for a PolyLineZ shape.
 */
package gis.shared.shapefile;

import static org.junit.Assert.assertEquals;

import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.lib.tools.number.NumberConversions;

import org.junit.Test;

public class ShapeFileUtilitiesTest
{
  @Test
  public void writesZRangeIntoTheZSlotsOfTheHeader()
  {
    final ArcBox box = new ArcBox(0, 0, 2, 10, 10, 5);
    // In the shapefile header, the little-endian doubles at offsets 68 and 76 hold Zmin and Zmax,
    // and those at 84 and 92 hold Mmin and Mmax; the test expects 2 and 5 from the box and an M
    // range of 0.
    final byte[] header = ShapeFileUtilities.getShapeHeaderBytes(box, 100, ShapeType.POLY_LINE_Z);
    assertEquals(2.0, NumberConversions.convertLittleEndianBytesToDouble(header, 68), 0.0);
    assertEquals(5.0, NumberConversions.convertLittleEndianBytesToDouble(header, 76), 0.0);
    assertEquals(0.0, NumberConversions.convertLittleEndianBytesToDouble(header, 84), 0.0);
    assertEquals(0.0, NumberConversions.convertLittleEndianBytesToDouble(header, 92), 0.0);
  }
}
