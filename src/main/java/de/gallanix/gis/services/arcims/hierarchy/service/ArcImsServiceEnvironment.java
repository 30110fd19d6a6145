/*
 * Holds the rendering environment an ArcIMS service reports: the screen resolution and the largest
 * pixel count allowed for an image. Its defaults stay in place when the service info has no
 * ENVIRONMENT element.
 */
package de.gallanix.gis.services.arcims.hierarchy.service;

import de.gallanix.lib.image.ImageResolution;

import net.gallanix.commons.core.util.Ensure;

public class ArcImsServiceEnvironment {

  private ImageResolution screenResolution = new ImageResolution(96);
  /**
   * The default limit is 1024 * 1024 = 1,048,576 pixels.
   */
  private ImageLimit imageLimit = new ImageLimit(1024 * 1024);

  public void setImageLimit(ImageLimit imageLimit) {
    Ensure.ensureArgumentNotNull(imageLimit);
    this.imageLimit = imageLimit;
  }

  public ImageLimit getImageLimit() {
    return imageLimit;
  }

  public void setScreenResolution(ImageResolution screenResolution) {
    Ensure.ensureArgumentNotNull(screenResolution);
    this.screenResolution = screenResolution;
  }

  public ImageResolution getScreenResolution() {
    return this.screenResolution;
  }

}
