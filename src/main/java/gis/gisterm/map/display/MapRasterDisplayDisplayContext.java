/*
 * A display context that holds one non-null raster display. Each time the display toolbar is
 * requested, it is looked up again from the GUI configurator service.
 */
package gis.gisterm.map.display;

import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.map.IDisplayToolbar;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GUIConfigurator;

import net.gallanix.commons.core.util.Ensure;

public final class MapRasterDisplayDisplayContext implements IMapDisplayContext {

  private final IMapRasterDisplay display;

  public MapRasterDisplayDisplayContext(IMapRasterDisplay display) {
    Ensure.ensureArgumentNotNull(display);
    this.display = display;
  }

  @Override
  public IMapRasterDisplay getDisplay() {
    return display;
  }

  @Override
  public IDisplayToolbar getDisplayToolbar() {
    // When no configurator is returned, the toolbar is null as well, so callers must handle a null
    // result.
    GUIConfigurator guiConfigurator = ServiceUtilities.getGuiConfigurator(false);
    return guiConfigurator == null ? null : guiConfigurator.getGIStermDisplayToolBar();
  }
}
