/*
 * Holds the edit module's three registries. Each is created once along with the object, and its
 * getter always returns that same instance, so every caller shares it.
 */
package de.gallanix.gis.gisterm.pro.edit;

import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.core.util.IRegistry;
import de.gallanix.cadenza.core.util.Registry;
import de.gallanix.gis.gisterm.pro.edit.create.ICreateNewThemeStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditManagementRegistry;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;

public class GisTermProEditModuleObject implements IModuleObject {
  private final LayerEditStrategyRegistry layerEditStrategyRegistry = new LayerEditStrategyRegistry();
  private final LayerEditManagementRegistry editManagementRegistry = new LayerEditManagementRegistry();
  private final IRegistry<ICreateNewThemeStrategy> createNewThemeStrategyRegistry = (IRegistry) new Registry();

  public LayerEditStrategyRegistry getLayerEditStrategyRegistry() {
    return layerEditStrategyRegistry;
  }

  public LayerEditManagementRegistry getEditManagementRegistry() {
    return editManagementRegistry;
  }

  /**
   * The getter name differs from the field's: it returns the create-new-theme strategy registry
   * that CreateNewThemeAction receives.
   */
  public IRegistry<ICreateNewThemeStrategy> getLayerCreateStrategyRegistry() {
    return createNewThemeStrategyRegistry;
  }
}
