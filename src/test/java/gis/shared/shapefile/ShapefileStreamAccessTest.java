/*
 * Reads the sample districts shapefile from its .shp, .shx and .dbf streams, with and without a
 * filter box. The helper read collects each entity that readFile hands to its callback, in the
 * order delivered, and closes all three streams afterwards. One test reads all four polygons with
 * their NAME attribute; the other keeps only the shapes that overlap a box.
 */
package gis.shared.shapefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.progress.NullProgressMonitor;

import org.junit.Test;

/** Reads the sample shapefile shipped in the configuration directory. */
public class ShapefileStreamAccessTest
{
  /**
   * Base path without extension, relative to the working directory; the helper appends .shp, .shx
   * and .dbf.
   */
  private static final String SAMPLE = "config/samples/districts"; //$NON-NLS-1$

  private static List<ArcDBEntity> read(ArcBox box) throws Exception
  {
    final List<ArcDBEntity> entities = new ArrayList<ArcDBEntity>();
    try (InputStream shp = new FileInputStream(SAMPLE + ".shp"); //$NON-NLS-1$
        InputStream shx = new FileInputStream(SAMPLE + ".shx"); //$NON-NLS-1$
        InputStream dbf = new FileInputStream(SAMPLE + ".dbf")) //$NON-NLS-1$
    {
      final ShapefileStreamAccess access = new ShapefileStreamAccess(shp, shx, dbf, null);
      // A null box reads every shape; the callback ignores its row argument and keeps only the
      // entity.
      access.readFile((entity, row) -> entities.add(entity), box, null, new NullProgressMonitor());
    }
    return entities;
  }

  @Test
  public void readsPolygonsWithTheirAttributes() throws Exception
  {
    final List<ArcDBEntity> entities = read(null);
    assertEquals(4, entities.size());
    assertTrue(entities.get(0).getShape() instanceof ArcPolygon);
    // Values are trimmed because dBase text fields are padded with spaces to their field width.
    assertEquals("North West", entities.get(0).getAttrib().getAttrib("NAME").toString().trim()); //$NON-NLS-1$ //$NON-NLS-2$
    assertEquals("South East", entities.get(3).getAttrib().getAttrib("NAME").toString().trim()); //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Test
  public void boxKeepsOnlyOverlappingShapes() throws Exception
  {
    // Only the north-western district reaches into this corner of the map.
    final List<ArcDBEntity> inBox = read(new ArcBox(1000, 2500, 1500, 3000));
    // Of the four districts, only the north-western one overlaps the box.
    assertEquals(1, inBox.size());
    assertEquals("North West", inBox.get(0).getAttrib().getAttrib("NAME").toString().trim()); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
