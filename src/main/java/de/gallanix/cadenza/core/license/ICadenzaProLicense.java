package de.gallanix.cadenza.core.license;

/**
 * The licence of the desktop application; its holder is shown on the splash screen.
 */
public interface ICadenzaProLicense extends ICadenzaLicense
{
  String getSplashText();
}
