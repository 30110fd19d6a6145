package de.gallanix.cadenza.pro.extensions;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;

import java.net.URL;

/**
 * Shows web pages in the user's browser.
 */
public interface IExternalBrowserExtension extends IPlatformExtension
{
  /** @throws java.io.IOException when the browser cannot be started */
  void showUrl(URL url) throws java.io.IOException;
}
