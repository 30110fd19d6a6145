/*
 * Opens a URL in the desktop's default browser through java.awt.Desktop. Every failure is turned
 * into an IOException.
 */
package de.gallanix.cadenza.pro.extensions;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Shows web pages in the browser of the desktop.
 */
public class ExternalBrowserExtension implements IExternalBrowserExtension
{
  @Override
  public void showUrl(final URL url) throws IOException
  {
    // Fails early on desktops without Desktop support or without the browse action, such as
    // headless environments.
    if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
    {
      throw new IOException("No browser available for " + url); //$NON-NLS-1$
    }
    try
    {
      // toURI rejects URLs that are not valid URIs, for example ones with unescaped spaces.
      Desktop.getDesktop().browse(url.toURI());
    }
    catch (final URISyntaxException e)
    {
      throw new IOException(e);
    }
  }
}
