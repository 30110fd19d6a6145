/*
 * Preview result for a successfully rendered preview. It holds the image and dispatches itself to
 * visitImage.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview;

import java.awt.image.BufferedImage;

import net.gallanix.commons.core.util.Ensure;

public class ImageElementPreviewData implements IElementPreviewData {

  private final BufferedImage image;

  public ImageElementPreviewData(BufferedImage image) {
    // A null image is rejected, so renderers can draw getImage() without a check.
    Ensure.ensureArgumentNotNull(image);
    this.image = image;
  }

  public BufferedImage getImage() {
    return image;
  }

  @Override
  public void accept(IElementPreviewDataVisitor visitor) {
    visitor.visitImage(this);
  }
}
