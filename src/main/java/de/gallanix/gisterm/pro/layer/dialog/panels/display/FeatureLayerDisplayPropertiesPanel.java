/*
 * Properties-dialog page for a feature layer's display options: supporting points, paint sorting,
 * explosion box and line displacement in screen pixels. panelShowing loads the layer's current
 * state into the widgets, and performApply or performOk writes it back. For line layers,
 * displacement is written straight to the layer's rendering options. The other three settings are
 * bundled in a FeatureLayerDisplayProperties snapshot and applied, with a legend notification,
 * only when they differ from the layer's current ones. The constructor calls createContent, which
 * creates the sortingView that panelShowing later uses.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.display;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.sorting.ISortingProperties;
import de.gallanix.gis.gisterm.sorting.SortingModel;
import de.gallanix.gis.gisterm.sorting.SortingProperties;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.sorting.view.SortingView;
import de.gallanix.lib.gui.layout.LFConstants;

import gis.gisterm.dialog.FeatureLayerAttributeUtilities;
import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.legend.IFeatureLayerRenderingProperties;
import gis.gisterm.map.featurelayer.rendering.Displacement;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import lombok.SneakyThrows;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

public class FeatureLayerDisplayPropertiesPanel implements IPropertiesPanel {

	private final JCheckBox supportingPointsCheckBox = new JCheckBox(GIStermProResources.getInstance()
			.getString("FeatureLayerDisplayPropertiesPanel.supportingPointsCheckBox.label"));
	private final JCheckBox explosionBoxVisibleCheckBox = new JCheckBox(GIStermProResources.getInstance()
			.getString(
					"FeatureLayerDisplayPropertiesPanel.explosionBoxVisibleCheckBox.label"));
	private final JCheckBox displaceLinesCheckbox = new JCheckBox("Linien seitlich versetzt darstellen um");
	/**
	 * Displacement distance ranges from -20 to 20 in steps of 1 and starts at 0.
	 */
	private final JSpinner displaceDistanceSpinner = new JSpinner(new SpinnerNumberModel(0, -20, 20, 1));

	/**
	 * Holds the sorting being edited. panelShowing fills it with a clone of the layer's sorting,
	 * so edits reach the layer only on apply.
	 */
	private final SortingModel sortingModel = new SortingModel(new SortingProperties());
	private final FeatureLayer featureLayer;
	private final JComponent content;

	private SortingView sortingView;

	public FeatureLayerDisplayPropertiesPanel(final FeatureLayer featureLayer) {
		Ensure.ensureArgumentNotNull(featureLayer);
		this.featureLayer = featureLayer;
		content = createContent();
	}

	@Override
	public JComponent getContent() {
		return content;
	}

	/**
	 * Builds a three-column grid. Checkboxes and the sorting view span all three columns, and the
	 * last row holds the displacement checkbox, the spinner and its unit label. The SortingView
	 * starts with no column attributes; panelShowing supplies them.
	 */
	public JComponent createContent() {
		sortingView = new SortingView(new IColumnAttribute[0], sortingModel);
		final JPanel panel = new JPanel(new GridDialogLayout(3, false));

		final GridDialogLayoutData layoutData = new GridDialogLayoutData();
		layoutData.setHorizontalSpan(3);
		panel.add(supportingPointsCheckBox, layoutData);
		panel.add(sortingView.getContent(), layoutData);
		panel.add(explosionBoxVisibleCheckBox, layoutData);
		panel.add(displaceLinesCheckbox);
		final GridDialogLayoutData fillHorizontal = new GridDialogLayoutData();
		fillHorizontal.setHorizontalAlignment(GridAlignment.FILL);
		panel.add(displaceDistanceSpinner, fillHorizontal);
		final JLabel displaceDistanceLabel = new JLabel("Bildschirmpunkte");
		panel.add(displaceDistanceLabel);
		// Ties the spinner and its label to the displacement checkbox.
		ToggleComponentEnabler.connectWithDecoration(displaceLinesCheckbox, displaceDistanceSpinner,
				displaceDistanceLabel);
		panel.setBorder(LFConstants.WINDOW_BORDER);
		return panel;
	}

	@Override
	public void performCancel() {
		// nothing to do here
	}

	@Override
	public void performOk() {
		performApply();
	}

	@Override
	public void performApply() {
		// Displacement is written for line layers only, and on every apply, even when unchanged.
		// The cast relies on the spinner's number model holding Integer values.
		if (featureLayer.getBaseGeometryType() == BaseGeometryType.LINE) {
			featureLayer.getRenderingOptions().setDisplacement(
					displaceLinesCheckbox.isSelected(),
					(Integer)displaceDistanceSpinner.getValue());
		}
		final FeatureLayerDisplayProperties properties = new FeatureLayerDisplayProperties(
				supportingPointsCheckBox.isSelected(),
				explosionBoxVisibleCheckBox.isSelected(),
				sortingModel.getProperties());
		// Compares against the layer's current state. If only the displacement changed, the
		// snapshots are equal and the method returns before notifyLegendSettingsChanged, although
		// the displacement has already been set.
		final FeatureLayerDisplayProperties originalProperties = FeatureLayerDisplayProperties
				.createFrom(featureLayer);
		if (originalProperties.equals(properties)) {
			return;
		}
		properties.applyTo(featureLayer);
		featureLayer.notifyLegendSettingsChanged();
	}

	@Override
	public String getPanelName() {
		return GIStermProResources.getInstance().getString(
				"FeatureLayerDisplayPropertiesPanel.panelName");
	}

	@Override
	@SneakyThrows
	public void panelShowing() {
		// Only numeric attributes among the layer's visible ones are offered for sorting.
		sortingView.setColumnAttributes(
				FeatureLayerAttributeUtilities.getNumericColumnAttributes(featureLayer
						.getAttributeConfiguration().getVisibleAttributes()));
		final IFeatureLayerRenderingProperties renderingProperties = featureLayer.getLayerLegend()
				.getRenderingProperties();
		ISortingProperties sortingProperties = renderingProperties.getPaintSortingProperties()
				.getProperties();
		// A clone, so edits in the sorting view do not change the layer's own sorting properties
		// before apply.
		sortingModel.setProperties((ISortingProperties)sortingProperties.clone());
		supportingPointsCheckBox.setSelected(featureLayer.isSupportingPointsVisible());
		explosionBoxVisibleCheckBox.setSelected(renderingProperties.isExplosionBoxRendered());
		// The explosion box can only be toggled for point geometry types. Its selection is still
		// loaded for all layers.
		explosionBoxVisibleCheckBox.setEnabled(featureLayer.getGeometryType().isPoint());
		if (featureLayer.getBaseGeometryType() == BaseGeometryType.LINE) {
			displaceLinesCheckbox.setEnabled(true);
			final Displacement displacement = featureLayer.getRenderingOptions().getDisplacement();
			displaceLinesCheckbox.setSelected(displacement.isActive());
			displaceDistanceSpinner.setValue(displacement.getDistance());
		}
		else {
			// For non-line layers the checkbox is only disabled, and the checkbox and spinner keep
			// their earlier values. performApply ignores them for these layers.
			displaceLinesCheckbox.setEnabled(false);
		}
	}

	@Override
	public void panelHiding() {
		// nothing to do here
	}

	@Override
	public void setMapModel(final IMapModel mapModel) {
		// we do not need to know the mapModel here
	}
}
