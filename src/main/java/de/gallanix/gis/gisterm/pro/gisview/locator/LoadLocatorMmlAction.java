/*
 * Swing action that asks the user for an MML file and sets that file as the resource of a locator
 * view obtained from a provider.
 */
package de.gallanix.gis.gisterm.pro.gisview.locator;

import de.gallanix.cadenza.core.resources.FileResource;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import gis.gisterm.map.LocatorView;
import gis.gisterm.xawt.GUITools;

import java.awt.Component;
import java.io.File;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.swing.action.SmartAction;

public class LoadLocatorMmlAction extends SmartAction {

  private final IProvider<LocatorView> locatorViewProvider;

  public LoadLocatorMmlAction(String text, IProvider<LocatorView> locatorViewProvider) {
    super(text);
    this.locatorViewProvider = locatorViewProvider;
    setIcon(BasicActionIconResources.OPEN);
  }

  @Override
  protected void execute(Component parentComponent) {
    File file = GUITools.getMMLInputFile(parentComponent);
    // A null file ends the action without touching any view.
    if (file == null) {
      return;
    }
    // The view is requested from the provider on each execution, not at construction, so the
    // provider decides which view receives the file.
    LocatorView view = locatorViewProvider.getObject();
    view.setResource(new FileResource(file));
  }

}
