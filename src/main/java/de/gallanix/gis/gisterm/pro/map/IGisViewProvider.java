/*
 * Supplies a GIS view on demand; callers must handle a null result.
 */
package de.gallanix.gis.gisterm.pro.map;

import gis.gisterm.map.IGisView;

public interface IGisViewProvider {
  public IGisView getGisView();
}
