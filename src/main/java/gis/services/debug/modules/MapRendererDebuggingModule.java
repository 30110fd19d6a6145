/*
 * Renders one of two fixed MML test files off-screen and shows the result in a window. Each action
 * loads its file into a fresh MapRenderer's map model, paints it into a 600 by 400 RGB image and
 * passes that image to show(). Any exception is printed to the console rather than reported in a
 * dialog.
 */
package gis.services.debug.modules;

import gis.gisterm.map.MapRenderer;
import gis.services.mml.MMLParseException;
import gis.services.mml.MMLService;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class MapRendererDebuggingModule extends AbstractDebuggingModule {

  public JMenuItem getDebugMenuItem() {
    JMenu menu = new JMenu("MapRenderer");
    menu.add(new AbstractAction("db-rendering") {
      public void actionPerformed(ActionEvent e) {
        try {
          // The path is relative, so it resolves against the process working directory and works
          // only when the application is started where that path exists.
          showMml(new File("./src/gis/services/test/testdata/mml/db_klassifikation.mml"));
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
    });
    menu.add(new AbstractAction("shapefile-rendering") {
      public void actionPerformed(ActionEvent e) {
        try {
          showMml(new File("./src/gis/services/test/testdata/mml/shapefile_klassifikation.mml"));
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
    });
    return menu;
  }

  private void showMml(File file) throws IOException, MMLParseException {
    MapRenderer renderer = new MapRenderer();
    System.err.println(file.getAbsolutePath());
    MMLService.loadToMap(file, renderer.getMapModel(), true);
    Dimension size = new Dimension(600, 400);
    BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = (Graphics2D) image.getGraphics();
    // The clip matches the image bounds, and render receives the same width and height.
    g.setClip(0, 0, size.width, size.height);
    renderer.render(g, size.width, size.height);
    show(image);
  }

}
