/*
 * Creates page configuration views for the dialog page; every call makes a new
 * MapDesignerPageConfigurationView, all bound to the one model given here.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.page;

import de.gallanix.cadenza.report.pro.dialog.page.IPageConfigurationView;
import de.gallanix.cadenza.report.pro.dialog.page.IPageConfigurationViewFactory;

public class MapPageConfigurationViewFactory implements IPageConfigurationViewFactory {

  private final MapDesignerPageConfigurationModel model;

  public MapPageConfigurationViewFactory(MapDesignerPageConfigurationModel model) {
    this.model = model;
  }

  public IPageConfigurationView create() {
    return new MapDesignerPageConfigurationView(model);
  }
}
