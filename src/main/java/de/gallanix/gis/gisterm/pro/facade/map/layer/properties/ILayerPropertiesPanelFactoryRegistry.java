/*
 * Write side of the panel factory registry: accepts new properties panel factories.
 */
package de.gallanix.gis.gisterm.pro.facade.map.layer.properties;

public interface ILayerPropertiesPanelFactoryRegistry {

  public void add(ILayerPropertiesPanelFactory propertiesPanelFactory);

}
