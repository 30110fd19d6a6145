/*
 * Toolbar tool that switches the map display to 3D navigation. customizeButton sets the 3D
 * navigation icon, tooltip and help id. execute forwards the 3D mode-change event, with the
 * toolbar's view3d mode, to the inherited processDisplayModeEvent.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import de.gallanix.gis.gisterm.GisTermIconResources;

import gis.gisterm.gcore.DisplayModeEvent;
import gis.gisterm.map.DisplayToolbar;

import javax.swing.AbstractButton;

public class View3dTool extends AbstractGistermTool {

  private static final String COMMAND = "view3d"; //$NON-NLS-1$

  public View3dTool(DisplayToolbar displayToolbar) {
    super(displayToolbar, COMMAND, true, true);
  }

  @Override
  protected void customizeButton(AbstractButton button) {
    button.setIcon(GisTermIconResources.NAVIGATE_3D_ICON);
    button.setToolTipText("3D-Navigation"); //$NON-NLS-1$
    setHelpIdString(button, "DisplayToolbar.view3d"); //$NON-NLS-1$
  }

  @Override
  public void execute() {
    // 3D navigation display mode
    processDisplayModeEvent(DisplayModeEvent.MODE_CHANGE_3D, DisplayToolbar.MODE_VIEW3D);
  }

  @Override
  public boolean isExecutable() {
    // Returns true unconditionally, so no display state is checked before entering 3D navigation.
    return true;
  }
}
