/*
 * Produces the splash screen configuration: a GIF at a fixed resource path, GisTermIcons as the
 * icon source, white as the colour, and a fixed license area.
 */
package gis.gisterm.dialog.splash;

import de.gallanix.cadenza.pro.view.splash.ISplashIconConfiguration;
import de.gallanix.cadenza.pro.view.splash.SplashConfiguration;

import gis.gisterm.GisTermIcons;

import java.awt.Color;
import java.awt.Rectangle;

public class GisTermSplashConfigurationFactory {

  private static final String SPLASH_PATH = "splash/splash_gisterm.gif"; //$NON-NLS-1$
  /**
   * Given as x, y, width, height: the top-left corner is at 11,11, the area is 115 wide and 90
   * high.
   */
  private static final Rectangle LICENSE_AREA = new Rectangle(11, 11, 115, 90);

  public static ISplashIconConfiguration create() {
    return new SplashConfiguration(LICENSE_AREA, GisTermIcons.getInstance(), SPLASH_PATH, Color.WHITE);
  }
}
