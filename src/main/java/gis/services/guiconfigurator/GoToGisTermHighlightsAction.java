/*
 * Action that opens a fixed highlights web page through the shared go-to-URL base action, with a
 * fixed label and no icon.
 */
package gis.services.guiconfigurator;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.pro.action.AbstractGoToUrlAction;

public final class GoToGisTermHighlightsAction extends AbstractGoToUrlAction {

  public GoToGisTermHighlightsAction(IExtensionProvider extensionProvider) {
    super(
        extensionProvider,
        "GISterm-Highlights lesen/abonnieren",
        null,
        "http://www.vendor.example/highlights_vorschau.html");
  }
}
