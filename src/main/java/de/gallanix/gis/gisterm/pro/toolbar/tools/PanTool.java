/*
 * Toolbar tool that switches the map display into pan mode. customizeButton gives the button a pan
 * icon, a tooltip and a help id. execute hands the pan mode-change event, together with the
 * toolbar's pan mode, to the inherited processDisplayModeEvent.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools;

import de.gallanix.cadenza.pro.icon.TranslationIconResources;

import gis.gisterm.gcore.DisplayModeEvent;
import gis.gisterm.map.DisplayToolbar;

import javax.swing.AbstractButton;

public class PanTool extends AbstractGistermTool {

  private static final String COMMAND = "pan"; //$NON-NLS-1$

  public PanTool(DisplayToolbar displayToolbar) {
    super(displayToolbar, COMMAND, true, true);
  }

  @Override
  protected void customizeButton(AbstractButton button) {
    button.setIcon(TranslationIconResources.PAN_ICON);
    button.setToolTipText("Kartenbereich verschieben");
    setHelpIdString(button, "DisplayToolbar.pan"); //$NON-NLS-1$
  }

  @Override
  public void execute() {
    // pan display mode
    processDisplayModeEvent(DisplayModeEvent.MODE_CHANGE_PAN, DisplayToolbar.MODE_PAN);
  }

  @Override
  public boolean isExecutable() {
    // Returns true unconditionally, so no display state is checked before panning.
    return true;
  }
}
