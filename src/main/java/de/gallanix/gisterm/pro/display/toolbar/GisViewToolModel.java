package de.gallanix.gisterm.pro.display.toolbar;

import gis.gisterm.gcore.DisplayModeListener;
import gis.gisterm.map.IGisView;

import net.gallanix.commons.core.model.listener.IChangeListener;

/**
 * Pairs a view with its world box tool model. Change listeners registered here go to the world box
 * model, so they fire when the extent history changes.
 */
public class GisViewToolModel {

  // TODO this class is  a mixed bag right now. It might be useful to be more strict
  //      regarding its responsibilities. Is it a container for tool-models only, or
  //      is it responsible for configuring the tool chain, e.g. setting up the
  //      history listener?

  private final GisViewWorldBoxToolModel worldBoxToolModel;
  private final IGisView gisView;

  public GisViewToolModel(IGisView gisView) {
    this.gisView = gisView;
    worldBoxToolModel = new GisViewWorldBoxToolModel(gisView);
  }
  
  /**
   * Reads the view's map model, so that model must be set before this is called.
   */
  public void initListening() {
    worldBoxToolModel.initListening();
  }
  
  public GisViewWorldBoxToolModel getWorldBoxToolModel() {
    return worldBoxToolModel;
  }
  
  public void addChangeListener(IChangeListener changeListener) {
    worldBoxToolModel.addChangeListener(changeListener);
  }
  
  public void removeChangeListener(IChangeListener changeListener) {
    worldBoxToolModel.removeChangeListener(changeListener);
  }
  
  public void setToolTipEnabled(boolean enabled) {
    gisView.setToolTipEnabled(enabled);
  }

  /**
   * The view's display doubles as the default display mode listener.
   */
  public DisplayModeListener getDefaultDisplayModelListener() {
    return gisView.getDisplay();
  }

  public IGisView getGisView() {
    return gisView;
  }

}
