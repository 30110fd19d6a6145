/*
 * Builds the Swing options panel for an active edit: operation buttons for the current geometry
 * type, a snapping layer selector, three check boxes for supporting points, snapping and
 * self-snapping, and a snapping radius panel, plus a clipboard WKT import button in development
 * mode only. The check boxes and EditOptions stay in sync both ways: a click writes the option,
 * and a listener registered on the options refreshes each box after any change. dispose releases
 * the layer list widget and nothing else.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

import de.gallanix.cadenza.core.environment.DefaultEnvironment;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptionsChangedEvent;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditOptionsChangeListener;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.button.EditPanelButtonFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.snapping.ITransformationContainer;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.snapping.SnappingOptionsPanel;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.EditGeometryStrategyProvider;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.component.IDisposable;
import net.gallanix.commons.swing.layout.ColumnBasedPanelBuilder;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

public class ActiveEditOptionsPanel implements IDisposable {

	/**
	 * Public and final, so callers can reach the options this panel edits; the reference is fixed
	 * at construction.
	 */
	public final EditOptions options;

	/**
	 * The check boxes are assigned by the add methods the constructor calls, so they are non-null
	 * once construction finishes.
	 */
	private JCheckBox snappingCheckBox;
	private JCheckBox supportingPointCheckBox;
	private final SnappingLayerListWidget layerListWidget;
	private JCheckBox selfSnappingCheckBox;
	private final JPanel content;

	public ActiveEditOptionsPanel(final EditOptions options, final EditData editData,
			IEditInputManager inputManager, ITransformationContainer transformationContainer) {
		Ensure.ensureArgumentNotNull(options);
		this.options = options;
		// The widget edits the snap layer selection held by the options and is released in
		// dispose.
		this.layerListWidget = new SnappingLayerListWidget(options.getSnapLayerSelection());
		final GridDialogPanelBuilder dialogPanel = new GridDialogPanelBuilder(false,
				LayoutUtilities.getComponentSpacing(), LayoutUtilities.getDpiAdjusted(2));
		IEditGeometryStrategy strategy = EditGeometryStrategyProvider
				.getStrategy(options.getEditGeometryType());
		dialogPanel
				.add(new EditOperationPanel(new EditPanelButtonFactory(inputManager, strategy)));
		addSnappingLayerSelector(dialogPanel);
		final ColumnBasedPanelBuilder panelBuilder = new ColumnBasedPanelBuilder();
		// The order of these calls sets the order of the check boxes in the first column;
		// breakColumn then puts the radius panel in a second column.
		addSupportingPointCheckBox(panelBuilder);
		addSnappingCheckBox(panelBuilder);
		addSelfSnappingCheckBox(panelBuilder);
		panelBuilder.breakColumn();
		addSnappingRadiusPanel(panelBuilder, transformationContainer);
		// This wrapper reports one column but spans whatever column count the grid passes in, so
		// the column-based block takes the full width instead of one cell.
		dialogPanel.add(new IDialogComponent() {

			@Override
			public void fillInto(JPanel panel, int columnCount) {
				GridDialogLayoutData data = new GridDialogLayoutData();
				data.setHorizontalSpan(columnCount);
				panel.add(panelBuilder.create(), data);
			}

			@Override
			public int getColumnCount() {
				return 1;
			}
		});
		// The WKT import button is added only when the environment runs in development mode.
		if (DefaultEnvironment.inDevelopmentMode()) {
			addWktButtons(dialogPanel, editData, options.getEditGeometryType());
		}
		// The panel is created last, because createPanel lays out only the components already
		// added.
		content = dialogPanel.createPanel();
	}

	private void addSnappingRadiusPanel(ColumnBasedPanelBuilder panelBuilder,
			ITransformationContainer transformationContainer) {
		panelBuilder.add(
				new SnappingOptionsPanel(options, transformationContainer).createContent(),
				GridDialogLayoutData.CENTER);
	}

	private void addWktButtons(GridDialogPanelBuilder dialogPanel, final EditData editData,
			final EditGeometryType editGeometryType) {
		dialogPanel.add(new IDialogComponent() {

			@Override
			public int getColumnCount() {
				return 1;
			}

			@Override
			public void fillInto(JPanel panel, int columnCount) {
				panel.add(new JButton(new ImportWktFromClipboardAction(editData, editGeometryType)));
			}
		});
	}

	public JComponent getContent() {
		return content;
	}

	private void addSnappingLayerSelector(GridDialogPanelBuilder dialogPanel) {
		dialogPanel.add(new IDialogComponent() {

			@Override
			public void fillInto(JPanel panel, int columnCount) {
				panel.add(new JLabel("Snapping-Thema:"), GridDialogLayoutData.RIGHT);
				panel.add(layerListWidget.getWidget(), GridDialogLayoutData.FILL_HORIZONTAL);
			}

			@Override
			public int getColumnCount() {
				return 2;
			}
		});
	}

	private void addSnappingCheckBox(ColumnBasedPanelBuilder panelBuilder) {
		this.snappingCheckBox = new JCheckBox("Snapping auf Stützpunkte");
		this.snappingCheckBox.setName("snappingToSupportingPoint.checkbox");
		// A click writes the option; the options listener below then calls updateSnappingCheckBox,
		// which reads the same value back into the box.
		this.snappingCheckBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				options.setSnappingActivated(snappingCheckBox.isSelected());
			}
		});
		final GridDialogLayoutData data = new GridDialogLayoutData();
		panelBuilder.add(snappingCheckBox, data);
		// Each add method registers its own options listener, so any options change refreshes all
		// three check boxes, not just the one whose option changed.
		options.addEditOptionsChangeListener(new IEditOptionsChangeListener() {

			@Override
			public void editOptionsChanged(EditOptionsChangedEvent event) {
				updateSnappingCheckBox();
			}
		});
		// Initial sync, so the box shows the current options before any change event arrives.
		updateSnappingCheckBox();
	}

	private void addSelfSnappingCheckBox(ColumnBasedPanelBuilder panelBuilder) {
		this.selfSnappingCheckBox = new JCheckBox("Snapping auf erfasste Punkte");
		this.selfSnappingCheckBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				options.setSelfSnapping(selfSnappingCheckBox.isSelected());
			}
		});
		final GridDialogLayoutData data = new GridDialogLayoutData();
		panelBuilder.add(selfSnappingCheckBox, data);
		options.addEditOptionsChangeListener(new IEditOptionsChangeListener() {

			@Override
			public void editOptionsChanged(EditOptionsChangedEvent event) {
				updateSelfSnappingCheckBox();
			}
		});
		updateSelfSnappingCheckBox();
	}

	private void addSupportingPointCheckBox(ColumnBasedPanelBuilder panelBuilder) {
		this.supportingPointCheckBox = new JCheckBox("Stützpunkte aus Thema anzeigen");
		this.supportingPointCheckBox.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				options.setShowSupportingPoints(supportingPointCheckBox.isSelected());
			}
		});
		final GridDialogLayoutData data = new GridDialogLayoutData();
		panelBuilder.add(supportingPointCheckBox, data);
		options.addEditOptionsChangeListener(new IEditOptionsChangeListener() {

			@Override
			public void editOptionsChanged(EditOptionsChangedEvent event) {
				updateSupportingCheckBox();
			}
		});
		updateSupportingCheckBox();
	}

	private void updateSnappingCheckBox() {
		// Snapping and supporting points are enabled only when a snap layer is set; the selected
		// state still mirrors the option while the box is disabled.
		snappingCheckBox.setEnabled(options.getSnapLayer() != null);
		snappingCheckBox.setSelected(options.isSnappingActivated());
	}

	private void updateSelfSnappingCheckBox() {
		IEditGeometryStrategy strategy = EditGeometryStrategyProvider.getStrategy(options
				.getEditGeometryType());
		// The strategy is looked up again on each update, so a change of geometry type is
		// reflected. When the strategy disallows self-snapping, the box is shown unchecked even if
		// the option is set, while the option itself keeps its value.
		selfSnappingCheckBox.setEnabled(strategy.isSelfSnappingEnabled());
		selfSnappingCheckBox.setSelected(strategy.isSelfSnappingEnabled()
				&& options.isSelfSnapping());
	}

	private void updateSupportingCheckBox() {
		supportingPointCheckBox.setEnabled(options.getSnapLayer() != null);
		supportingPointCheckBox.setSelected(options.isShowSupportingPoints());
	}

	public void requestFocus() {
		// The snapping check box exists after construction, so this call cannot hit a null field.
		snappingCheckBox.requestFocus();
	}

	@Override
	public void dispose() {
		// The layer list widget is the only resource released here.
		layerListWidget.dispose();
	}

}
