package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.image;

import de.gallanix.cadenza.core.file.IPrintNamedFilePath;

import java.awt.image.BufferedImage;

/**
 * Provides the image in the repository stored at path.
 */
public interface IRepositoryImageProvider {

  /**
   * Callers receive a loaded image for the repository path.
   */
  BufferedImage getImage(IPrintNamedFilePath imageFilePath);

}
