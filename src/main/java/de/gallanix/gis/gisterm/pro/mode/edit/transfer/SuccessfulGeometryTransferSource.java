/*
 * Holds a checked geometry together with the feature layer it came from, so that the layer's
 * selection can be cleared after a transfer.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.transfer;

import com.vividsolutions.jts.geom.Geometry;

import gis.gisterm.map.FeatureLayer;

import net.gallanix.commons.core.util.Ensure;

public class SuccessfulGeometryTransferSource implements IGeometryTransferSource {

	private final FeatureLayer featureLayer;
	private final Geometry geometry;

	public SuccessfulGeometryTransferSource(FeatureLayer featureLayer, Geometry geometry) {
		Ensure.ensureArgumentNotNull(featureLayer);
		Ensure.ensureArgumentNotNull(geometry);
		this.featureLayer = featureLayer;
		this.geometry = geometry;
	}

	public void indicateGeometryConsumed() {
		// Runs only after a successful merge, so a rejected geometry keeps its selection.
		featureLayer.getSelectionModel().clearSelection();
	}

	public Geometry getGeometry() {
		return geometry;
	}

}
