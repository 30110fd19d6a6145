/*
 * Toolbar tool that puts the display into box selection mode, sending the box-selection event
 * together with the toolbar's selbox mode. Unlike the pan and zoom tools, its button gets an icon
 * and a tooltip but no help id.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import de.gallanix.gis.gisterm.ToolbarSelectionIconResources;

import gis.gisterm.gcore.DisplayModeEvent;
import gis.gisterm.map.DisplayToolbar;

import javax.swing.AbstractButton;

public class SelBoxTool extends AbstractGistermTool {

  private static final String COMMAND = "selbox"; //$NON-NLS-1$

  public SelBoxTool(DisplayToolbar displayToolbar) {
    super(displayToolbar, COMMAND, true, true);
  }

  @Override
  protected void customizeButton(AbstractButton button) {
    button.setIcon(ToolbarSelectionIconResources.BOX_SELECT);
    button.setToolTipText("Bereich auswählen");
  }

  @Override
  public void execute() {
    // box selection display mode
    processDisplayModeEvent(DisplayModeEvent.GRA_SELBOX, DisplayToolbar.MODE_SELBOX);
  }

  @Override
  public boolean isExecutable() {
    // Returns true unconditionally, so this tool has no precondition.
    return true;
  }
}
