/*
 * Builds a map layer from loaded special data and the given legend.
 */
package gis.services.persistence.dom.special;

import gis.gisterm.map.layer.IMapLayer;
import gis.gistermserver.abstraction.legend.BasicLegend;

public interface ISpecialData {

  public IMapLayer createLayer(BasicLegend basicLegend);

}
