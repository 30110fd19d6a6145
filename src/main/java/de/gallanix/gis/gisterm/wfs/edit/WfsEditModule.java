/*
 * Plugs WFS editing into the edit module. During initialization it fetches the edit module's
 * object from the context and registers a WfsLayerEditStrategy with that object's strategy
 * registry. The edit module is declared a required dependency, which this lookup relies on.
 */
package de.gallanix.gis.gisterm.wfs.edit;

import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.gisterm.pro.AbstractGisTermProCustomModule;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModule;
import de.gallanix.gis.gisterm.pro.edit.GisTermProEditModuleObject;
import de.gallanix.gisterm.pro.GisTermProModuleObject;

import java.util.Set;

public class WfsEditModule extends AbstractGisTermProCustomModule<Object, IModuleObject> {

  @Override
  public void initialize(IProInitializationContext<Object> context) {
    // Base initialization runs first, before the edit module object is fetched from the context.
    super.initialize(context);
    GisTermProEditModuleObject editModuleObject = context
        .getModuleObject(GisTermProEditModule.class);
    editModuleObject.getLayerEditStrategyRegistry().addEditStrategy(new WfsLayerEditStrategy());
  }

  @Override
  protected void initialize(GisTermProModuleObject gisTermProModuleObject,
      IProInitializationContext<Object> context) {
  }

  @Override
  protected void getAdditionalRequiredDependencies(Set<Class<? extends ICoreModule<?, ?>>> dependencies) {
    dependencies.add(GisTermProEditModule.class);
  }

  @Override
  public IModuleDescription getModuleDescription() {
    return new WfsEditModuleDescription();
  }

}
