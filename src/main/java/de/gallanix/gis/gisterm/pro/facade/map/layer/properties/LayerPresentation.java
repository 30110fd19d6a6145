/*
 * Exposes a registry handed in at construction; through this interface holders can add panel
 * factories but cannot list them.
 */
package de.gallanix.gis.gisterm.pro.facade.map.layer.properties;

public class LayerPresentation implements ILayerPresentation {

  private final ILayerPropertiesPanelFactoryRegistry panelFactoryRegistry;

  public LayerPresentation(ILayerPropertiesPanelFactoryRegistry panelFactoryRegistry) {
    this.panelFactoryRegistry = panelFactoryRegistry;
  }

  @Override
  public ILayerPropertiesPanelFactoryRegistry getPropertiesPanelFactoryRegistry() {
    return panelFactoryRegistry;
  }
}
