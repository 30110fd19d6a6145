/*
 * Supplies the splash and about images, plus a shared text model the splash view can fill with
 * license text. A system property can name an image URL that replaces the bundled animated splash.
 * When that property is set, the about dialog reuses the same image; otherwise it gets the static
 * bundled variant. A single eagerly created instance is handed out through the static accessor.
 */
package gis.gisterm.dialog.splash;

import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.cadenza.pro.view.splash.ISplashIconConfiguration;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermResources;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.model.ObjectModel;

public class GisTermSplashImageProvider implements ISplashIconConfiguration {

  private static final Logger logger = Logging.getLogger(GisTermSplashImageProvider.class);

  private static final String SPLASHSCREENIMAGE_PROPERTY_NAME = "disy.gisterm.splashscreenimage";
  /**
   * Fixed pixel rectangle reserved on the image for the license text, returned as is to callers.
   */
  private static final Rectangle LICENSE_AREA = new Rectangle(11, 11, 115, 90);

  private static ISplashIconConfiguration instance = new GisTermSplashImageProvider();

  public static ISplashIconConfiguration getInstance() {
    return instance;
  }

  private Image image;
  private final ObjectModel<String> licenseTextModel = new ObjectModel<String>();

  /**
   * Loads on first call and keeps the result, so later calls return the same Image without reading
   * the property again.
   */
  public Image getBaseImage() {
    if (image == null) {
      image = loadSplashScreenImage();
    }
    return image;
  }

  @Override
  public ObjectModel<String> getLicenseTextModel() {
    return licenseTextModel;
  }

  /**
   * The property is read at each call, and an unparsable value fails with a ConfigurationException
   * naming the bad value instead of falling back. Toolkit.createImage only starts loading, so
   * pixels may arrive after this returns.
   */
  private static Image loadSplashScreenImage() {
    final String splashScreenUrlProperty = System.getProperty(SPLASHSCREENIMAGE_PROPERTY_NAME);

    if (splashScreenUrlProperty != null) {
      try {
        final URL url = new URL(splashScreenUrlProperty);
        logger.debug("Loading splash image from " + url);
        return Toolkit.getDefaultToolkit().createImage(url);
      }
      catch (MalformedURLException e) {
        throw new ConfigurationException("Illegal value for optional system property " + SPLASHSCREENIMAGE_PROPERTY_NAME
                + " - must be an URL, but was: '" + splashScreenUrlProperty + "'");
      }
    }
    return GIStermResources.getInstance().getAnimatedImage("splash/splash_gisterm.gif");
  }

  public Rectangle getLicenseArea() {
    return LICENSE_AREA;
  }

  public Color getTextColor() {
    return Color.WHITE;
  }

  @Override
  public Image getAboutImage() {
    // Unlike getBaseImage, this checks the property on every call; with no property it returns the
    // static bundled image rather than the cached animated one.
    if (System.getProperty(SPLASHSCREENIMAGE_PROPERTY_NAME) != null) {
      return getBaseImage();
    }
    return GIStermResources.getInstance().getAnimatedImage("splash/splash_gisterm_static.gif");
  }
}
