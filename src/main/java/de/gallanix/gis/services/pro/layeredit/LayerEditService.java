/*
 * Adds the layer-edit start and stop actions under the Theme/Edit extension. init creates the
 * controller with providers for the current view and toolbar. init has to run before addActions,
 * because addActions reads the controller.
 */
package de.gallanix.gis.services.pro.layeredit;

import de.gallanix.gis.gisterm.pro.map.CurrentGisViewProvider;
import de.gallanix.gis.pro.services.AbstractProService;
import de.gallanix.gisterm.pro.toolbar.ApplicationDisplayToolbarProvider;

import gis.services.guiconfigurator.GUIConfigurator;

public class LayerEditService extends AbstractProService {

  private LayerEditController controller;

  @Override
  protected void addActions(GUIConfigurator guiConfigurator) {
    guiConfigurator.addExtension("Theme/Edit", controller.getStartEditAction());
    guiConfigurator.addExtension("Theme/Edit", controller.getStopEditAction());
  }

  @Override
  protected void init() {
    // These providers are handed to the controller, which passes them on to the start action.
    final CurrentGisViewProvider gisViewProvider = new CurrentGisViewProvider();
    final ApplicationDisplayToolbarProvider toolBarProvider = new ApplicationDisplayToolbarProvider();
    controller = new LayerEditController(gisViewProvider, toolBarProvider);
  }
}
