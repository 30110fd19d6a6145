/*
 * Returns the single toolbar given at construction for every view, ignoring the view argument; the
 * toolbar is not null-checked.
 */
package de.gallanix.gisterm.pro.toolbar;

import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.IGisView;

public class StaticDisplayToolbarProvider implements IDisplayToolbarProvider {

  private final DisplayToolbar toolbar;

  public StaticDisplayToolbarProvider(DisplayToolbar toolbar) {
    this.toolbar = toolbar;
  }

  @Override
  public DisplayToolbar getToolbar(IGisView gisView) {
    return toolbar;
  }

}
