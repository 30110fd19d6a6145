/*
 * Drop-down toolbar tool for picking map objects, built from three sub-tools. All three send the
 * pick mode-change event and differ only in the detail mode (point, rectangle or polygon) and in
 * their icon. The sub-tools share one tooltip, and the main button itself only receives a help id.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import de.gallanix.gis.gisterm.ToolbarSelectionIconResources;

import gis.gisterm.gcore.DisplayModeEvent;
import gis.gisterm.map.DisplayToolbar;

import javax.swing.AbstractButton;

public class PickTool extends AbstractDropDownButtonTool {

  private static final String COMMAND = "pick_"; //$NON-NLS-1$

  public PickTool(final DisplayToolbar displayToolbar) {
    // object selection mode with point, box and polygon detail modes
    super(displayToolbar, COMMAND, new DisplaySubTool[] {
        new DisplaySubTool(DisplayModeEvent.MODE_CHANGE_PICK, DisplayModeEvent.GRA_PICK_POINT,
            ToolbarSelectionIconResources.POINT_SELECT, "Objekte selektieren"), //$NON-NLS-1$
        new DisplaySubTool(DisplayModeEvent.MODE_CHANGE_PICK, DisplayModeEvent.GRA_PICK_RECT,
            ToolbarSelectionIconResources.BOX_SELECT, "Objekte selektieren"), //$NON-NLS-1$
        new DisplaySubTool(DisplayModeEvent.MODE_CHANGE_PICK, DisplayModeEvent.GRA_PICK_POLY,
            ToolbarSelectionIconResources.FREE_SELECT, "Objekte selektieren"), //$NON-NLS-1$
        });
  }

  @Override
  protected void customizeButton(final AbstractButton button) {
    // Only the help id is set here, because the sub-tool array passed to the super constructor
    // already carries the icons and tooltips.
    setHelpIdString(button, "DisplayToolbar.pick"); //$NON-NLS-1$
  }
}
