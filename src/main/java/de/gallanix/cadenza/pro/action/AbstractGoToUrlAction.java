/*
 * Opens the URL given at construction in a browser when the action runs. The browser comes from
 * the extension provider's browser extension. Failures are shown to the user in an error dialog
 * instead of being thrown.
 */
package de.gallanix.cadenza.pro.action;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.pro.extensions.IExternalBrowserExtension;

import java.awt.Component;
import java.io.IOException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.JOptionPane;

import net.gallanix.commons.swing.action.SmartAction;

/**
 * Shows a fixed web page in the user's browser.
 */
public abstract class AbstractGoToUrlAction extends SmartAction
{
  private final IExtensionProvider<?> extensionProvider;
  private final String url;

  protected AbstractGoToUrlAction(IExtensionProvider<?> extensionProvider, String name, Icon icon, String url)
  {
    super(name, icon);
    this.extensionProvider = extensionProvider;
    this.url = url;
  }

  @Override
  protected void execute(Component parentComponent)
  {
    try
    {
      // The extension is looked up again on each run. Because MalformedURLException is an
      // IOException, a malformed url string ends in the same error dialog as a browser failure.
      extensionProvider.getRequiredExtension(IExternalBrowserExtension.class).showUrl(new URL(url));
    }
    catch (IOException e)
    {
      // The dialog is placed over the component that started the action and shows the url and the
      // exception message.
      JOptionPane.showMessageDialog(parentComponent, "Die Seite " + url + " kann nicht angezeigt werden: " //$NON-NLS-1$ //$NON-NLS-2$
          + e.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
    }
  }
}
