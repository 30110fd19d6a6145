package de.gallanix.lib.image;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import net.gallanix.commons.swing.image.IImageProvider;

/**
 * Loads images from the class path, by paths relative to a base location (a package folder).
 */
public class ImageProvider implements IImageProvider
{
  private final String location;
  private final boolean cached;
  private final Map<String, Image> cache = new ConcurrentHashMap<String, Image>();

  /**
   * @param location folder on the class path, e.g. "gis/gisterm/icons"
   * @param cached whether images are kept once loaded
   */
  public ImageProvider(final String location, final boolean cached)
  {
    this.location = location.endsWith("/") ? location : location + "/";
    this.cached = cached;
  }

  @Override
  public Image getImage(final String relativePath)
  {
    if (!cached)
    {
      return new ImageIcon(getUrl(relativePath)).getImage();
    }
    return cache.computeIfAbsent(relativePath, path -> new ImageIcon(getUrl(path)).getImage());
  }

  @Override
  public Icon getImageIcon(final String relativePath)
  {
    return new ImageIcon(getImage(relativePath));
  }

  /** Loads the image without waiting for all frames, so an animated GIF keeps animating. */
  @Override
  public Image getAnimatedImage(final String relativePath)
  {
    return Toolkit.getDefaultToolkit().createImage(getUrl(relativePath));
  }

  @Override
  public Icon getAnimatedImageIcon(final String relativePath)
  {
    return new ImageIcon(getUrl(relativePath));
  }

  private URL getUrl(final String relativePath)
  {
    final String path = location + relativePath;
    URL url = Thread.currentThread().getContextClassLoader().getResource(path);
    if (url == null)
    {
      url = ImageProvider.class.getClassLoader().getResource(path);
    }
    if (url == null)
    {
      throw new IllegalArgumentException("Image not found on the class path: " + path);
    }
    return url;
  }
}
