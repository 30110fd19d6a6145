/*
 * Toolbar tool that puts the display into zoom-in mode, sending the zoom-in mode-change event with
 * the toolbar's zoom-in mode when executed.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import de.gallanix.cadenza.pro.icon.ZoomIconResources;

import gis.gisterm.gcore.DisplayModeEvent;
import gis.gisterm.map.DisplayToolbar;

import javax.swing.AbstractButton;

/**
 * Implementiert den Bereichsvergrößerung Tool
 */
public class ZoomInTool extends AbstractGistermTool {

  /**
   * Public constant that customizeButton also applies as the button tooltip.
   */
  public static final String TOOLTIP_TEXT = "Bereichsvergrößerung"; //$NON-NLS-1$
  /**
   * Command string handed to the super constructor, distinct from the commands of the other tools
   * in this package.
   */
  private static final String ZOOM_IN_COMMAND = "zp"; //$NON-NLS-1$

  public ZoomInTool(DisplayToolbar displayToolbar) {
    super(displayToolbar, ZOOM_IN_COMMAND, true, true);
  }

  @Override
  protected void customizeButton(AbstractButton button) {
    button.setIcon(ZoomIconResources.ZOOM_IN_ICON);
    button.setToolTipText(TOOLTIP_TEXT);
    setHelpIdString(button, "DisplayToolbar.zoomin"); //$NON-NLS-1$
  }

  @Override
  public boolean isExecutable() {
    return true;
  }

  @Override
  public void execute() {
    // zoom in display mode
    processDisplayModeEvent(DisplayModeEvent.MODE_CHANGE_ZOOM_IN, DisplayToolbar.MODE_ZOOM_IN);
  }
}
