/*
 * Toolbar tool that starts creating a new sketch object of one kind. Its command, icon, tooltip
 * and mode pair all come from a NewSketchObjectToolConfiguration. execute sends the
 * configuration's mode and detail mode through the inherited processDisplayDetailedModeEvent.
 */
package de.gallanix.gis.gisterm.pro.toolbar.tools.sketch;

import de.gallanix.gis.gisterm.pro.toolbar.tools.AbstractGistermTool;

import gis.gisterm.map.DisplayToolbar;

import javax.swing.AbstractButton;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

public final class NewSketchObjectTool extends AbstractGistermTool {

  private final NewSketchObjectToolConfiguration configuration;

  public NewSketchObjectTool(
      DisplayToolbar displayToolbar,
      NewSketchObjectToolConfiguration configuration) {
    super(displayToolbar,
        configuration.getCommand(), true, true);
    Ensure.ensureArgumentNotNull(configuration);
    this.configuration = configuration;
    // Applies the size, icon and tooltip now that configuration is assigned. The earlier call
    // returns early because configuration is still null at that point.
    customizeButton(getButton());
  }

  @Override
  final protected void customizeButton(AbstractButton button) {
    // called from the super constructor before the configuration is set
    if (configuration == null) {
      return;
    }
    button.setPreferredSize(LayoutUtilities.TOOLBAR_BUTTON_SIZE);
    button.setIcon(configuration.getIcon());
    button.setToolTipText(configuration.getToolTipText());
  }

  @Override
  public final boolean isExecutable() {
    return true;
  }

  @Override
  public final void execute() {
    processDisplayDetailedModeEvent(
        configuration.getModeId(), configuration.getModeDetailId());
  }
}
