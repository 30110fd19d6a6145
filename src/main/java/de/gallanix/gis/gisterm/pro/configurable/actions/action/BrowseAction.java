/*
 * Swing action that opens one URL each time it runs, by passing it to BrowserControl.displayUrl.
 * The URL is checked non-null at construction and never changes, and the parent component is
 * ignored.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.action;

import de.gallanix.lib.tools.BrowserControl;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.IActionConfiguration;
import net.gallanix.commons.swing.action.SmartAction;

public final class BrowseAction extends SmartAction {

  private final String urlString;

  public BrowseAction(IActionConfiguration actionConfiguration, String urlString) {
    super(actionConfiguration);
    Ensure.ensureArgumentNotNull(urlString);
    this.urlString = urlString;
  }

  @Override
  protected void execute(Component parent) {
    BrowserControl.displayUrl(urlString);
  }
}
