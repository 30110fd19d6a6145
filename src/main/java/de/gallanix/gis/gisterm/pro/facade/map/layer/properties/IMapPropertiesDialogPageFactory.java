/*
 * Declares the contract for producing the map-properties dialog pages that are shown for one
 * generic layer.
 */
package de.gallanix.gis.gisterm.pro.facade.map.layer.properties;

import gis.gisterm.dialog.maplayer.IMapPropertiesDialogPage;
import gis.gisterm.gcore.GenericLayer;

public interface IMapPropertiesDialogPageFactory {

  public IMapPropertiesDialogPage[] createDialogPages(GenericLayer layer);
}
