/*
 * A dialog panel row that shows the spatial reference system selected in a shared
 * SrsSelectionModel and lets the user pick another. The button loads the SRS items with a progress
 * monitor and opens a SelectSrsDialogPage on a separate SrsModel. The choice is written back only
 * when the dialog is not canceled. A change listener on the model keeps the read-only text field
 * current, and validation reports an error while no SRS is selected.
 */
package de.gallanix.gis.sdo.management.layer.create;

import de.gallanix.gis.core.srs.ISrs;
import de.gallanix.gis.core.srs.SrsUtilities;
import de.gallanix.gis.gisterm.pro.map.dialog.SelectSrsDialogPage;
import de.gallanix.gis.gisterm.pro.map.dialog.SrsDialogUtilities;
import de.gallanix.gis.gisterm.pro.map.dialog.SrsItem;
import de.gallanix.gis.gisterm.pro.map.dialog.SrsModel;
import de.gallanix.gis.gisterm.pro.map.dialog.SrsSelectionModel;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutDataFactory;

final class SrsDialogPanel extends AbstractSmartDialogPanel {

  /**
   * The model must not be null. labelText is not checked and is used only by fillInto.
   */
  public SrsDialogPanel(final String labelText, final SrsSelectionModel model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    this.labelText = labelText;
    textField = new JTextField(35);
    // The field is read-only, so the button is the only way to change the selection.
    textField.setEditable(false);
    selectSrsButton = new JButton(new SmartAction(GisSdoManagementMessages.SrsDialogPanel_SelectButtonLabel) {
      @Override
      protected void execute(final Component parentComponent) {
        // The dialog edits a separate SrsModel seeded with the current SRS, so canceling leaves
        // the shared model unchanged.
        final SrsModel srsModel = new SrsModel(model.getSrs());
        final SrsItem[] items = SrsDialogUtilities.performRetrieveSrsItemsWithProgressMonitor(parentComponent);
        // A null item array ends the action without opening the dialog.
        if (items == null) {
          return;
        }
        final SelectSrsDialogPage dialogPage = new SelectSrsDialogPage(srsModel, items);
        final UserDialog dialog = new UserDialog(parentComponent, dialogPage);
        dialog.show();
        if (!dialog.isCanceled()) {
          model.setSrs(srsModel.getSrs());
        }
      }
    });

    // Refreshes the field on every model change, whatever its source. The direct call below fills
    // the field initially.
    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateSrsNameTextField();
      }
    });
    updateSrsNameTextField();
  }

  private final String labelText;

  private final SrsSelectionModel model;

  private final JButton selectSrsButton;

  private final JTextField textField;

  private void updateSrsNameTextField() {
    // Shows an empty text and tooltip when no SRS is selected.
    final String printName = model.getSrs() == null ? "" : getPrintName(model.getSrs()); //$NON-NLS-1$
    textField.setText(printName);
    textField.setToolTipText(printName);
  }

  /**
   * Joins the name and description with a comma. For example, name "N" with description "D" gives
   * "N, D", while a null or blank description gives just "N".
   */
  public static String getPrintName(final ISrs srs) {
    final String descriptiveName = SrsUtilities.getDescription(srs);
    if (StringUtilities.isNullOrTrimmedEmpty(descriptiveName)) {
      return srs.getName();
    }
    return srs.getName() + ", " + descriptiveName;//$NON-NLS-1$
  }

  @Override
  public int getColumnCount() {
    // Two columns: the label, then the field and button together.
    return 2;
  }

  @Override
  public void fillInto(final JPanel panel, final int columnCount) {
    final JLabel label = new JLabel(labelText);
    panel.add(label, GridDialogLayoutData.RIGHT);

    // The text field and button share a nested two-column grid so that they fill the remaining
    // columnCount - 1 columns. For example, columnCount 4 gives a span of 3.
    final JPanel content = new JPanel(new GridDialogLayout(2, false));
    content.add(textField);
    content.add(selectSrsButton);
    panel.add(content, GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount - 1));
  }

  @Override
  public void requestFocus() {
    // Focus goes to the button because the text field is not editable.
    selectSrsButton.requestFocus();
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage() {
    // Returns null, meaning no message, once an SRS is selected.
    return model.getSrs() != null ? null : new BasicMessage(
        GisSdoManagementMessages.SrsDialogPanel_NoSridSelectedErrorMessage,
        MessageType.ERROR);
  }

  @Override
  public void addChangeListener(final IChangeListener listener) {
    // Listeners are registered on the model itself, so they are notified of every SRS change.
    model.addChangeListener(listener);
  }
}
