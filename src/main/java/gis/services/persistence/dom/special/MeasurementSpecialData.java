/*
 * Turns the graphics objects into a measurement layer whose legend texts come from the given
 * legend.
 */
package gis.services.persistence.dom.special;

import de.gallanix.gis.gisterm.pro.mode.measure.layer.MeasurementLayer;

import gis.gisterm.map.layer.IMapLayer;
import gis.gistermserver.abstraction.legend.BasicLegend;

public class MeasurementSpecialData extends AbstractSpecialData {

  public MeasurementSpecialData() {
    super();
  }

  @Override
  public IMapLayer createLayer(BasicLegend basicLegend) {
    // The list is null only if getGraphicsObjectList was never called; then no layer is created.
    if (graphicsObjectList == null) {
      return null;
    }
    MeasurementLayer measurementLayer = new MeasurementLayer(graphicsObjectList);
    measurementLayer.setLegendTexts(basicLegend);
    return measurementLayer;
  }
}
