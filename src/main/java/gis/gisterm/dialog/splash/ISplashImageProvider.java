/*
 * Contract for anything that can supply the splash image.
 */
package gis.gisterm.dialog.splash;

import java.awt.Image;

public interface ISplashImageProvider {

  public abstract Image getSplashImage();

}
