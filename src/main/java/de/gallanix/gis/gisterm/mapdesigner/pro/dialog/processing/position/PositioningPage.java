/*
 * Dialog page with one row each for x and y, each row showing a label, a text field and a unit,
 * all bound to an IPositionModel. Every edit of either coordinate notifies the dialog's
 * input-valid listener through the model. The page then reports an error message instead of the
 * default prompt, and refuses to finish, while the position would cross the page edges.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.position;

import de.gallanix.cadenza.report.pro.gui.QuantityView;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.events.ICheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;

public class PositioningPage extends AbstractDialogPage {

	private final IPositionModel model;

	public PositioningPage(final IPositionModel model) {
		super(new BasicMessage("Bitte geben Sie die neue Position ein."));
		this.model = model;
	}

	@Override
	public IBasicMessage createCurrentMessage() {
		if (!model.isLegal()) {
			return new BasicMessage(
					"Das Objekt kann die gewünschte Position nicht einnehmen, da es die Seitenränder überschreiten würde.",
					MessageType.ERROR);
		}
		
		return getDefaultMessage();
	}

	@Override
	public void setInputValidListener(final ICheckInputValidListener inputValidListener) {
		super.setInputValidListener(inputValidListener);
		// Hooking the dialog's listener to the model makes each coordinate change trigger a fresh
		// check of createCurrentMessage and canFinish.
		model.addChangeListener(inputValidListener);
	}

	@Override
	public boolean canFinish() {
		return model.isLegal();
	}

	@Override
	public JComponent createContent() {
		// Three columns match the label, text field and unit label that addQuantityView adds for
		// each coordinate.
		final JPanel panel = new JPanel(new GridDialogLayout(3, false));

		final QuantityView xView = new QuantityView("X:", model.getXModel());
		addQuantityView(panel, xView);

		final QuantityView yView = new QuantityView("Y:", model.getYModel());
		addQuantityView(panel, yView);

		return panel;
	}

	/**
	 * Used for the y row as well, despite the parameter name.
	 */
	private void addQuantityView(final JPanel panel, final QuantityView xView) {
		panel.add(xView.getLabel());
		panel.add(xView.getTextField());
		panel.add(xView.getUnitLabel());
	}

	@Override
	public String getTitle() {
		return "Positionieren";
	}
}
