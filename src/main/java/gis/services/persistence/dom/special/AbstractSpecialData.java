/*
 * Base for special layer data whose graphics object list is created lazily on first request;
 * subclasses build the layer from it.
 */
package gis.services.persistence.dom.special;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;

import gis.gisterm.map.layer.IMapLayer;
import gis.gistermserver.abstraction.legend.BasicLegend;

public abstract class AbstractSpecialData implements ISpecialData {

  protected GisGraphicsObjectList graphicsObjectList;

  public GisGraphicsObjectList getGraphicsObjectList() {
    // Subclasses read the field directly, so it stays null there until this getter has run.
    if (graphicsObjectList == null) {
      graphicsObjectList = new GisGraphicsObjectList();
    }
    return graphicsObjectList;
  }

  @Override
  public abstract IMapLayer createLayer(BasicLegend basicLegend);

}
