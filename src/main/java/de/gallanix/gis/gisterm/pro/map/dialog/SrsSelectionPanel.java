/*
 * Builds one row of a checkbox, a read-only text field and a button that edit an
 * SrsSelectionModel. The checkbox is bound to the model's selected flag and connected via
 * ToggleComponentEnabler to the field and button. The button opens a selection dialog on a copy of
 * the current Srs and writes the result back only if the dialog isn't cancelled. A change listener
 * on the model keeps the field showing the Srs name and description.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.core.srs.SrsUtilities;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.action.ActionWidgetFactory;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.action.SmartToggleAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class SrsSelectionPanel {

  private final JComponent content;
  private final JTextField textField;
  private final SrsSelectionModel model;
  private final JCheckBox activeCheckBox;
  private final JButton selectSrsButton;

  public SrsSelectionPanel(final SrsSelectionModel model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    final SmartToggleAction srsActiveAction = new SmartToggleAction(
        model.getSelectedModel(),
        "&Koordinatensystem:"); //$NON-NLS-1$
    activeCheckBox = ActionWidgetFactory.createCheckBox(srsActiveAction);
    textField = new JTextField(15);
    textField.setEditable(false);
    selectSrsButton = new JButton(new SmartAction(
        "Ausw\u00e4hlen...") { //$NON-NLS-1$
      @Override
      protected void execute(final Component parentComponent) {
        // The dialog edits a separate SrsModel, so the panel model changes only after the dialog
        // is confirmed.
        final SrsModel srsModel = new SrsModel(model.getSrs());
        final SrsItem[] items = SrsDialogUtilities.performRetrieveSrsItemsWithProgressMonitor(parentComponent);
        // A null item array ends the action without opening any dialog.
        if (items == null) {
          return;
        }
        final SelectSrsDialogPage dialogPage = new SelectSrsDialogPage(
            srsModel,
            items);
        final UserDialog dialog = new UserDialog(
            parentComponent,
            dialogPage);
        dialog.show();
        // setSrs fires only when the chosen Srs differs, so confirming the current one leaves the
        // text field as it is.
        if (!dialog.isCanceled()) {
          model.setSrs(srsModel.getSrs());
        }
      }
    });
    final JPanel panel = new JPanel(new GridDialogLayout(3, false));
    panel.add(activeCheckBox);
    panel.add(textField, GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(selectSrsButton);
    content = panel;

    ToggleComponentEnabler.connect(activeCheckBox, new JComponent[] {
        textField, selectSrsButton });
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateSrsNameTextField();
      }
    });
    // Fills the field once for the starting Srs, because the listener only reacts to later
    // changes.
    updateSrsNameTextField();
  }

  private void updateSrsNameTextField() {
    // With no Srs set, both text and tooltip become empty.
    final String printName = model.getSrs() == null ? "" : getPrintName(model.getSrs()); //$NON-NLS-1$
    textField.setText(printName);
    textField.setToolTipText(printName);
  }

  private String getPrintName(Srs srs) {
    String descriptiveName = SrsUtilities.getDescription(srs);
    // A description that is null or only spaces yields the bare name; otherwise the result is
    // name, a comma and a space, then the description.
    if (StringUtilities.isNullOrTrimmedEmpty(descriptiveName)) {
      return srs.getName();
    }
    else {
      return srs.getName() + ", " + descriptiveName; //$NON-NLS-1$
    }
  }

  public JComponent getContent() {
    return content;
  }

  /**
   * Turns off all three components directly and leaves the model's selected flag untouched.
   */
  public void setDisabled() {
    activeCheckBox.setEnabled(false);
    textField.setEnabled(false);
    selectSrsButton.setEnabled(false);
  }
}
