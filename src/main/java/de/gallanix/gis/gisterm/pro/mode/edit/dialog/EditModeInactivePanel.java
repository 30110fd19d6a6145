/*
 * Builds the panel shown while edit mode is inactive. It has three sections in a single-column
 * grid, separated by horizontal lines: a German notice that the input tool was switched, a section
 * built by the inherited addTransferSelectionToEditGeometryPanel helper from the edit and map
 * models, and a button that reactivates the display mode. Everything is assembled once in the
 * constructor, and getContent returns that same component each time.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.widgets.AutoWrappingLabel;

public class EditModeInactivePanel extends AbstractEditModelPanel {
  private final JComponent content;

  public EditModeInactivePanel(
      IDisplayModeController displayModeController,
      EditModeModel model,
      IMapModel mapModel) {

    Ensure.ensureArgumentNotNull(displayModeController);
    Ensure.ensureArgumentNotNull(model);
    Ensure.ensureArgumentNotNull(mapModel);

    final JPanel panel = new JPanel(new GridDialogLayout(1, false));

    final AutoWrappingLabel label1 = new AutoWrappingLabel("Sie haben das Eingabewerkzeug gewechselt.");
    panel.add(label1.getContent());

    addHorizontalLine(panel);

    addTransferSelectionToEditGeometryPanel(panel, model, mapModel);

    addHorizontalLine(panel);

    addContinueEditPanel(displayModeController, model, panel);
    content = panel;
  }
  private void addContinueEditPanel(final IDisplayModeController displayModeController,
      final EditModeModel model, final JPanel panel) {
    final AutoWrappingLabel label3 = new AutoWrappingLabel("Um mit der Geometrieerfassung fortzufahren, "
        + "wechseln Sie bitte zurück zum Erfassungswerkzeug.");
    // The button's icon is looked up once here from the geometry type in the model's options at
    // construction time.
    final SmartAction continueEditAction = new SmartAction("Erfassung fortsetzen",
        EditGeometryTypeUi.getInstance().getIcon(model.getOptions().getEditGeometryType())) {
      @Override
      protected void execute(@SuppressWarnings("unused") Component parentComponent) {
        // Calls the controller directly; switching back to the active card is left to the mode
        // status listener in EditOptionsPanel.
        displayModeController.activateDisplayMode();
      }
    };
    panel.add(label3.getContent());
    panel.add(new JButton(continueEditAction), INDENTED_LAYOUT_DATA);
  }

  public JComponent getContent() {
    return content;
  }

}
