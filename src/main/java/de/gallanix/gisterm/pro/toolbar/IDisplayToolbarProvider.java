/*
 * Supplies the display toolbar to use for a given GIS view.
 */
package de.gallanix.gisterm.pro.toolbar;

import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.IGisView;

public interface IDisplayToolbarProvider {

  DisplayToolbar getToolbar(IGisView gisView);

}
