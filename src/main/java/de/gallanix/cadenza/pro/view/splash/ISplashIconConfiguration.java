package de.gallanix.cadenza.pro.view.splash;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;

import net.gallanix.commons.core.model.ObjectModel;

/**
 * Images, license text area and text color of the splash screen.
 */
public interface ISplashIconConfiguration
{
  /** @return the image that the splash screen shows */
  Image getBaseImage();

  /** @return the image that the about dialog shows */
  Image getAboutImage();

  /** @return the area of the base image where the license text is drawn */
  Rectangle getLicenseArea();

  Color getTextColor();

  /** @return the model of the license text; the splash repaints when it changes */
  ObjectModel<String> getLicenseTextModel();
}
