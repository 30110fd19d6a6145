/*
 * Returns the GIS view that the application currently has selected, looking it up again on every
 * call.
 */
package de.gallanix.gis.gisterm.pro.map;

import gis.gisterm.map.IGisView;
import gis.services.ServiceUtilities;

public class CurrentGisViewProvider implements IGisViewProvider {
  @Override
  public IGisView getGisView() {
    return ServiceUtilities.getGisTerm().getSelectedGisView();
  }
}
