/*
 * Writes a layer configuration XML that points at the sample districts shapefile. It then calls
 * AddLayerAction's private performAdd through reflection, with a null parent component and a
 * proxied view that answers only getMapModel. The framework is started at most once, only when the
 * module singleton is not there yet, so this class can share a framework already started by other
 * tests in the same JVM. Afterwards the map model must hold one theme named as in the file, with
 * the shapefile's extent.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.GIStermModule;
import gis.gisterm.map.IGisView;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Adds a layer file to a map view as the action does once the user has chosen the file (the file
 * chooser itself needs a display).
 */
public class AddLayerActionTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void startProgram() {
    System.setProperty("java.awt.headless", "true");
    // A second start is not attempted when an earlier test class already created the module
    // singleton.
    if (GIStermModule.getInstance() == null) {
      GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings());
    }
  }

  @Test
  public void chosenLayerFileIsAddedToTheView() throws Exception {
    File layerFile = folder.newFile("districts.layer");
    FileWriter writer = new FileWriter(layerFile);
    // The shapefile URL is an absolute file URI, so the layer resolves regardless of the working
    // directory; the path is given without an extension.
    writer.write("<layerConfiguration><layer enabled=\"true\"><layerName>Districts</layerName>"
        + "<geometryType>polygon</geometryType><dataSource><queryType activeLayer=\"false\"><fileQuery>"
        + "<fileType>shapeFileQuery</fileType><URL>" + new File("config/samples/districts").getAbsoluteFile().toURI()
        + "</URL></fileQuery></queryType></dataSource></layer></layerConfiguration>");
    // Closed before the action reads the file, so the whole content is flushed to disk.
    writer.close();
    final BasicMapModel mapModel = new BasicMapModel();
    // GisView needs a display; the action uses only the view's map model.
    IGisView view = (IGisView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IGisView.class },
        (proxy, method, args) -> "getMapModel".equals(method.getName()) ? mapModel : null);
    // performAdd is private, so it is looked up by its exact parameter types and made accessible;
    // a changed signature makes this lookup throw NoSuchMethodException.
    Method performAdd = AddLayerAction.class.getDeclaredMethod("performAdd", Component.class, File.class, IGisView.class);
    performAdd.setAccessible(true);
    performAdd.invoke(new AddLayerAction(), null, layerFile, view);

    IThemeModel themes = mapModel.getThemeModel();
    assertEquals(1, themes.getThemeCount());
    ITheme theme = themes.getTheme(0);
    assertEquals("Districts", theme.getName());
    IWorldBox extent = theme.getAllLayers()[0].getExtent();
    // 1000 and 3200 are the expected x bounds of the sample shapefile's extent.
    assertEquals(1000, extent.getUlx(), 1e-9);
    assertEquals(3200, extent.getLrx(), 1e-9);
  }
}
