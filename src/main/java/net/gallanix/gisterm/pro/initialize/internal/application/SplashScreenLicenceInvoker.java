/*
 * Initialization listener that, once the platform is created, copies the licence's splash text
 * onto the splash screen. If the platform has no licence, the splash text stays as it was.
 */
package net.gallanix.gisterm.pro.initialize.internal.application;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.license.ICadenzaProLicense;
import de.gallanix.cadenza.pro.view.splash.SplashScreen;
import de.gallanix.gis.gisterm.initialization.IGisTermInitializationListener;

public final class SplashScreenLicenceInvoker implements IGisTermInitializationListener {

  private final SplashScreen splash;

  public SplashScreenLicenceInvoker(SplashScreen splash) {
    this.splash = splash;
  }

  @Override
  public void platformCreated( final ICadenzaPlatform platform ) {
    // The licence is cast to ICadenzaProLicense, which throws ClassCastException if the platform
    // returns another licence type.
    ICadenzaProLicense license = ( ICadenzaProLicense )platform.getLicense();
    if( license != null ) {
      splash.setLicenseText( license.getSplashText() );
    }
  }
}
