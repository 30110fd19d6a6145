/*
 * Checks ShapeMetadata against the metadata in the configuration. The shipped root file lists one
 * table and two themes and names an existing shapefile. A subclass that points the root at the
 * sample's own .meta file reads a single districts table from a root entry that names a shape and
 * has no child file.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/** The shape adapter metadata named by the shipped configuration. */
public class ShapeMetadataTest
{
  @Test
  public void shippedMetadataListsTheSampleTableAndThemes()
  {
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
    ShapeMetadata metadata = new ShapeMetadata();
    assertTrue(metadata.init());
    assertEquals(Arrays.asList("samples_districts"), metadata.getTableNames()); //$NON-NLS-1$
    assertEquals(2, metadata.getThemes().size());
    // getShapefileName returns the path without extension, so .shp is appended before the file is
    // checked.
    assertTrue(new File(metadata.getShapefileName("samples_districts") + ".shp").isFile()); //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Test
  public void rootEntryWithShapeAndNoChildFileIsRead()
  {
    // Overriding getRootMetaDataFileName makes init read another root file, given relative to the
    // working directory.
    ShapeMetadata metadata = new ShapeMetadata() {
      @Override
      protected String getRootMetaDataFileName()
      {
        return "config/samples/districts.meta"; //$NON-NLS-1$
      }
    };
    assertTrue(metadata.init());
    assertEquals(Arrays.asList("districts"), metadata.getTableNames()); //$NON-NLS-1$
  }
}
