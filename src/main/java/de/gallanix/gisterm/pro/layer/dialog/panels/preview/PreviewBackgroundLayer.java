/*
 * A map layer with no data of its own that paints a single image, loaded once per class, into the
 * world box of the current render context. Because the box is read at paint time, the image covers
 * whatever area the display currently shows.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.preview;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;
import de.gallanix.gisterm.pro.GIStermProResources;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.gcore.Layer;
import gis.gisterm.map.layer.datasource.StaticLayerDataProvider;

import java.awt.Image;

public class PreviewBackgroundLayer extends Layer {
  /**
   * Static, so the resource is loaded during class initialization and shared by every instance
   * instead of being reloaded per preview.
   */
  private final static Image image;
  static {
    image = GIStermProResources.getInstance().getImage("previewbackground.jpg");
  }
  public PreviewBackgroundLayer() {
    // The shared static data provider supplies the layer's data source; the renderer set below
    // does all the drawing.
    super(StaticLayerDataProvider.getInstance());
    setRenderer(new ILayerRenderer() {

      public void paint(IWorldGraphics worldGraphics) {
        IWorldBox worldBox = worldGraphics.getRenderContext().getWorldBox();
        worldGraphics.drawImage(image, worldBox);
      }
    });
  }
}
