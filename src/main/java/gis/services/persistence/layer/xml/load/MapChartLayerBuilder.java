/*
 * Turns a chart provider's state into a map layer, choosing by precedence. A recorded load failure
 * gives a defective placeholder layer, and a missing chart gives null. A chart with data gives a
 * full map chart layer, and a chart flagged as having no data gives an empty layer with only the
 * name.
 */
package gis.services.persistence.layer.xml.load;

import de.gallanix.cadenza.diag.DChart;

import gis.gisterm.gcore.Layer;
import gis.gisterm.map.layer.EmptyLayer;
import gis.gisterm.map.legend.ILegendTexts;
import gis.gistermserver.abstraction.legend.BasicLegend;
import gis.services.diagx.MapChartLayer;
import gis.services.persistence.IChartProvider;
import gis.services.persistence.dom.ChartLoadFailedData;
import gis.services.persistence.dom.SpecialChartLegendData;
import gis.services.persistence.layer.xml.load.mapchart.DefectiveLoadedMapChartLayer;

import net.gallanix.commons.core.util.Ensure;

public class MapChartLayerBuilder {

	private final IChartProvider provider;

	public MapChartLayerBuilder(final IChartProvider provider) {
    Ensure.ensureArgumentNotNull(provider);
    this.provider = provider;
	}

	public Layer createChartLayer(final BasicLegend basicLegendTexts,
			final String layerName) {
    final ChartLoadFailedData loadFailedData = provider.getLoadFailedData();
    // Checked first so that a failure yields the defective layer even when no chart was found.
    if (loadFailedData != null) {
      return new DefectiveLoadedMapChartLayer(layerName, basicLegendTexts, loadFailedData);
    }
		if (!provider.hasFoundChart()) {
			return null;
		}
		else if (provider.hasData()) {
			return createMapChartLayer(basicLegendTexts, layerName);
		}
		return new EmptyLayer(layerName);
	}

	private Layer createMapChartLayer(final ILegendTexts legendText,
			final String layerName) {
		final DChart dChart = provider.getDChart();
		// Checked again because hasFoundChart is the provider's own answer; a null chart at this
		// point still yields null.
		if (dChart == null) {
			return null;
		}
		final MapChartLayer mcLayer = new MapChartLayer(dChart.getMapChartVisualization());
		// Legend texts are optional; when they are null the layer name is not written into the
		// legend.
		if (legendText != null) {
			mcLayer.getMapChartLayerLegend().adjustTo(legendText);
			mcLayer.getMapChartLayerLegend().updateLegendText(
					legendText.getThemeFont().createColoredText(layerName));
		}
		final SpecialChartLegendData legendData = provider.getLegendData();
		if (legendData != null) {
			legendData.configureLegend(mcLayer.getMapChartLayerLegend());
		}
		return mcLayer;
	}
}
