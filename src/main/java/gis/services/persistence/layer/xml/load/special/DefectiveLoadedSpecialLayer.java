/*
 * Represents a special layer whose loading failed. It is a legend layer backed by a defective data
 * provider built from the failure's cause. It keeps the layer name, the legend texts and the
 * failure data so that callers can still read them.
 */
package gis.services.persistence.layer.xml.load.special;

import gis.gisterm.map.LegendLayer;
import gis.gisterm.map.legend.ILegendTexts;
import gis.services.persistence.dom.special.SpecialLayerLoadFailedData;

import net.gallanix.commons.core.util.Ensure;

public class DefectiveLoadedSpecialLayer extends LegendLayer {

  private final ILegendTexts legendTexts;
  private final SpecialLayerLoadFailedData loadFailedData;

  public DefectiveLoadedSpecialLayer(
      String layerName, ILegendTexts legendTexts,
      SpecialLayerLoadFailedData loadFailedData) {
    super(new DefectiveLoadedLayerDataProvider(loadFailedData.getCause()));

    // The failure data is required, while legendTexts is stored without a check and may be null.
    Ensure.ensureArgumentNotNull(loadFailedData);
    this.legendTexts = legendTexts;
    this.loadFailedData = loadFailedData;

    setName(layerName);
    setLegendLayer(null);
  }

  public SpecialLayerLoadFailedData getLoadFailedData() {
    return loadFailedData;
  }

  public ILegendTexts getLegendTexts() {
    return legendTexts;
  }
}
