/*
 * Collects world boxes as rectangles in one primitive group, then wraps that group in a standalone
 * display zoomed to show them. Each add call accumulates rectangles in the group, so createDisplay
 * should come after all boxes are added. Every display it builds shares that same group.
 */
package de.gallanix.gis.gisterm.gfx.debug;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;

import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.GPgroup;
import gis.gisterm.gcore.GPrect;
import gis.gisterm.gcore.Layer;
import gis.gisterm.gcore.display.algorithm.ZoomAlgorithm;
import gis.gisterm.map.layer.datasource.StaticLayerDataProvider;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;

public class WorldBoxDebugSceneBuilder {

  private final GPgroup group = new GPgroup();

  public void add(IWorldBox worldBox, Color color, boolean filled) {
    // The rectangle is built from the upper-left corner plus width and height. Unfilled boxes get
    // only a border colour.
    GPrect rectangle = new GPrect(
        worldBox.getUlx(),
        worldBox.getUly(),
        worldBox.getWidth(),
        worldBox.getHeight(),
        group);
    rectangle.setBorderColor(color);
    if(filled){
      rectangle.setFill(true);
      rectangle.setForegroundColor(color);
    }
    group.addPrimitive(rectangle);
  }

  public void add(IWorldBox[] worldBoxes, Color color, boolean filled) {
    for(int i = 0; i < worldBoxes.length; i++) {
      add(worldBoxes[i], color, filled);
    }
  }

  public JComponent createDisplay() {
    Display display = new Display();
    display.getThemeModel().addTheme(new LayerTheme(new Layer(group, "", StaticLayerDataProvider.getInstance())));
    // The zoom target is derived from the bounding box of all rectangles added so far.
    ZoomAlgorithm.zoomTo(display, WorldBoxUtilities.createDefaultZoomedUp(group.getBBox()));
    display.setPreferredSize(new Dimension(200, 200));
    return display;
  }
}
