/*
 * Keeps one process-wide cache of decoded images keyed by URL, reached through getInstance. For a
 * URL not yet cached, getImage loads it with the default Imaging loader and stores the result. On
 * any I/O or runtime failure it logs the error and stores ERROR_IMAGE under that URL, so a broken
 * URL is not fetched again while its entry stays cached.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.cache.LRUCache;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.Imaging;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

/**
 * This is a Cache for image files referenced by URLs.
 */
public class UrlImageCache {

  private static final Logger logger = Logging.getLogger(UrlImageCache.class);

  // The error image that is used as the image content if an image could not be loaded.
  public static final Image ERROR_IMAGE = createErrorImage();

  /**
   * A 16 by 16 solid red ARGB square that marks a failed load where the image would have been
   * drawn.
   */
  private static Image createErrorImage() {
    final BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    final Graphics graphics = image.getGraphics();
    graphics.setColor(Color.RED);
    graphics.fillRect(0, 0, 16, 16);
    graphics.dispose();
    return image;
  }

  private static final UrlImageCache instance = new UrlImageCache();

  public static UrlImageCache getInstance() {
    return instance;
  }

  private final LRUCache imageCache = new LRUCache(100);

  private UrlImageCache() {

  }

  /**
   * Synchronized so concurrent callers do not load the same URL at once or race on the shared
   * LRUCache. The cast on return holds because only BufferedImages, ERROR_IMAGE included, are put
   * into the cache.
   */
  public synchronized BufferedImage getImage(URL url) {
    if (!imageCache.containsKey(url)) {
      try {
        final IImageRepresentation rep = Imaging.getDefault().loadImage(url);
        final BufferedImage image = rep.getAsBufferedImage();
        imageCache.put(url, image);
      }
      catch (final RuntimeException e) {
        logger.error("Error loading image '" + url + "'", e);
        imageCache.put(url, ERROR_IMAGE);
      }
      catch (final IOException e) {
        logger.error("Error loading image '" + url + "'", e);
        imageCache.put(url, ERROR_IMAGE);
      }
    }
    return (BufferedImage) imageCache.get(url);
  }

}
