/*
 * Provides a dialog row that shows the chosen spatial reference system in a read-only field and
 * lets the user pick another with a button. The SrsSelectionModel is the shared state. The button
 * writes the chosen SRS into it, and a change listener on it refreshes the field, so the field
 * also follows changes made elsewhere. While no SRS is set, the panel reports an error message for
 * the dialog's validation.
 */
package de.gallanix.gis.sdo.edit.create;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.core.srs.SrsUtilities;
import de.gallanix.gis.gisterm.pro.map.dialog.SelectSrsDialogPage;
import de.gallanix.gis.gisterm.pro.map.dialog.SrsDialogUtilities;
import de.gallanix.gis.gisterm.pro.map.dialog.SrsItem;
import de.gallanix.gis.gisterm.pro.map.dialog.SrsModel;
import de.gallanix.gis.gisterm.pro.map.dialog.SrsSelectionModel;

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
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

final class SrsDialogPanel extends AbstractSmartDialogPanel {

    /**
     * Read-only and 35 columns wide; its text and tooltip are only set by updateSrsNameTextField.
     */
    private final JTextField textField;
    private final SrsSelectionModel model;
    private final JButton selectSrsButton;
    private final String labelText;

    public SrsDialogPanel(String labelText, final SrsSelectionModel model) {
        Ensure.ensureArgumentNotNull(model);
        this.model = model;
        this.labelText = labelText;
        this.textField = new JTextField(35);
        this.textField.setEditable(false);
        this.selectSrsButton = new JButton(new SmartAction("Auswählen...") {

            @Override
            protected void execute(Component parentComponent) {
                // The selection dialog edits a separate model seeded with the current SRS. A
                // cancelled dialog therefore returns before setSrs and leaves the shared model
                // unchanged.
                SrsModel srsModel = new SrsModel(model.getSrs());
                SrsItem[] items = SrsDialogUtilities.performRetrieveSrsItemsWithProgressMonitor(parentComponent);
                // When the retrieval yields null, no dialog is shown and the selection stays as it
                // was.
                if (items == null) {
                    return;
                }

                SelectSrsDialogPage dialogPage = new SelectSrsDialogPage(srsModel, items);
                UserDialog dialog = new UserDialog(parentComponent, dialogPage);
                dialog.show();
                if (dialog.isCanceled()) {
                    return;
                }
                model.setSrs(srsModel.getSrs());
            }
        });
        // Keeps the text field in step with every model change, whether it comes from the button
        // or from other code.
        model.addChangeListener(new IChangeListener() {
            @Override
            public void stateChanged() {
                updateSrsNameTextField();
            }
        });
        // Fills the field once up front so a preselected SRS shows before any change event
        // arrives.
        updateSrsNameTextField();
    }

    private void updateSrsNameTextField() {
        // No SRS gives an empty text and an empty tooltip.
        String printName = model.getSrs() == null
                ? ""
                : getPrintName(model.getSrs());
        this.textField.setText(printName);
        textField.setToolTipText(printName);
    }

    /**
     * Expects a non-null srs. For a name "X1" with description "Local grid" the result is "X1,
     * Local grid"; with a null or blank description it is just "X1".
     */
    public static String getPrintName(Srs srs) {
        String descriptiveName = SrsUtilities.getDescription(srs);
        if (StringUtilities.isNullOrTrimmedEmpty(descriptiveName)) {
            return srs.getName();
        }
        return srs.getName() + ", " + descriptiveName;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public void fillInto(JPanel panel, int columnCount) {
        JLabel label = new JLabel(labelText);
        // The label takes the first column; the text field and button share a nested two-column
        // panel.
        panel.add(label, GridDialogLayoutData.RIGHT);
        JPanel content = new JPanel(new GridDialogLayout(2, false));
        content.add(textField);
        content.add(selectSrsButton);
        // The nested panel spans every column after the label, so with the two columns reported
        // above it takes one.
        panel.add(content, GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount - 1));
    }

    @Override
    public void requestFocus() {
        // Focus goes to the button because the text field is not editable.
        selectSrsButton.requestFocus();
    }

    @Override
    public IBasicMessage createOptionalCurrentMessage() {
        // Returning null means there is no message, so the panel counts as valid once an SRS is
        // set.
        return model.getSrs() != null
                ? null
                : new BasicMessage(
                        "Es ist kein Räumliches Referenzsystem (SRID) ausgewählt. Wählen Sie bitte ein Referenzsystem aus der Liste aus.",
                        MessageType.ERROR);
    }

    @Override
    public void addChangeListener(IChangeListener listener) {
        // Listeners attach to the model itself, so they fire on the same changes that update the
        // text field.
        model.addChangeListener(listener);
    }

}
