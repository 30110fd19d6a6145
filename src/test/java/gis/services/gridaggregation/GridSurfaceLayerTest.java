/*
 * Checks that the GridSurfaceLayer constructor throws an IllegalArgumentException when its table
 * has no rows and the grid properties set no bounding box.
 */
package gis.services.gridaggregation;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;

import java.io.File;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class GridSurfaceLayerTest
{
  @Test(expected = IllegalArgumentException.class)
  public void emptyTableWithoutBoundingBoxIsRejected()
  {
    // Starts the framework from the config directory under the working directory before any layer
    // is built.
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
    GridProperties properties = new GridProperties();
    properties.setSelectedAttribute("value");
    properties.setWidthAmount(2);
    properties.setHeightAmount(2);
    // Columns 0 and 1 serve as east and north, and the properties ask for a 2 by 2 grid; with zero
    // rows and no bounding box, the constructor is expected to throw.
    new GridSurfaceLayer("grid", 0, 1, new DefaultTableModel(new Object[] {"east", "north", "value"}, 0),
        new AverageFunction(), properties, GridSurfaceLayer.CELL_AMOUNT, null);
  }
}
