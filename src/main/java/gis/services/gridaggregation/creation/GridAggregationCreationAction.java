/*
 * Builds a grid aggregation surface layer from one selected point feature layer and adds it to the
 * map as a new theme. The constructor registers a theme selection listener, so the enabled state
 * follows the user's selection. execute first collects parameters in a modal dialog that fills a
 * shared GridProperties. A progress dialog then turns the layer into a table and finds its
 * coordinate columns. From these it builds the grid layer, classifies its legend and adds it to
 * the view's theme model. Failures raised as InvocationTargetException inside the progress run are
 * reported in a message dialog.
 */
package gis.services.gridaggregation.creation;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.result.TableResultHelper;
import de.gallanix.gis.gisterm.GisTermIconResources;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerResultFactory;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gis.gisterm.pro.gisview.IGisTermThemeSelectionListener;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gis.gisterm.service.gridaggregation.GridSurfaceLayerFactory;

import gis.gisterm.GIStermResources;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.model.MapModelSelectionUtilities;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.view.GisTermView;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.services.gridaggregation.AggregParamsDialog;
import gis.services.gridaggregation.AggregParamsPanel;
import gis.services.gridaggregation.AverageFunction;
import gis.services.gridaggregation.GridProperties;
import gis.services.iso.surfaces.ISOSurfaceService;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class GridAggregationCreationAction extends SmartAction {

	/**
	 * Supplies both the selected themes checked by updateEnabled and the view that execute works
	 * on.
	 */
	private final IGisViewContainer gisViewContainer;

	public GridAggregationCreationAction() {
		this(GIStermResources.getInstance().getString("M615"), GisTermView.getInstance().getGisViewContainer());
	}

	public GridAggregationCreationAction(String name, IGisViewContainer gisViewContainer) {
		super(name, GisTermIconResources.GRID_AGGREGATION_ICON);
		this.gisViewContainer = gisViewContainer;
		// Each selection change re-evaluates the enabled state; the direct call below sets the
		// initial state before any selection event arrives.
		gisViewContainer.addThemeSelectionListener(new IGisTermThemeSelectionListener() {

			@Override
			public void themesSelected(ITheme[] selectedThemes) {
				updateEnabled();
			}
		});
		updateEnabled();
	}

	/**
	 * Enabled only when the selected themes resolve to exactly one layer and that layer is a point
	 * feature layer. For example, two selected layers, or one non-point layer, disable the action.
	 */
	private void updateEnabled() {
		GenericLayer[] selectedLayers = MapModelUtilities.getAllLayers(gisViewContainer.getSelectedThemes());
		setEnabled(selectedLayers.length == 1
				&& FeatureLayer.isPointFeatureLayer(selectedLayers[0]));
	}

	@Override
	protected void execute(Component parentComponent) {
		IGisView gisView = gisViewContainer.getGisView();
		// The cast to FeatureLayer depends on the action being enabled only in the single
		// point-layer state checked by updateEnabled.
		final FeatureLayer featureLayer = (FeatureLayer) MapModelSelectionUtilities.getSingleSelectedLayer(gisView.getMapModel());
		// Shared by the dialog, which writes the user's choices, and by the progress runnable,
		// which reads them later.
		final GridProperties gProperties = new GridProperties();

		AggregParamsDialog params = new AggregParamsDialog(parentComponent, featureLayer, gProperties);
		params.getDialog().show();

		// A cancelled dialog ends here, without creating a layer or changing the map.
		if (!params.hasOkBeenPressed()) {
			return;
		}

		// Writes the dialog inputs into gProperties; this must happen before the runnable reads
		// them.
		params.updateProperties();

		try {
			new ProgressMonitorDialog(parentComponent, GIStermResources.getInstance().getString("M615"))
					.run(new INonInterruptableRunnableWithProgress() {

						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException {
							monitor.beginTask("Erstelle Rasteraggregation", -1);

							ITableResult tableResult = FeatureLayerResultFactory.createTableResult(featureLayer);
							TableModel tableModel = tableResult.getTableModel();

							// The east and north column indices locate the point coordinates in
							// the table built from the feature layer.
							int eastColumnIndex = new TableResultHelper(tableResult).getEastCoordinateColumnIndex();
							int northColumnIndex = new TableResultHelper(tableResult).getNorthCoordinateColumnIndex();

							// Both checks stop the run before grid creation when the table has no
							// recognised coordinate column, that is, when an index is negative.
							Ensure.ensureTrue("East column index must be at least 0.", eastColumnIndex >= 0);
							Ensure.ensureTrue("North column index must be at least 0.", northColumnIndex >= 0);

							// create the grid layer
							AggregParamsPanel panel = new AggregParamsPanel(featureLayer, gProperties);
							// The factory gets the same table model, an AverageFunction, both
							// coordinate indices and a new panel built from the same layer and the
							// filled gProperties.
							FeatureLayer grid = new GridSurfaceLayerFactory().createGridSurfaceLayer(tableModel,
									new AverageFunction(), eastColumnIndex, northColumnIndex, "", panel, 0);
							// The grid layer takes the source layer's name.
							grid.setName(featureLayer.getName());
							grid.getLegendManager().setUndefinedClassLabel(GIStermResources.getInstance().getString("M608"));

							// classification intervals
							LegendClassInterval[] intervals = ISOSurfaceService.createClassificationIntervals(
									tableModel, gProperties.getSelectedAttribute(), gProperties.getClassAmount(),
									gProperties.getDecimalFormat());
							// The intervals come from the same table model, using the selected
							// attribute, class amount and decimal format. The legend is then
							// classified on that same attribute.
							grid.getLegendManager().setClassification(intervals, gProperties.getSelectedAttribute());

							// add the new layer to the map
							IThemeModel themeModel = gisView.getMapModel().getThemeModel();
							// Wrapping the grid in a LayerTheme and adding it to the view's theme
							// model puts it on the map.
							themeModel.addTheme(new LayerTheme(grid));
						}
					});
		} catch (InvocationTargetException e) {
			// Only InvocationTargetException is caught here; the message dialog carries the
			// exception, parented to the invoking component.
			SwingMessageIndicator.showMessage(parentComponent,
					new Message("Fehler beim Erstellen der Rasteraggregation.", e));
		}
	}

}
