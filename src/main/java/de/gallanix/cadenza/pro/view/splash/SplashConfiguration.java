/*
 * Holds the splash settings: the license area, the text colour and one license text model shared
 * with whoever draws the text. The image is loaded from the provider on the first request and
 * cached, so the splash and the about dialog get the same Image object.
 */
package de.gallanix.cadenza.pro.view.splash;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.image.IImageProvider;

/**
 * Splash configuration whose image is loaded from an image provider; the about dialog shows the
 * same image.
 */
public class SplashConfiguration implements ISplashIconConfiguration
{
  private final Rectangle licenseArea;
  private final IImageProvider imageProvider;
  private final String imagePath;
  private final Color textColor;
  private final ObjectModel<String> licenseTextModel = new ObjectModel<String>();
  private Image image;

  public SplashConfiguration(Rectangle licenseArea, IImageProvider imageProvider, String imagePath, Color textColor)
  {
    // The rectangle is copied so that later changes to the caller's rectangle cannot move the
    // license area; getLicenseArea hands out copies for the same reason.
    this.licenseArea = new Rectangle(licenseArea);
    this.imageProvider = imageProvider;
    this.imagePath = imagePath;
    this.textColor = textColor;
  }

  /**
   * Synchronized so that two threads asking at once load the image only once. If the provider
   * returns null, the next call tries to load it again.
   */
  @Override
  public synchronized Image getBaseImage()
  {
    if (image == null)
    {
      image = imageProvider.getAnimatedImage(imagePath);
    }
    return image;
  }

  @Override
  public Image getAboutImage()
  {
    return getBaseImage();
  }

  @Override
  public Rectangle getLicenseArea()
  {
    return new Rectangle(licenseArea);
  }

  @Override
  public Color getTextColor()
  {
    return textColor;
  }

  @Override
  public ObjectModel<String> getLicenseTextModel()
  {
    return licenseTextModel;
  }
}
