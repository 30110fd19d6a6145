/*
 * Keeps a MapChartLayer in step with a DChart by attaching listeners to the chart and its parts.
 * One shared MapChartLayerPropertyChangeListener receives property changes from the chart's
 * locations, area, header, footer, legend, axes, data series groups and their data series. Line
 * and point style changes go to visualizationUpdater, and legend structure changes go to
 * legendChangeListener. The layer itself is also registered for visualization-update and refresh
 * events. Callers set the chart first, then call the init methods; the remove methods undo them
 * and act on the chart held at that moment, so they must run before the chart is replaced.
 */
package gis.services.diagx.controller;

import de.gallanix.cadenza.diag.DAxis;
import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.DDataSeries;
import de.gallanix.cadenza.diag.DDataSeriesGroup;
import de.gallanix.cadenza.diag.DOrthogonalDirection;
import de.gallanix.cadenza.diag.IDChartProvider;
import de.gallanix.cadenza.diag.legend.IChartLegendChangeListener;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.services.diagx.MapChartLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MapChartController implements IDChartProvider {
	private final static Logger logger = Logging.getLogger(MapChartController.class);

	private DChart dChart;
	/**
	 * Groups that currently carry the shared listener. They are kept so that removal reaches the
	 * same groups even after the chart's group list changes; null when nothing is registered.
	 */
	private List dataSeriesGroups;
	/**
	 * Y axes followed by X axes of the chart, collected by initAxisListening; null when no axis
	 * listeners are attached.
	 */
	private List axes;

	private final MapChartLayer mapChartLayer;
	private final MapChartLayerPropertyChangeListener propertyChangeListener;
	/**
	 * Style changes only need a redraw, so the legend flag passed to updateVisualization is false.
	 */
	private final ChangeListener visualizationUpdater = new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
			mapChartLayer.updateVisualization(false);
		}
	};
	private final IChartLegendChangeListener legendChangeListener = new IChartLegendChangeListener() {
		public void legendStructureChanged() {
			mapChartLayer.refreshLegendLayer();
		}
	};

	
	public MapChartController(MapChartLayer mapChartLayer) {
		this.mapChartLayer = mapChartLayer;
		propertyChangeListener = new MapChartLayerPropertyChangeListener(mapChartLayer);
	}

	
	/**
	 * Only swaps the reference; listeners on a previous chart stay there unless the remove methods
	 * were called before this.
	 */
	public void setChart(DChart chart){
		this.dChart = chart;
	}
	
	
	public DChart getDChart() {
		return dChart;
	}

	
	/**
	 * Does nothing while no chart is set; removeOverallChartListening detaches the same set of
	 * listeners added here.
	 */
	public void initAllOverChartPropertiesListening() {
		if (dChart == null){
			return;
		}
		dChart.getLocations().addPropertyChangeListener(propertyChangeListener);
		dChart.addVisualizationUpdateListener(mapChartLayer);
		dChart.getChartAreaProperties().addPropertyChangeListener(propertyChangeListener);
		dChart.getChartProperties().addPropertyChangeListener(propertyChangeListener);
		dChart.getFooterProperties().addPropertyChangeListener(propertyChangeListener);
		dChart.getHeaderProperties().addPropertyChangeListener(propertyChangeListener);
		dChart.getLegendProperties().addPropertyChangeListener(propertyChangeListener);
		dChart.addRefreshVisualizationListener(mapChartLayer);
		dChart.addLegendStructureChangedListener(legendChangeListener);
		dChart.getLocations().getLineStyleProperties().addChangeListener(visualizationUpdater);
		dChart.getLocations().getPointStyleProperties().addChangeListener(visualizationUpdater);
	}

	
	public void removeOverallChartListening() {
		if (dChart == null){
			return;
		}
		dChart.getLocations().removePropertyChangeListener(propertyChangeListener);
		dChart.removeVisualizationUpdateListener(mapChartLayer);
		dChart.getChartAreaProperties().removePropertyChangeListener(propertyChangeListener);
		dChart.getChartProperties().removePropertyChangeListener(propertyChangeListener);
		dChart.getFooterProperties().removePropertyChangeListener(propertyChangeListener);
		dChart.getHeaderProperties().removePropertyChangeListener(propertyChangeListener);
		dChart.getLegendProperties().removePropertyChangeListener(propertyChangeListener);
		dChart.removeRefreshVisualizationListener(mapChartLayer);
		dChart.removeLegendStructureChangedListener(legendChangeListener);
		dChart.getLocations().getLineStyleProperties().removeChangeListener(visualizationUpdater);
		dChart.getLocations().getPointStyleProperties().removeChangeListener(visualizationUpdater);
	}

	
	public void initDataSeriesGroupListening() {
		logger.debug("Listening to data series groups initialized");
		// Detaching before re-reading means a second call does not leave listeners on groups or
		// axes from the previous registration.
		removeDataSeriesGroupPropertyListening();
		// Cleared before the null check so that, with no chart, later removal calls find nothing
		// to detach.
		dataSeriesGroups = null;
		if(dChart == null){
			return;
		}
		dataSeriesGroups = dChart.getDataSeriesGroups();
		
		// Axes come from the chart's own Y and X axis lists rather than from the groups.
		initAxisListening();

		for (final Iterator allGroups = dataSeriesGroups.iterator(); allGroups.hasNext();){
			initPropertyListening((DDataSeriesGroup) allGroups.next());
		}
	}

	
	private void initAxisListening(){
		removeAxisListening();
		// removeAxisListening leaves the list in place, so it is dropped here; with no chart it
		// stays null.
		this.axes = null;
		if (dChart == null){
			return;
		}
		axes = new ArrayList();
		axes.addAll(dChart.getYAxes());
		axes.addAll(dChart.getXAxes());
		for(final Iterator allAxes = axes.iterator(); allAxes.hasNext();){
			final DAxis axis = (DAxis)allAxes.next();
			axis.getProperties().addPropertyChangeListener(propertyChangeListener);
		}
	}

	
	private void removeAxisListening(){
		if(axes == null){
			return;
		}
		for(final Iterator allAxes = axes.iterator(); allAxes.hasNext();){
			final DAxis nextAxis = (DAxis)allAxes.next();
			nextAxis.getProperties().removePropertyChangeListener(propertyChangeListener);
		}
	}
	
	
	/**
	 * Detaches axis listeners first, then group and series listeners, using the lists captured at
	 * registration time rather than the chart's current ones.
	 */
	public void removeDataSeriesGroupPropertyListening(){
		removeAxisListening();
		if (dataSeriesGroups == null){
			return;
		}
		for (final Iterator allGroups = dataSeriesGroups.iterator(); allGroups.hasNext();){
			removePropertyListening((DDataSeriesGroup) allGroups.next());
		}
	}

	
	private void removePropertyListening(DDataSeriesGroup group){
		if (group == null){
			return;
		}
		group.getProperties().removePropertyChangeListener(propertyChangeListener);
		// Besides what initPropertyListening attached, this also detaches from the group's Y axis
		// and its ROWS and COLUMNS X axes.
		group.getYAxis().getProperties().removePropertyChangeListener(propertyChangeListener);
		group.getXAxis(DOrthogonalDirection.ROWS).getProperties().removePropertyChangeListener(propertyChangeListener);
		group.getXAxis(DOrthogonalDirection.COLUMNS).getProperties().removePropertyChangeListener(propertyChangeListener);

		final DDataSeries[] dataSeries = group.getDataSeries();
		for (int j = 0; j < dataSeries.length; j++) {
			dataSeries[j].getProperties().removePropertyChangeListener(propertyChangeListener);
		}
	}

	
	/**
	 * Null groups are skipped; otherwise the group properties and each of its data series get the
	 * shared listener, while axes are handled by initAxisListening.
	 */
	private void initPropertyListening(DDataSeriesGroup group){
		if (group == null){
			return;
		}
		group.getProperties().addPropertyChangeListener(propertyChangeListener);
		final DDataSeries[] dataSeries = group.getDataSeries();
		for (int j = 0; j < dataSeries.length; j++) {
			dataSeries[j].getProperties().addPropertyChangeListener(propertyChangeListener);
		}
	}
}
