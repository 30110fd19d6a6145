/*
 * Holds the single application-wide GisViewContainer in an eagerly created singleton and forwards
 * the GisTerm and active view settings to it.
 */
package gis.gisterm.view;

import de.gallanix.gis.gisterm.pro.gisview.GisViewContainer;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

import gis.gisterm.GisTerm;
import gis.gisterm.map.IGisView;

public class GisTermView {

  private static final GisTermView instance = new GisTermView();

  private final GisViewContainer gisViewContainer;

  private GisTermView() {
    gisViewContainer = new GisViewContainer();
  }

  public static GisTermView getInstance() {
    return instance;
  }

  public void setGisTerm(GisTerm gisTerm) {
    gisViewContainer.setGisTerm(gisTerm);
  }

  /**
   * Delegates to setActiveGisView on the shared container; other code reaches that same container
   * through getGisViewContainer.
   */
  public void setSingleActiveGisView(IGisView gisView) {
    gisViewContainer.setActiveGisView(gisView);
  }

  public IGisViewContainer getGisViewContainer() {
    return gisViewContainer;
  }

}
