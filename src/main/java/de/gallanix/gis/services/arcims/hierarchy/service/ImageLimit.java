/*
 * Caps an image at a maximum pixel count. When width × height exceeds the limit, width, height and
 * dpi are all scaled by one ratio, so the aspect ratio is kept.
 */
package de.gallanix.gis.services.arcims.hierarchy.service;

import de.gallanix.gis.services.arcims.layer.ImageSizeWithResolution;

import java.awt.Dimension;

public class ImageLimit {

  private int pixelcount;

  public ImageLimit(int pixelcount) {
    this.pixelcount = pixelcount;
  }

  public int getPixelcount() {
    return pixelcount;
  }

  public void setPixelcount(int pixelcount) {
    this.pixelcount = pixelcount;
  }

  /**
   * Example for a 2048x1024 image under a 1,048,576 limit: sqrt(1,048,576 * 1024 / 2048) ≈ 724.08,
   * and dividing by 1024 gives a ratio of about 0.7071. Images at or below the limit get 1.0.
   */
  public double calculateAdjustmentRatio(Dimension imageSize) {
    final int imagePixelCount = imageSize.height * imageSize.width;
    if (imagePixelCount > pixelcount) {
      // keeping the aspect ratio: newHeight * newHeight = pixelcount * oldHeight / oldWidth
      final double newHeigth = Math.sqrt((double) pixelcount * imageSize.height / imageSize.width);
      return newHeigth / imageSize.height;
    }
    return 1.0;
  }

  public ImageSizeWithResolution adjustToLimitSize(ImageSizeWithResolution originalSizeWithResolution) {
    final Dimension originalSize = originalSizeWithResolution.getImageSize();
    final double ratio = calculateAdjustmentRatio(originalSize);
    // Both sides are rounded down. In the example this gives 1448x724 = 1,048,352 pixels, and 96
    // dpi becomes 67.
    final Dimension newSize = new Dimension((int) Math.floor(originalSize.width * ratio),
        (int) Math.floor(originalSize.height * ratio));
    final int newResolution = (int) Math.floor(originalSizeWithResolution.getDpi() * ratio);
    return new ImageSizeWithResolution(newSize, newResolution);
  }
}
