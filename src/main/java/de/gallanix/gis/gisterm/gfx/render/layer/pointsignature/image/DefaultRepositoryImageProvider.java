/*
 * Resolves a repository image path to a URL inside the Images directory of the central root
 * repository and loads it through the shared UrlImageCache. Repeated requests for the same path
 * reuse one decoded image, and a failed load returns the cache's red error image instead of
 * throwing.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.cadenza.core.repository.RepositoryLocation;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;
import de.gallanix.cadenza.core.usermanagement.RepositoryItemKey;
import de.gallanix.lib.io.FileUtilities;

import java.awt.image.BufferedImage;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

/**
 * A service class to fetch an image from the repository 
 */
public class DefaultRepositoryImageProvider implements IRepositoryImageProvider {

  /**
   * Subdirectory under the repository URL where image items are looked up. It is joined to the
   * repository URL before the item name is appended.
   */
  public static final String IMAGE_DIR = "Images/";

  private final IUrlCreator urlCreator;

  public DefaultRepositoryImageProvider(IUrlCreator urlCreator) {
    Ensure.ensureArgumentNotNull(urlCreator);

    this.urlCreator = urlCreator;
  }

  @Override
  public BufferedImage getImage(IPrintNamedFilePath imageFilePath) {
    String key = imageFilePath.getFilePath();

    // repository item key of the image
    IRepositoryItemKey rik = new RepositoryItemKey(ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME, RepositoryLocation.CENTRAL, key);

    // map directory
    URL mapDir = FileUtilities.createUrl(urlCreator.getRepositoryUrl(rik), IMAGE_DIR);

    URL imageUrl = FileUtilities.createUrl(mapDir, rik.getItemName());

    return UrlImageCache.getInstance().getImage(imageUrl);
  }
}
