package de.gallanix.lib.tools;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

/**
 * Shows URLs in the web browser of the system.
 */
public final class BrowserControl
{
  private static final Logger LOGGER = Logging.getLogger(BrowserControl.class);

  private BrowserControl()
  {
  }

  public static void displayUrl(final URL url)
  {
    displayUrl(url.toExternalForm());
  }

  /** Opens the URL in the browser; if that fails (no browser, bad URL) the failure is logged. */
  public static void displayUrl(final String url)
  {
    try
    {
      if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
      {
        LOGGER.error("No web browser available to show " + url);
        return;
      }
      Desktop.getDesktop().browse(new URI(url));
    }
    catch (final IOException | URISyntaxException e)
    {
      LOGGER.error("Cannot show " + url + " in the web browser", e);
    }
  }
}
