/*
 * Builds a two-column panel holding a check box and a text field 15 columns wide for an image
 * attribute name. The check box is connected to the field through ToggleComponentEnabler. Callers
 * reach the widgets through getContent.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.theme;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class ImageAttributeOptionsPanel extends Component {

	private final ImageAttributeOptionsModel model;

	private final JComponent content;

	private final JCheckBox activeCheckBox;

	private final JTextField textField;

	public ImageAttributeOptionsPanel(ImageAttributeOptionsModel model) {
		// A null model fails here, before any widget is built.
		Ensure.ensureArgumentNotNull(model);
		this.model = model;

		final JPanel panel = new JPanel(new GridDialogLayout(2, false));
		activeCheckBox = new JCheckBox("Name des Bildattributes:");
		textField = new JTextField(15);
		panel.add(activeCheckBox);
		panel.add(textField);
		this.content = panel;
		ToggleComponentEnabler.connect(activeCheckBox, textField);
	}

	public JComponent getContent() {
		return content;
	}

}
