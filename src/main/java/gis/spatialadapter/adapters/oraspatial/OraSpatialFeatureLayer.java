package gis.spatialadapter.adapters.oraspatial;

import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.layer.event.DataProviderDataChangedEvent;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;

/**
 * Employ this class to signal that this layer should have its gradient legend
 * created only after the according featurelist has been read.
 */
public class OraSpatialFeatureLayer extends FeatureLayer {

	public OraSpatialFeatureLayer(ILayerAttributeList attributeList) {
		super(attributeList);
	}

	@Override
	public void layerContentsChanged(DataProviderDataChangedEvent event) {
		super.layerContentsChanged(event);
		// Runs after the superclass has handled the change, so the gray fill overrides any fill
		// set there, on every content change.
		setDelayedLegend();
	}

	private void setDelayedLegend() {
		// The legend must not be null; an empty class array changes nothing.
		Legend legend = getLegend();
		LegendClass[] classes = legend.getLegendClasses();
		for (int i = 0; i < classes.length; i++) {
			classes[i].getGraphicsContext(getGeometryType())
					.setFillStyle(FillStyle.GRAY);
		}
	}
}
