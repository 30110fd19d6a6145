/*
 * Builds a toolbar of toggle buttons, one per configuration, and ties their selection to a shared
 * tool-selection model through a ButtonGroupLinker. The toolbar is built once in the constructor,
 * and getContent returns that same component every time.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.tools;

import de.gallanix.smartgraphics.view.tool.IGraphicsEditorTool;

import javax.swing.JComponent;
import javax.swing.JToggleButton;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.button.ButtonGroupLinker;
import net.gallanix.commons.swing.toolbar.ToolBarBuilder;

public class GraphicsEditorToolButtonsPanel {

  private final JComponent content;

  public GraphicsEditorToolButtonsPanel(
      final GraphicsEditorToolButtonConfiguration[] tools,
      final ObjectModel<IGraphicsEditorTool> toolSelectionModel) {

    Ensure.ensureArgumentNotNull(tools);
    // Both the array and each of its entries are checked, because the loop dereferences every
    // element.
    Ensure.ensureArgumentArrayContentsNotNull(tools);
    Ensure.ensureArgumentNotNull(toolSelectionModel);

    final ToolBarBuilder builder = new ToolBarBuilder(false);
    final ButtonGroupLinker<IGraphicsEditorTool> linker = new ButtonGroupLinker<>(toolSelectionModel);
    // Buttons appear in the toolbar in array order, and each one is registered with the linker
    // under its tool before it is added.
    for (int i = 0; i < tools.length; i++) {
      final JToggleButton toggleButton = new JToggleButton(tools[i].getIcon());
      toggleButton.setToolTipText(tools[i].getToolTipText());
      linker.addButton(toggleButton, tools[i].getTool());
      builder.add(toggleButton);
    }
    content = builder.getToolBar();
  }

  public JComponent getContent() {
    return content;
  }
}
