/*
 * Lets the map edit framework move and resize one DMapChart by writing the results back into the
 * chart. A resize becomes a new map chart size in the chart's locations, and a move becomes a new
 * chart offset followed by a notification to the group positioning. getWorldBox recomputes the box
 * from the chart through MapChartRenderer on each call, so it reflects those writes.
 */
package gis.services.diagx.edit;

import de.gallanix.cadenza.diag.DLocations;
import de.gallanix.cadenza.diag.DOffset;
import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.edit.AbstractEditableGraphicsObject;
import de.gallanix.lib.gui.java2d.DoubleDimension;

import gis.gisterm.gcore.DeviceTransformation;
import gis.services.diagx.rendering.MapChartRenderer;

import net.gallanix.commons.core.util.Ensure;

public class MapChartEditableGraphicsObject extends AbstractEditableGraphicsObject {
	
	private final DMapChart mapChart;
	private final IEditGroupPositioning groupPositioning;
	
	
	public MapChartEditableGraphicsObject(DMapChart mapChart, IEditGroupPositioning group) {
		Ensure.ensureArgumentNotNull(mapChart);
		Ensure.ensureArgumentNotNull(group);
		this.groupPositioning = group;
		this.mapChart = mapChart;
	}
	

	/**
	 * Equality and hash both come from the wrapped chart, so two wrappers of the same chart count
	 * as the same object.
	 */
	public int hashCode() {
		return mapChart.hashCode();
	}

	
	public boolean equals(Object obj) {
		if (!(obj instanceof MapChartEditableGraphicsObject)) {
			return false;
		}
		MapChartEditableGraphicsObject other = (MapChartEditableGraphicsObject) obj;
		return mapChart.equals(other.mapChart);
	}

	
	public IWorldBox getWorldBox() {
		return MapChartRenderer.getChartWorldBox(mapChart);
	}

	
	public boolean isResizeable() {
		return true;
	}

	
	public void resize(IWorldBox newWorldBox) {
		updateMapChartSizeInChart(newWorldBox);
	}

	
	private void updateMapChartSizeInChart(IWorldBox newWorldBox) {
		// World size is divided by the renderer's scale factor to get chart units, e.g. a box 500
		// wide with factor 2 gives a width of 250.
		final double scaleFactor = MapChartRenderer.getMapChartScaleFactor(mapChart);
		final double w = newWorldBox.getWidth() / scaleFactor;
		final double h = newWorldBox.getHeight() / scaleFactor;
		final DLocations locations = mapChart.getDChart().getLocations();
		locations.setMapChartSize(new DoubleDimension(w, h));
	}
	
	private void updateMapChartOffsetInChart(IWorldBox newWorldBox){
		final double leftX = newWorldBox.getUlx();
		final double lowerY = newWorldBox.getLry();
		final double eastCoordinate = mapChart.getGeoCoordinate().getEast().doubleValue();
		final double northCoordinate = mapChart.getGeoCoordinate().getNorth().doubleValue();
		//NOTE: Assuming that the dx/dy difference between the new left/lower location and the geo location is the new offset of the map chart in the chart
		final DOffset newOffset = new DOffset(eastCoordinate - leftX, northCoordinate - lowerY);
		// Example: east 1000, north 2000, new upper-left x 990 and lower-right y 1995 give an
		// offset of (10, 5).
		mapChart.getProperties().setOffset(newOffset);
	}
	
	public void move(double dx, double dy, DeviceTransformation transformation) {
		// The current box is shifted by dx and dy and converted to an offset, and group
		// synchronization runs only after that offset is stored.
		updateMapChartOffsetInChart(WorldBoxUtilities.createTranslated(getWorldBox(), dx, dy));
		groupPositioning.objectMoved(mapChart.getGeoCoordinate());
	}


	public DMapChart getMapChart() {
		return mapChart;
	}
}
