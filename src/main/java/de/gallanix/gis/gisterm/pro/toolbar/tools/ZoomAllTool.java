/*
 * Toolbar button for showing the whole map extent that only sets its icon, tooltip and help id.
 * Unlike the mode tools, it passes false for both flags of the super constructor, reports itself
 * as not executable, and throws UnsupportedOperationException from execute.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import de.gallanix.cadenza.pro.icon.ZoomIconResources;

import gis.gisterm.map.DisplayToolbar;

import javax.swing.AbstractButton;

/**
 * Implementiert den Zoom Alles Tool
 */
public class ZoomAllTool extends AbstractGistermTool {

  private static final String COMMAND = "ZoomAll"; //$NON-NLS-1$

  public ZoomAllTool(DisplayToolbar displayToolbar) {
    super(displayToolbar, COMMAND, false, false);
  }

  @Override
  protected void customizeButton(AbstractButton button) {
    button.setIcon(ZoomIconResources.ZOOM_TO_EXTENT_ICON);
    button.setToolTipText("Gesamten Kartenbereich anzeigen");
    setHelpIdString(button, "DisplayToolbar.zoomall"); //$NON-NLS-1$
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
