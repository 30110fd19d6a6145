/*
 * Holds one legend setting read with a chart, whether the legend chart is proportional, and
 * applies it to a map chart layer legend on request.
 */
package gis.services.persistence.dom;

import gis.services.diagx.legend.IMapChartLayerLegend;

public class SpecialChartLegendData {

	private final boolean proportionalLegendChart;

	public SpecialChartLegendData(final boolean proportionalLegendChart) {
		this.proportionalLegendChart = proportionalLegendChart;
	}

	public void configureLegend(final IMapChartLayerLegend layerLegend) {
		layerLegend.setLegendChartProportional(proportionalLegendChart);
	}
}
