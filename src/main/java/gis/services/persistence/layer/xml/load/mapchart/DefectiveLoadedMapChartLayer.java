/*
 * Placeholder layer for a map chart whose loading failed. It keeps the failure data and legend
 * texts so both stay readable, and it takes the given layer name. It carries a failed data
 * provider built from the failure's exception.
 */
package gis.services.persistence.layer.xml.load.mapchart;

import gis.gisterm.map.LegendLayer;
import gis.gisterm.map.legend.ILegendTexts;
import gis.services.persistence.dom.ChartLoadFailedData;

import net.gallanix.commons.core.util.Ensure;

public class DefectiveLoadedMapChartLayer extends LegendLayer {

  private final ILegendTexts legendTexts;
  private final ChartLoadFailedData loadFailedData;

  public DefectiveLoadedMapChartLayer(
      final String layerName,
      final ILegendTexts legendTexts,
      final ChartLoadFailedData loadFailedData) {
    super(new DefectiveLoadedLayerDataProvider(loadFailedData.getCause()));
    Ensure.ensureArgumentNotNull(loadFailedData);

    this.legendTexts = legendTexts;
    this.loadFailedData = loadFailedData;
    setName(layerName);
    setLegendLayer(null);
  }

  public ChartLoadFailedData getLoadFailedData() {
    return loadFailedData;
  }

  public ILegendTexts getLegendTexts() {
    return legendTexts;
  }
}
