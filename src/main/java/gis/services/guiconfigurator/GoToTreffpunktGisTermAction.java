/*
 * Action that opens a fixed web page through the shared go-to-URL base action, taking its label
 * from the resource bundle and its icon from the icon resources, and passing the extension
 * provider to the base class.
 */
package gis.services.guiconfigurator;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.pro.CadenzaProIconResources;
import de.gallanix.cadenza.pro.action.AbstractGoToUrlAction;

import gis.gisterm.GIStermResources;

public final class GoToTreffpunktGisTermAction extends AbstractGoToUrlAction {

  public GoToTreffpunktGisTermAction(IExtensionProvider extensionProvider) {
    super(
        extensionProvider,
        GIStermResources.getInstance().getString("Menu.WebLoginHelpMenuItem"),
        CadenzaProIconResources.TREFFPUNKT,
        "http://www.vendor.example/treffpunkt_gisterm.html");
  }
}
