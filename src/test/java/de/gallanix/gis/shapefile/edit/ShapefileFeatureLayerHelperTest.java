/*
 * Loads the districts sample from a temporary copy, then takes and gives back the shapefile lock
 * twice. Each call goes through a new ShapefileFeatureLayerHelper on the same layer. After the
 * second release no districts.shp.lock file may remain, so the lock state must not depend on which
 * helper instance took the lock.
 */
package de.gallanix.gis.shapefile.edit;

import static org.junit.Assert.assertFalse;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.map.IMapModel;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.mml.MMLService;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** The lock a shapefile layer takes for each edit. */
public class ShapefileFeatureLayerHelperTest
{
  @BeforeClass
  public static void start()
  {
    // Starts the framework once for the class, from the config directory given as an absolute file
    // URI, before any map is loaded.
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
  }

  @Test
  public void secondEditLocksTheShapefileAgain() throws Exception
  {
    File directory = Files.createTempDirectory("edit").toFile(); //$NON-NLS-1$
    // The three shapefile parts are copied, so the lock is taken on the copy and the sample in
    // config/samples is never touched.
    for (String extension : new String[] { ".shp", ".shx", ".dbf" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    {
      Files.copy(new File("config/samples/districts" + extension).toPath(), new File(directory, "districts" + extension).toPath()); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // The map file names the sample through the $SYSTEM{GISTERMAPP} placeholder. Replacing it with
    // the copy's file URI makes the loaded layer use the temporary files.
    String mml = new String(Files.readAllBytes(new File("config/samples/districts.mml").toPath()), StandardCharsets.UTF_8) //$NON-NLS-1$
        .replace("$SYSTEM{GISTERMAPP}samples/districts", new File(directory, "districts").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
    IMapModel map = MMLService.loadMap(new StringReader(mml));
    // The district layer is taken as the first layer of the map's theme model.
    FeatureLayer layer = (FeatureLayer) MapModelUtilities.getAllLayers(map.getThemeModel())[0];

    // each edit takes the lock through its own helper and gives it back through another
    new ShapefileFeatureLayerHelper(layer).acquireLock();
    new ShapefileFeatureLayerHelper(layer).releaseLock();
    new ShapefileFeatureLayerHelper(layer).acquireLock();
    new ShapefileFeatureLayerHelper(layer).releaseLock();
    assertFalse(new File(directory, "districts.shp.lock").exists()); //$NON-NLS-1$
  }
}
