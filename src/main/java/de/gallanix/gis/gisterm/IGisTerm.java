/*
 * Gives access to a GISterm instance that runs with a frame. It adds to IGisTermFacade the Swing
 * frame, the map views with their container and toolbar, and the platform.
 * GisTermStarter.initGisTermWithFrame returns it as a GisTermFacade.
 */
package de.gallanix.gis.gisterm;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.gis.gisterm.facade.IGisTermFacade;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

import gis.gisterm.GisTerm;
import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.IGisView;

import javax.swing.JFrame;

public interface IGisTerm extends IGisTermFacade {
  
  @Deprecated
  public GisTerm getGisTerm();

  public JFrame getApplicationFrame();
  
  public IGisViewContainer getGisViewContainer();
  
  public ICadenzaPlatform getPlatform();
  
  public DisplayToolbar getDisplayToolbar();
  
  public IGisView[] getGisViews();
  
  public IGisView getCurrentGisView();

  public void setVisible(boolean visible);
  
  /**
   * Adds a view for the given map model under the given name.
   */
  public void addGisView(IMapModel mapModel, String viewName);

}
