package de.gallanix.cadenza.core.repository.image;

/**
 * Access to the shared cache of images loaded from URLs.
 */
public final class UrlImageCache
{
  private UrlImageCache()
  {
  }

  public static de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.UrlImageCache getInstance()
  {
    return de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.UrlImageCache.getInstance();
  }
}
