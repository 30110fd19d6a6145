/*
 * Turns property changes from a map chart's parts into layer updates. Offset and size changes
 * recompute the total extent, label and coordinate-display settings trigger a plain redraw, and
 * other events redraw with a legend flag taken from the event's source type. Events are ignored
 * while the layer has no chart or the chart is batched.
 */
package gis.services.diagx.controller;

import de.gallanix.cadenza.diag.DDataSeriesGroup;
import de.gallanix.cadenza.diag.DDataSeriesProperties;
import de.gallanix.cadenza.diag.DLegendProperties;
import de.gallanix.cadenza.diag.DLocations;
import de.gallanix.cadenza.diag.DXAxisProperties;
import de.gallanix.cadenza.diag.DYAxisProperties;

import gis.services.BusyUtilities;
import gis.services.diagx.MapChartLayer;
import gis.services.diagx.MapChartUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ISimpleBlock;

public class MapChartLayerPropertyChangeListener implements PropertyChangeListener {

	private final MapChartLayer mapChartLayer;
	
	public MapChartLayerPropertyChangeListener(MapChartLayer mapChartLayer) {
		Ensure.ensureArgumentNotNull(mapChartLayer);
		this.mapChartLayer = mapChartLayer;
	}

	
	public void propertyChange(final PropertyChangeEvent evt) {
		if (mapChartLayer.getDChart() == null || mapChartLayer.getDChart().isBatched()){
			return;
			}
		// The handling runs as a block handed to BusyUtilities.performActiveBlock.
		BusyUtilities.performActiveBlock(new ISimpleBlock(){
			public void execute() {
				handlePropertyChangedEvent(evt);
			}});
		}

	
	private void handlePropertyChangedEvent(PropertyChangeEvent evt){
		// No return here: after the extent update, the event still goes through the checks below.
		if("offset".equals(evt.getPropertyName()) || "mapChartSize".equals(evt.getPropertyName())){
			mapChartLayer.updateTotalExtent();
		}
		if("labelReferenceScale".equals(evt.getPropertyName()) || "showCoordinateLine".equals(evt.getPropertyName())|| 
				"showCoordinatePoint".equals(evt.getPropertyName())){
			mapChartLayer.updateVisualization(false);
			return;
		}
		// Events matched by MapChartUtilities.isOffsetEvent stop here, so apart from any extent
		// update they cause no redraw.
		if(MapChartUtilities.isOffsetEvent(evt)){
			return;
		}
		// Example: a mapChartSize event whose source is a DLocations updates the extent and, if
		// isOffsetEvent does not match it, redraws with the legend flag true.
		mapChartLayer.updateVisualization(isLegendRelevantEvent(evt));
	}

	
	private boolean isLegendRelevantEvent(PropertyChangeEvent evt){
		Object source = evt.getSource();
		return (source instanceof DDataSeriesProperties) ||
		(source instanceof DDataSeriesGroup) || 
		(source instanceof DXAxisProperties) ||
		(source instanceof DYAxisProperties) ||
		(source instanceof DLegendProperties) || 
		(source instanceof DLocations);
	}
}
