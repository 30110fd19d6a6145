/*
 * Describes a special layer type by tag name and DOM element handler, and creates its layer from a
 * legend and chart theme.
 */
package gis.services.persistence.dom.special;

import gis.gisterm.map.layer.IMapLayer;
import gis.gistermserver.abstraction.legend.BasicLegend;
import gis.services.persistence.dom.IDomMapElementHandler;

public interface ISpecialLayerLoader {

  public IDomMapElementHandler getDomMapElementHandler();

  public String getTagName();

  public IMapLayer createLayer(BasicLegend basicLegend, String chartTheme);
}
