/*
 * Holds the icon, tooltip text and editor tool that GraphicsEditorToolButtonsPanel turns into one
 * toggle button.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools;

import de.gallanix.smartgraphics.view.tool.IGraphicsEditorTool;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public class GraphicsEditorToolButtonConfiguration {

  private final Icon icon;
  private final String toolTipText;
  private final IGraphicsEditorTool tool;

  /**
   * Every argument is checked for null here, so the getters never return null and the panel can
   * use their results without further checks.
   */
  public GraphicsEditorToolButtonConfiguration(final Icon icon, final String toolTipText, final IGraphicsEditorTool tool) {
    Ensure.ensureArgumentNotNull(icon);
    Ensure.ensureArgumentNotNull(toolTipText);
    Ensure.ensureArgumentNotNull(tool);
    this.icon = icon;
    this.toolTipText = toolTipText;
    this.tool = tool;
  }

  public IGraphicsEditorTool getTool() {
    return tool;
  }

  public Icon getIcon() {
    return icon;
  }

  public String getToolTipText() {
    return toolTipText;
  }
}
