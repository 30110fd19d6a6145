/*
 * A display mode that overrides only the default cursor, showing the arrow; everything else is
 * inherited unchanged from DisplayMode.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.map.IDisplayToolbar;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class DummyDisplayMode extends DisplayMode {

  public DummyDisplayMode(IMapRasterDisplay display, IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  @Override
  public CursorId getDefaultCursor() {
    return CursorId.ARROW;
  }

}
