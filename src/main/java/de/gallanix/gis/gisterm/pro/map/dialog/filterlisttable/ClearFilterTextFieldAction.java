/*
 * Toolbar action that clears a filter string held in an ObjectModel. It is enabled only while the
 * model holds a non-null, non-empty value, and a change listener on the model keeps that state
 * current. Running it empties the model and returns focus to the given text field.
 */
package de.gallanix.gis.gisterm.pro.map.dialog.filterlisttable;

import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.StringUtilities;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.icon.CommonIcons;

public final class ClearFilterTextFieldAction extends SmartAction {

	private final ObjectModel<String> model;
	private final JTextField textField;

	/**
	 * The text field is only focused; the action changes its contents only through the model.
	 */
	public ClearFilterTextFieldAction(final JTextField textField, final ObjectModel<String> model) {
		super(CommonIcons.DELETE);
		setToolTipText("Filter zur\u00fccksetzen");

		this.textField = textField;
		this.model = model;
		this.model.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(final ChangeEvent e) {
				updateEnabled();
			}
		});
		// Sets the initial enabled state, because the listener reacts only to later changes.
		updateEnabled();
	}

	private void updateEnabled() {
		setEnabled(!StringUtilities.isNullOrEmpty(this.model.getValue()));
	}

	@Override
	protected void execute(final Component parentComponent) {
		// Sets the empty string rather than null, which still disables the action through the
		// isNullOrEmpty check.
		this.model.setValue("");
		this.textField.requestFocus();
	}
}
