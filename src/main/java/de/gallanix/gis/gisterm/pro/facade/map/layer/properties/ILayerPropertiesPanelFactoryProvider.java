/*
 * Read side of the panel factory registry: returns every registered factory.
 */
package de.gallanix.gis.gisterm.pro.facade.map.layer.properties;

public interface ILayerPropertiesPanelFactoryProvider {

  public ILayerPropertiesPanelFactory[] getAll();

}
