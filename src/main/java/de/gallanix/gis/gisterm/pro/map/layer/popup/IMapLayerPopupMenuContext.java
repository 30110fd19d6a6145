/*
 * Gives a map layer popup menu the map model, raster display access and editable graphics object
 * provider that it works against.
 */
package de.gallanix.gis.gisterm.pro.map.layer.popup;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

public interface IMapLayerPopupMenuContext {

  public IMapModel getMapModel();

  public IMapRasterDisplay getDisplayAccess();

  public IEditableGraphicsObjectProvider getEditPrimitiveProvider();
}
