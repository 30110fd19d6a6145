package gis.spatialadapter.adapters.jdbcrips;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import org.junit.Test;

/** The parameter dialog of the RIPS raster tiler, filled from its properties file as the tiler starts it. */
public class RIPSRasterTilerParameterDialogTest
{
  @Test
  public void propertiesFileFillsTheIdFields() throws Exception
  {
    File file = File.createTempFile("RasterTilerProperties", ".db"); //$NON-NLS-1$ //$NON-NLS-2$
    try (Writer writer = new FileWriter(file))
    {
      writer.write("ThemeName=Luftbild\nFFC=12\nOAC=34\nThemeID=7\nGeometryID=5\nGeometryName=Kacheln\nGroupID=2\n"); //$NON-NLS-1$
    }
    RIPSRasterTilerParameterDialog dialog = new RIPSRasterTilerParameterDialog(new RIPSGUIRasterTiler(null));

    // GUIRasterTiler.start reads the file before the dialog shows its content.
    dialog.initFromPropertiesFile(file);
    dialog.createContent();

    assertEquals(12, dialog.getFFC());
    assertEquals(34, dialog.getOAC());
    assertEquals(7, dialog.getThemeID());
    assertEquals("Kacheln", dialog.getGeometryName()); //$NON-NLS-1$
  }
}
