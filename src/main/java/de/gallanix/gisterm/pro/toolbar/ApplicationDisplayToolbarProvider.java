/*
 * Fetches the display toolbar from the GUI configurator on each call, ignoring the view it is
 * given.
 */
package de.gallanix.gisterm.pro.toolbar;

import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.IGisView;
import gis.services.ServiceUtilities;

public class ApplicationDisplayToolbarProvider implements IDisplayToolbarProvider {

  @Override
  public DisplayToolbar getToolbar(IGisView gisView) {
    return ServiceUtilities.getGuiConfigurator(true).getGIStermDisplayToolBar();
  }

}
