/*
 * Builds a renderable legend without needing any map properties.
 */
package gis.gisterm.map.legend;

import gis.gisterm.gcore.ILegendRenderable;

public interface ILegendRenderer {

  public ILegendRenderable createLegendLayer();

}
