/*
 * Builds a renderable legend for the given map properties, such as the scale.
 */
package gis.gisterm.map.legend;

import gis.gisterm.gcore.ILegendRenderable;

public interface ILegendLayerProvider {

  public ILegendRenderable createLegendLayer(ILegendMapProperties mapProperties);

}
