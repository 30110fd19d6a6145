/*
 * Keeps panel factories in one list in the order they were added; adding and reading are both
 * synchronized on the registry, so they can be called from different threads.
 */
package de.gallanix.gis.gisterm.pro.facade.map.layer.properties;

import java.util.ArrayList;
import java.util.List;

public class LayerPropertiesPanelFactoryRegistry implements ILayerPropertiesPanelFactoryRegistry,
                                                           ILayerPropertiesPanelFactoryProvider {

  private final List<ILayerPropertiesPanelFactory> panelFactories = new ArrayList<ILayerPropertiesPanelFactory>();

  @Override
  public synchronized void add(ILayerPropertiesPanelFactory propertiesPanelFactory) {
    this.panelFactories.add(propertiesPanelFactory);
  }

  @Override
  public synchronized ILayerPropertiesPanelFactory[] getAll() {
    // Returns a fresh array snapshot, so later additions do not change an array already handed
    // out; the same factory added twice appears twice.
    return this.panelFactories.toArray(new ILayerPropertiesPanelFactory[this.panelFactories.size()]);
  }

}
