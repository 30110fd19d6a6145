package de.gallanix.cadenza.core.repository.image;

import de.gallanix.cadenza.core.model.IUrlCreator;

/**
 * Reads the images of the image directory of the central repository.
 */
public class DefaultRepositoryImageProvider extends
    de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image.DefaultRepositoryImageProvider
    implements IRepositoryImageProvider
{
  public DefaultRepositoryImageProvider(final IUrlCreator urlCreator)
  {
    super(urlCreator);
  }
}
