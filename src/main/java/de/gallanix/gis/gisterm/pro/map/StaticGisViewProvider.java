/*
 * Always returns the one GIS view passed at construction, which is not checked for null.
 */
package de.gallanix.gis.gisterm.pro.map;

import gis.gisterm.map.IGisView;

public class StaticGisViewProvider implements IGisViewProvider {
  private final IGisView gisView;

  public StaticGisViewProvider(IGisView gisView) {
    this.gisView = gisView;
  }

  @Override
  public IGisView getGisView() {
    return gisView;
  }
}
