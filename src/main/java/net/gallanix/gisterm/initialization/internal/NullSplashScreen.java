/*
 * Splash screen whose setVisible ignores its argument, so nothing is ever shown.
 */
package net.gallanix.gisterm.initialization.internal;

import de.gallanix.cadenza.pro.view.splash.ISplashScreen;

public class NullSplashScreen implements ISplashScreen {

  @Override
  public void setVisible( boolean visible ) {
    // Do nothing.
  }

}
