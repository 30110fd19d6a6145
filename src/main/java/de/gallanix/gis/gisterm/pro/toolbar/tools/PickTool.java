package de.gallanix.gis.gisterm.pro.toolbar.tools;

import de.gallanix.gis.gisterm.ToolbarSelectionIconResources;

import gis.gisterm.map.DisplayToolbar;

import javax.swing.AbstractButton;

/**
 * Drop-down tool for picking objects. All three sub-tools use mode 1 and differ only in detail
 * mode and icon.
 */
public class PickTool extends AbstractDropDownButtonTool {

  private static final String COMMAND = "pick_"; //$NON-NLS-1$

  public PickTool(final DisplayToolbar displayToolbar) {
    // object selection mode with point, box and polygon detail modes
    super(displayToolbar, COMMAND, new DisplaySubTool[] {
        new DisplaySubTool(1, 21,
            ToolbarSelectionIconResources.POINT_SELECT, "Objekte selektieren"), //$NON-NLS-1$
        new DisplaySubTool(1, 23,
            ToolbarSelectionIconResources.BOX_SELECT, "Objekte selektieren"), //$NON-NLS-1$
        new DisplaySubTool(1, 25,
            ToolbarSelectionIconResources.FREE_SELECT, "Objekte selektieren"), //$NON-NLS-1$
        });
  }

  /**
   * Only the help id is set here, because each sub-tool already supplies its own icon and tool
   * tip.
   */
  @Override
  protected void customizeButton(final AbstractButton button) {
    setHelpIdString(button, "DisplayToolbar.pick"); //$NON-NLS-1$
  }
}
