package gis.services.officeintegration;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;

import gis.gisterm.map.GisView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.table.TableModel;

import org.junit.BeforeClass;
import org.junit.Test;

/** The table that the CSV import wizard makes a point theme of. */
public class CsvImportDataTest
{
  @BeforeClass
  public static void start()
  {
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
  }

  @Test
  public void coordinatesOfTheChosenFileAreConvertedToNumbers() throws Exception
  {
    File file = File.createTempFile("points", ".csv"); //$NON-NLS-1$ //$NON-NLS-2$
    Files.write(file.toPath(), "Name;Rechtswert;Hochwert\nA;1200,5;1500\nB;2500;2600\n".getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
    CsvImportData data = new CsvImportData(new ITableImportContext()
    {
      public GisView getGisViewByTitle(String title)
      {
        return null;
      }

      public String[] getAllGisViewTitles()
      {
        return new String[0];
      }

      public int getSelectedGisViewIndex()
      {
        return -1;
      }
    });
    // the file as the import page sets it, then the columns as the wizard's pages set them
    data.getCsvImportModel().getFileModel().setValue(file);
    data.setEastIndex(1);
    data.setNorthIndex(2);
    data.setKeyIndices(new int[] { 0 });

    TableModel table = data.createKeyTableModel();
    assertEquals(1200.5, table.getValueAt(0, 1));
    assertEquals(2600.0, table.getValueAt(1, 2));
  }
}
