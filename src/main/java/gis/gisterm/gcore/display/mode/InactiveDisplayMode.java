/*
 * A display mode that has no toolbar, shows the default cursor, and overrides activation and
 * deactivation to do nothing.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class InactiveDisplayMode extends DisplayMode {

  public InactiveDisplayMode(final IMapRasterDisplay display) {
    // No toolbar is handed to the base class for this mode.
    super(display, null);
  }

  @Override
  public CursorId getDefaultCursor() {
    return CursorId.DEFAULT;
  }

  @Override
  public void modeActivated(final IMapRasterDisplay display) {
    // do nothing
  }

  @Override
  public void modeDeactivated(final IMapRasterDisplay display) {
    // do nothing
  }

}
