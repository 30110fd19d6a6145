/*
 * Gives access to the registry where layer properties panel factories are added.
 */
package de.gallanix.gis.gisterm.pro.facade.map.layer.properties;

public interface ILayerPresentation {

  public ILayerPropertiesPanelFactoryRegistry getPropertiesPanelFactoryRegistry();

}
