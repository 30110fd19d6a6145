/*
 * Toolbar button for returning to the previous map extent that only configures its icon, tooltip
 * and help id. It passes false for both super constructor flags, isExecutable returns false, and
 * execute throws UnsupportedOperationException.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import de.gallanix.cadenza.pro.icon.ZoomIconResources;

import gis.gisterm.map.DisplayToolbar;

import javax.swing.AbstractButton;

public class ZoomLastTool extends AbstractGistermTool {

  private static final String COMMAND = "ZoomLast"; //$NON-NLS-1$

  public ZoomLastTool(DisplayToolbar displayToolbar) {
    super(displayToolbar, COMMAND, false, false);
  }

  @Override
  protected void customizeButton(AbstractButton button) {
    button.setIcon(ZoomIconResources.ZOOM_LAST_ICON);
    button.setToolTipText("Letzten Kartenbereich anzeigen");
    setHelpIdString(button, "DisplayToolbar.zoomlast"); //$NON-NLS-1$
  }

  @Override
  public boolean isExecutable() {
    return false;
  }

  @Override
  public void execute() {
    throw new UnsupportedOperationException();
  }
}
