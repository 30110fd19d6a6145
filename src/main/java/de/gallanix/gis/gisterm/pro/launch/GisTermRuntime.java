/*
 * Thin factory that creates a gis view through GisViewFactory and a minimal display toolbar for a
 * given view through GisTermUtilities.
 */
package de.gallanix.gis.gisterm.pro.launch;

import de.gallanix.gisterm.pro.map.view.GisViewFactory;

import gis.gisterm.GisTermUtilities;
import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.IGisView;

@Deprecated
public class GisTermRuntime {

  public IGisView createGisView() {
    return GisViewFactory.createGisView();
  }

  public DisplayToolbar createToolBar(IGisView gisView) {
    return GisTermUtilities.createMinimalDisplayToolBar(gisView);
  }

}
