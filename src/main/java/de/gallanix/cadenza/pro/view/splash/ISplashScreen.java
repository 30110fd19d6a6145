package de.gallanix.cadenza.pro.view.splash;

/**
 * A splash screen shown while the application starts.
 */
public interface ISplashScreen
{
  void setVisible(boolean visible);
}
