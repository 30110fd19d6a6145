/*
 * Builds a dialog row with a label and a toolbar of toggle buttons, one for each geometry boolean
 * operation, which both sets and mirrors the operation held in EditOptions. Clicking a button
 * writes its operation into the options. The options' change listener then calls updateButtons,
 * which selects the button mapped to the current operation, so the toolbar also follows changes
 * made elsewhere. The button map is filled once in the constructor and read on each update.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptionsChangedEvent;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditOptionsChangeListener;
import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.ui.GeometryBooleanOperationUi;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;
import net.gallanix.commons.swing.toolbar.ToolBarBuilder;

public class GeometryBooleanOperationPanel implements IDialogComponent {

  private final JComponent toolBar;
  private final EditOptions options;

  /**
   * A raw map from each GeometryBooleanOperation to its toggle button, so updateButtons casts each
   * lookup back to JToggleButton.
   */
  private final Map buttonsByBooleanOperation = new HashMap();

  public GeometryBooleanOperationPanel(EditOptions options) {
    Ensure.ensureArgumentNotNull(options);
    this.options = options;

    final ToolBarBuilder builder = new ToolBarBuilder();
    final ButtonGroup group = new ButtonGroup();
    final GeometryBooleanOperation[] operations = GeometryBooleanOperation.getAll();
    final GeometryBooleanOperationUi ui = new GeometryBooleanOperationUi();

    for (int i = 0; i < operations.length; i++) {
      final GeometryBooleanOperation booleanOperation = operations[i];
      final SmartAction action = new SmartAction(ui.getIcon(booleanOperation)) {
        @Override
        protected void execute(Component parentComponent) {
          options.setBooleanOperation(booleanOperation);
        }
      };
      action.setToolTipText(ui.getLabel(booleanOperation));
      final JToggleButton button = new JToggleButton(action);
      // The ButtonGroup keeps at most one operation selected, so selecting a button in
      // updateButtons clears the previously selected one.
      group.add(button);
      builder.add(button);
      buttonsByBooleanOperation.put(booleanOperation, button);
    }
    toolBar = builder.getToolBar();
    options.addEditOptionsChangeListener(new IEditOptionsChangeListener() {
      @Override
      public void editOptionsChanged(EditOptionsChangedEvent event) {
        GeometryBooleanOperationPanel.this.updateButtons();
      }
    });
    // Selects the button for the options' initial operation, because the listener only reacts to
    // later changes.
    updateButtons();
  }

  private void updateButtons() {
    final GeometryBooleanOperation booleanOperation = options.getBooleanOperation();
    // The options' operation must be one returned by getAll, since only those operations have
    // buttons in the map.
    final JToggleButton button = (JToggleButton) buttonsByBooleanOperation.get(booleanOperation);
    button.setSelected(true);
  }

  @Override
  public void fillInto(JPanel panel, int columnCount) {
    panel.add(new JLabel("Modus:"), GridDialogLayoutData.RIGHT); //$NON-NLS-1$
    panel.add(toolBar);
  }

  @Override
  public int getColumnCount() {
    // Two columns: the right-aligned label and the toolbar that fillInto adds.
    return 2;
  }
}
