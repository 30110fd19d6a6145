/*
 * Wraps another module context and overrides only the GISterm module. Lookups for GIStermModule
 * return the object given at construction, and that module is always reported as installed. Every
 * other module class is delegated to the wrapped context, so GISterm lookups do not depend on what
 * the wrapped context holds.
 */
package de.gallanix.gis.gisterm.initialization;

import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IModuleContext;
import de.gallanix.cadenza.core.module.IModuleObject;

import gis.gisterm.GIStermModule;
import gis.gisterm.moduleobject.GisTermModuleObject;

public class GisTermIncludingModuleContext implements IModuleContext {

  private final IModuleContext context;
  private final GisTermModuleObject moduleObject;

  public GisTermIncludingModuleContext(GisTermModuleObject moduleObject, IModuleContext context) {
    this.moduleObject = moduleObject;
    this.context = context;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <M extends IModuleObject> M getModuleObject(Class<? extends ICoreModule<?, M>> moduleClass) {
    // This compares identity on the class object, so a subclass of GIStermModule falls through to
    // the wrapped context.
    if ((Class<?>) moduleClass == GIStermModule.class) {
      return (M) moduleObject;
    }
    return context.getModuleObject(moduleClass);
  }

  @Override
  public <M extends ICoreModule<?, ?>> boolean isInstalled(Class<M> moduleClass) {
    if (moduleClass == GIStermModule.class) {
      return true;
    }
    return context.isInstalled(moduleClass);
  }
}
