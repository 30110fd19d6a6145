/*
 * Adds a WMS layer properties panel factory to the layer properties registry of the GISterm Pro
 * module object it is given, and supplies fixed module metadata. Each call to initialize adds a
 * new factory instance to that registry.
 */
package de.gallanix.gis.gisterm.wms.pro;

import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.gisterm.pro.AbstractGisTermProCustomModule;
import de.gallanix.gis.gisterm.pro.facade.map.layer.properties.LayerPropertiesPanelFactoryRegistry;
import de.gallanix.gis.services.wms.properties.WmsLayerPropertiesPanelFactory;
import de.gallanix.gisterm.pro.GisTermProModuleObject;

public class WmsProModule extends AbstractGisTermProCustomModule {

  @Override
  protected void initialize(GisTermProModuleObject gisTermProModuleObject, IProInitializationContext configuration) {
    final LayerPropertiesPanelFactoryRegistry panelFactoryRegistry = gisTermProModuleObject.getLayerPropertiesPanelFactoryRegistry();
    panelFactoryRegistry.add(new WmsLayerPropertiesPanelFactory());
  }

  @Override
  public IModuleDescription getModuleDescription() {
    // A new description object is built on every call; it holds no state.
    return new WmsProModuleDescription();
  }

}
