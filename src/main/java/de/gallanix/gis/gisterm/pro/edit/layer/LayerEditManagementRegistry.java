/*
 * Holds one registered edit manager and provides it; a later register replaces the earlier one.
 */
package de.gallanix.gis.gisterm.pro.edit.layer;

import net.gallanix.commons.core.provider.IProvider;

public class LayerEditManagementRegistry implements IProvider<ILayerEditManager> {

  private ILayerEditManager editManager;

  @Override
  public ILayerEditManager getObject() {
    // Null until register is called.
    return editManager;
  }

  public void register(ILayerEditManager layerEditManager) {
    this.editManager = layerEditManager;
  }

}
