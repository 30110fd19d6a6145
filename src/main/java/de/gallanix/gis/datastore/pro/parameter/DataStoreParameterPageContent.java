/*
 * Builds the Swing form for a parameter model and validates its values. Each row binds a text
 * field to one model and registers the dialog's check-input listener on it, so edits trigger a new
 * validation through createCurrentMessage. setCheckInputValidListener must be called before
 * getContent, or the rows register whatever listener is set at that time.
 */
package de.gallanix.gis.datastore.pro.parameter;

import de.gallanix.lib.basics.StringUtilities;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.IntModel;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.action.ActionWidgetFactory;
import net.gallanix.commons.swing.action.SmartToggleAction;
import net.gallanix.commons.swing.component.Gap;
import net.gallanix.commons.swing.dialog.core.IPageContent;
import net.gallanix.commons.swing.events.ICheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.text.TextWidgetFactory;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class DataStoreParameterPageContent implements IPageContent {

	private final IDataStoreParameterModel model;
	/**
	 * Stays null until the dialog page sets it; getContent passes it to each model as it builds
	 * the rows.
	 */
	private ICheckInputValidListener checkInputValidListener;

	public DataStoreParameterPageContent(IDataStoreParameterModel model) {
		this.model = model;
	}

	public void setCheckInputValidListener(ICheckInputValidListener checkInputValidListener) {
		this.checkInputValidListener = checkInputValidListener;
	}
	
	@Override
	public JComponent getContent() {
		// Three columns per row: a gap or checkbox, the label, then the field, which fills the
		// remaining width.
		JPanel content = new JPanel(new GridDialogLayout(3, false));

		addTextFieldRow(content, "Hostname:", model.getHostModel());
		addTextFieldRow(content, "Port:", model.getPortModel());
		// The instance row is a plain field when it is obligatory. Otherwise a checkbox
		// enables the instance field.
		if (model.isInstanceSecificationObligatory()) {
			String instanceLabel = "Instanz:";
			addTextFieldRow(content, instanceLabel, model.getInstanceModel());
		} else {
			// Reached only when the model reports the instance as optional; in
			// AbstractDataStoreParameterModel that means the instance-specified model is non-null,
			// as this call needs.
			addOptionalRow(content, "Instanz:", model.getInstanceSpecifiedModel(), model.getInstanceModel());
		}
		addTextFieldRow(content, "Benutzername:", model.getUserNameModel());
		addPasswordFieldRow(content, "Passwort:", model.getPasswordModel());

		return content;
	}

	@Override
	public void requestFocus() {
		// nothing to do
	}

	@Override
	public void dispose() {
		// nothing to do;
	}

	protected void addPasswordFieldRow(JPanel content, String label, ObjectModel<String> textModel) {
		textModel.addChangeListener(checkInputValidListener);
		// Same row layout as a plain text field, but the password field hides its input.
		addTextFieldRow(content, label, TextWidgetFactory.createPasswordField(textModel));
	}

	protected void addTextFieldRow(JPanel content, String label, ObjectModel<String> textModel) {
		textModel.addChangeListener(checkInputValidListener);
		addTextFieldRow(content, label, TextWidgetFactory.createTextField(textModel));
	}

	protected void addTextFieldRow(JPanel content, String label, IntModel textModel) {
		textModel.addChangeListener(checkInputValidListener);
		addTextFieldRow(content, label, TextWidgetFactory.createTextField(textModel));
	}

	protected void addTextFieldRow(JPanel content, String label, JTextField textField) {
		// The gap fills the first column, so the labels line up with the checkbox in the optional
		// row.
		content.add(new Gap());
		content.add(new JLabel(label));
		content.add(textField, GridDialogLayoutData.FILL_HORIZONTAL);
	}
	
	protected void addOptionalRow(JPanel content, String labelText, BooleanModel booleanModel,
			ObjectModel<String> stringModel) {
		// Both the checkbox model and the text model are watched, because toggling the checkbox
		// alone can change whether the instance is missing.
		booleanModel.addChangeListener(checkInputValidListener);
		stringModel.addChangeListener(checkInputValidListener);
		SmartToggleAction instanceToggleAction = new SmartToggleAction(booleanModel);
		JCheckBox checkBox = ActionWidgetFactory.createCheckBox(instanceToggleAction);
		JTextField textField = TextWidgetFactory.createTextField(stringModel);
		JLabel label = new JLabel(labelText);
		ToggleComponentEnabler.connect(checkBox, new JComponent[] { textField });
		content.add(checkBox);
		content.add(label);
		content.add(textField, GridDialogLayoutData.FILL_HORIZONTAL);
	}

	private boolean isInstanceSpecificationMissing() {
		// The short-circuit reads the instance-specified model only when the instance is not
		// obligatory. For example, with the box checked and the field holding "  ", the check
		// reports a missing instance; with the box unchecked, an empty field is accepted.
		boolean hasToBeSpecified =
				model.isInstanceSecificationObligatory()
						|| model.getInstanceSpecifiedModel().getValue();
		String instanceValue = model.getInstanceModel().getValue();
		return hasToBeSpecified && StringUtilities.isNullOrTrimmedEmpty(instanceValue);
	}
	
	@Override
	public IBasicMessage createCurrentMessage() {
		// Checks run in form order and return only the first error, so the user sees one message
		// at a time; null means all checks passed.
		if (StringUtilities.isNullOrTrimmedEmpty(model.getHostModel().getValue())) {
			return new BasicMessage("Bitte geben Sie einen Hostnamen an.", MessageType.ERROR);
		}
		// Only positive ports pass, so 0 and -1 are rejected; no upper bound is checked, so 70000
		// is accepted.
		if (model.getPortModel().getValue() <= 0) {
			return new BasicMessage("Bitte geben Sie für den Port eine positive Zahl an.", MessageType.ERROR);
		}
		if (isInstanceSpecificationMissing()) {
			return new BasicMessage("Bitte geben Sie eine Datenbank-Instanz an.", MessageType.ERROR);
		}
		if (StringUtilities.isNullOrTrimmedEmpty(model.getUserNameModel().getValue())) {
			return new BasicMessage("Bitte geben Sie einen Benutzernamen an.", MessageType.ERROR);
		}
		// Like the other text checks, a value made up only of whitespace counts as empty.
		if (StringUtilities.isNullOrTrimmedEmpty(model.getPasswordModel().getValue())) {
			return new BasicMessage("Bitte geben Sie ein Passwort an.", MessageType.ERROR);
		}
		return null;
	}

}
