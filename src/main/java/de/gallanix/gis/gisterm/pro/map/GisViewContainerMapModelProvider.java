/*
 * Adapts a GIS view container to a map model provider by returning the model of whatever view the
 * container holds when asked.
 */
package de.gallanix.gis.gisterm.pro.map;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

import gis.gisterm.map.IGisView;
import gis.gisterm.map.IMapModelProvider;

public class GisViewContainerMapModelProvider implements IMapModelProvider {
  private final IGisViewContainer gisViewContainer;

  public GisViewContainerMapModelProvider(IGisViewContainer gisViewContainer) {
    this.gisViewContainer = gisViewContainer;
  }

  @Override
  public IMapModel getMapModel() {
    IGisView gisView = gisViewContainer.getGisView();
    // A container without a view yields null instead of failing.
    if (gisView == null) {
      return null;
    }
    return gisView.getMapModel();
  }
}
