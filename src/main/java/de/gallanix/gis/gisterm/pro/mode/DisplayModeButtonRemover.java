/*
 * Removes a display mode button from its toolbar. If the button's mode is the active one, the
 * toolbar first falls back to its default mode. The mode is then disconnected from the toolbar and
 * the toolbar layout is revalidated.
 */
package de.gallanix.gis.gisterm.pro.mode;

import de.gallanix.gis.gisterm.pro.toolbar.DisplayModeButton;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeButtonRemover;

import gis.gisterm.map.DisplayToolbar;

public class DisplayModeButtonRemover implements IDisplayModeButtonRemover {

  private final DisplayToolbar displayToolbar;

  public DisplayModeButtonRemover(DisplayToolbar displayToolbar) {
    this.displayToolbar = displayToolbar;
  }

  @Override
  public void remove(DisplayModeButton button) {
    if (button.getDisplayModeAction().getDisplayMode().isActive()) {
      displayToolbar.setDefaultMode();
    }
    displayToolbar.remove(button);
    button.getDisplayModeAction().getDisplayMode().disconnectFrom(displayToolbar);
    displayToolbar.revalidate();
  }
}
