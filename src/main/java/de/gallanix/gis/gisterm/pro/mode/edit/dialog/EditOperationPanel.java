/*
 * Builds a toolbar of mutually exclusive buttons from a button factory and places it into a grid
 * dialog panel. A null entry in the factory's list adds a toolbar separator and starts a new
 * button group. As a result, at most one button within each run between separators is selected.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.pro.mode.edit.dialog.button.IButton;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.button.IButtonFactory;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;
import net.gallanix.commons.swing.toolbar.ToolBarBuilder;

public class EditOperationPanel implements IDialogComponent {

  public final static String EDIT_OPERATION_TOOLBAR_NAME = "editOperationToolbar"; //$NON-NLS-1$
  private final JComponent toolBar;

  public EditOperationPanel(IButtonFactory modeActionFactory) {
    ToolBarBuilder builder = new ToolBarBuilder();
    ButtonGroup buttonGroup = new ButtonGroup();
    for (IButton button : modeActionFactory.create()) {
      // For example, entries A, B, null, C give the groups {A, B} and {C}, with a separator
      // between B and C.
      if (button != null) {
        integrateButton(builder, buttonGroup, button);
      }
      else {
        builder.addSeparator();
        buttonGroup = new ButtonGroup();
      }
    }

    this.toolBar = builder.getToolBar();
    toolBar.setName(EDIT_OPERATION_TOOLBAR_NAME);
  }

  private void integrateButton(ToolBarBuilder builder, ButtonGroup buttonGroup,
      IButton button) {
    AbstractButton component = button.getComponent();
    buttonGroup.add(component);
    builder.add(new Component[] { component });
  }

  public void fillInto(JPanel panel, int columnCount) {
    // When the toolbar holds no components it is left out entirely, so the panel gets no empty
    // row.
    if (toolBar.getComponentCount() > 0) {
      // Spans all columns the caller passes and fills horizontally, even though getColumnCount
      // reports a single column.
      panel.add(toolBar, GridDialogLayoutDataFactory.createHorizontalSpanData(
          columnCount,
          GridDialogLayoutData.FILL_HORIZONTAL));
    }
  }

  public int getColumnCount() {
    return 1;
  }
}
