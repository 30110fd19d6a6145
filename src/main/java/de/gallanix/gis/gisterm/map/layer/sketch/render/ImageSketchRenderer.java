/*
 * Draws an image sketch object: the URL from the image properties is passed to the shared
 * UrlImageCache, and the image it returns is drawn into the geometry's world box.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.render;

import de.gallanix.cadenza.core.repository.image.UrlImageCache;
import de.gallanix.gis.gisterm.map.layer.sketch.geometry.WorldBoxSketchGeometry;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ImageSketchGraphicsProperties;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.image.BufferedImage;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

public class ImageSketchRenderer {

  private final ImageSketchGraphicsProperties properties;

  public ImageSketchRenderer(ImageSketchGraphicsProperties properties) {
    Ensure.ensureArgumentNotNull(properties);
    this.properties = properties;
  }

  /**
   * The properties are read on every call rather than in the constructor, so the URL in use is
   * whatever they hold at paint time.
   */
  public void render(IWorldGraphics worldGraphics, WorldBoxSketchGeometry geometry) {
    URL url = properties.getUrlResource().asUrl();
    BufferedImage image = UrlImageCache.getInstance().getImage(url);
    worldGraphics.drawImage(image, geometry.getWorldBox());
  }
}
