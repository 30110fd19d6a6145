/*
 * Base for edit model panels, offering shared building blocks. One block adds a section that
 * explains selection transfer, shows boolean operation buttons for the current edit geometry type
 * and adds a button that transfers selected geometries into the edit. The other adds a horizontal
 * separator that fills the width.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.button.BooleanOperationButtonFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.EditGeometryStrategyProvider;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.transfer.DynamicTransferToEditGeometryAction;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JPanel;

import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;
import net.gallanix.commons.swing.widgets.AutoWrappingLabel;
import net.gallanix.commons.swing.widgets.HorizontalLine;

public abstract class AbstractEditModelPanel {

	/**
	 * Shared layout data with a horizontal indent of 10, used so the operation panel and the
	 * transfer button sit under the explanatory label. It is one mutable static instance, so
	 * changing it affects every panel that uses it.
	 */
	protected static final GridDialogLayoutData INDENTED_LAYOUT_DATA = new GridDialogLayoutData() {
		{
			setHorizontalIndent(10);
		}
	};

	public final void addTransferSelectionToEditGeometryPanel(Container container,
			EditModeModel model, IMapModel mapModel) {
		AutoWrappingLabel label2 = new AutoWrappingLabel(
				"Sie können das Selektionswerkzeug benutzen, um eine oder mehrere Geometrien auszuwählen und diese in die Erfassung zu übernehmen.");
		container.add(label2.getContent());
		// The strategy is looked up from the geometry type once, while building, so the buttons
		// reflect the type current at that moment.
		IEditGeometryStrategy strategy = EditGeometryStrategyProvider.getStrategy(model
				.getOptions().getEditGeometryType());
		GridDialogPanelBuilder dialogPanel = new GridDialogPanelBuilder();
		dialogPanel
				.add(new EditOperationPanel(new BooleanOperationButtonFactory(model
						.getInputManager(), strategy)));
		container.add(dialogPanel.createPanel(), INDENTED_LAYOUT_DATA);
		// The transfer action gets both the edit model and the map model, presumably the map model
		// as the source of selected geometries.
		container.add(new JButton(new DynamicTransferToEditGeometryAction(model, mapModel)),
				INDENTED_LAYOUT_DATA);
	}

	protected final void addHorizontalLine(JPanel panel) {
		panel.add(new HorizontalLine(), GridDialogLayoutData.FILL_HORIZONTAL);
	}

}
