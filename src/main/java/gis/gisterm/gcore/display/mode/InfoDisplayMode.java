/*
 * A display mode that shows feature information for the point where the mouse is pressed. It adds
 * one press listener to the display's input event manager when activated and removes that same
 * listener when deactivated, so presses trigger the info lookup only while this mode is active.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.gfx.core.display.event.DisplayEventAdapter;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;
import gis.gisterm.map.IDisplayToolbar;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class InfoDisplayMode extends DisplayMode {

  public InfoDisplayMode(final IMapRasterDisplay display, final IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  /**
   * Kept in a final field so that the exact instance added in modeActivated is the one removed in
   * modeDeactivated.
   */
  private final DisplayEventAdapter listener = new DisplayEventAdapter() {
    @Override
    public void mousePressed(final IDisplayMouseEvent event) {
      InfoDisplayMode.this.showFeatureInfo(event);
    }
  };

  @Override
  public CursorId getDefaultCursor() {
    return CursorId.INFO;
  }

  @Override
  public void modeActivated(final IMapRasterDisplay display) {
    getDisplayInputEventManager().addDisplayInputEventListener(listener);
  }

  @Override
  public void modeDeactivated(final IMapRasterDisplay display) {
    getDisplayInputEventManager().removeDisplayInputEventListener(listener);
  }
}
