/*
 * Registers the PostGIS support as a core module that needs no setup, declares that it depends on
 * the GISterm module, and supplies its own description object.
 */
package de.gallanix.gis.postgis;

import de.gallanix.cadenza.core.module.AbstractCoreModule;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;

import gis.gisterm.GIStermModule;

public class PostGisModule extends AbstractCoreModule<Object, IModuleObject> {

  @Override
  public void initialize(IInitializationContext<Object> context) {
    // nothing to initialize
  }

  @Override
  public String[] getRequiredDependencies() {
    // The dependency is given as the fully qualified class name of GIStermModule, so moving or
    // renaming that class changes this value.
    return new String[]{GIStermModule.class.getName()};
  }

  @Override
  public IModuleDescription getModuleDescription() {
    return new PostGisModuleDescription();
  }
}
