/*
 * Starts the program once, builds a table result from a debug point layer and checks that the
 * table helper finds the east and north coordinate columns by their column names Geo_East and
 * Geo_North.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.result.TableResultHelper;

import de.gallanix.gis.gisterm.GisTermStarter;

import gis.services.debug.FeatureLayerDebugUtilities;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** The table of a point layer, as iso surfaces and grid aggregation read it. */
public class FeatureLayerResultFactoryTest
{
  @BeforeClass
  public static void start()
  {
    // The start runs once for the class, as the debug layer and result factory are used after it.
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
  }

  @Test
  public void coordinateColumnsOfThePointLayerAreFound()
  {
    // The debug utilities supply a feature layer built on a key table model.
    ITableResult result = FeatureLayerResultFactory.createTableResult(FeatureLayerDebugUtilities.createKeyTableModelFeatureLayer(5));
    // The helper locates the coordinate columns in the result; their indices are then mapped back
    // to column names.
    TableResultHelper helper = new TableResultHelper(result);

    assertEquals("Geo_East", result.getTableModel().getColumnName(helper.getEastCoordinateColumnIndex())); //$NON-NLS-1$
    assertEquals("Geo_North", result.getTableModel().getColumnName(helper.getNorthCoordinateColumnIndex())); //$NON-NLS-1$
  }
}
