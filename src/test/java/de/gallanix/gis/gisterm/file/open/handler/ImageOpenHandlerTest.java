/*
 * Starts the program once per JVM, unless another test already did, and takes its file type
 * registry from the platform's extension provider. Each test writes PNG images with world files
 * into a temporary folder, resolves the file's type and handler through the registry and opens the
 * file into this test's theme model. The extent of the first layer is then compared with the box
 * the world files span.
 */
package de.gallanix.gis.gisterm.file.open.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeExtension;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.file.open.context.GisFileOpenContext;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.BasicThemeModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.gisterm.GIStermModule;
import gis.services.mml.actions.SingleThemeModelThemeProcessor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.gallanix.commons.core.progress.NonCancelable;
import net.gallanix.commons.core.progress.NullProgressMonitor;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Opens a world-file image and an image catalog through the handlers that the started program registers. */
public class ImageOpenHandlerTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Shared by every test of the class and set once in headless, after the program has started.
   */
  private static IGisFileTypeProvider registry;
  /**
   * JUnit creates a new instance for each test, so every test starts with an empty theme model.
   */
  private final BasicThemeModel themeModel = new BasicThemeModel();

  @BeforeClass
  public static void headless() {
    System.setProperty("java.awt.headless", "true");
    // The singleton is non-null when an earlier test in the same JVM already started the program,
    // and a second start is skipped.
    if (GIStermModule.getInstance() == null) {
      GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings());
    }
    registry = GIStermModule.getInstance().getPlatform().getExtensionProvider()
        .getExtension(IGisFileTypeExtension.class).getGisFileTypeProvider();
  }

  /** A 40 x 20 pixel PNG with 10 m pixels; its world file gives (x, y) for the upper left corner. */
  private static File writeImage(File dir, String name, double x, double y) throws IOException {
    // The image content stays black; only its size of 40 by 20 pixels matters for the extent.
    File image = new File(dir, name + ".png");
    ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", image);
    FileWriter writer = new FileWriter(new File(dir, name + ".pgw"));
    // World file order: pixel width 10, two rotation terms 0, pixel height -10 (y falls per row),
    // then x and y of the upper left corner, so the image covers x to x + 400 and y down to y -
    // 200.
    writer.write("10\n0\n0\n-10\n" + x + "\n" + y + "\n");
    writer.close();
    return image;
  }

  private ITheme[] open(File file) throws Exception {
    // The handler is chosen by the type the registry derives from the file itself.
    IGisFileOpenHandler handler = registry.getOpenHandler(registry.getFileType(file));
    // No progress and no cancellation; the context sends the opened themes to themeModel, which is
    // how the test counts them.
    return handler.performOpen(new NullProgressMonitor(), NonCancelable.getInstance(), file,
        new GisFileOpenContext(null, new SingleThemeModelThemeProcessor(themeModel)), new ErrorAggregator(), null);
  }

  private static void assertBox(IWorldBox box, double ulx, double uly, double lrx, double lry) {
    assertEquals(ulx, box.getUlx(), 1e-9);
    assertEquals(uly, box.getUly(), 1e-9);
    assertEquals(lrx, box.getLrx(), 1e-9);
    assertEquals(lry, box.getLry(), 1e-9);
  }

  @Test
  public void imageOpensAsThemeAtItsWorldFileExtent() throws Exception {
    File image = writeImage(folder.getRoot(), "tile", 1500, 2500);
    // Confirms that the registry maps a .png with a world file to the image handler, not to
    // another handler.
    assertTrue(registry.getOpenHandler(registry.getFileType(image)) instanceof ImageOpenHandler);
    ITheme[] themes = open(image);
    assertEquals(1, themes.length);
    assertEquals(1, themeModel.getThemeCount());
    // 1500 + 40 * 10 = 1900 and 2500 - 20 * 10 = 2300.
    assertBox(themes[0].getAllLayers()[0].getExtent(), 1500, 2500, 1900, 2300);
  }

  @Test
  public void catalogOpensAsOneThemeOverAllItsImages() throws Exception {
    // Images are placed in a subfolder that the catalog names by the relative path images.
    File images = folder.newFolder("images");
    writeImage(images, "a", 1000, 3100);
    writeImage(images, "b", 2500, 1300);
    File catalog = folder.newFile("tiles.icat");
    FileWriter writer = new FileWriter(catalog);
    // Name sets the theme name checked below, and ImagePath points to the image folder relative to
    // the catalog.
    writer.write("Name=Tiles\nImagePath=images\n");
    writer.close();
    assertTrue(registry.getOpenHandler(registry.getFileType(catalog)) instanceof ImageCatalogOpenHandler);
    ITheme[] themes = open(catalog);
    assertEquals(1, themes.length);
    assertEquals("Tiles", themes[0].getName());
    // Tile a spans x 1000..1400, y 2900..3100 and tile b spans x 2500..2900, y 1100..1300, so
    // their union runs from (1000, 3100) to (2900, 1100).
    assertBox(themes[0].getAllLayers()[0].getExtent(), 1000, 3100, 2900, 1100);
  }
}
