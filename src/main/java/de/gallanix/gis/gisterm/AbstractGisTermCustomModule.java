/*
 * Base for Pro modules that extend GISterm. The final initialize first lets the subclass register
 * extensions on the platform's extension registry. It then fetches the GISterm module object and
 * this module's configuration and passes both to the abstract initialize. getRequiredDependencies
 * names GIStermModule, whose module object that lookup needs.
 */
package de.gallanix.gis.gisterm;

import de.gallanix.cadenza.core.extensions.IExtensionRegistry;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.pro.AbstractProModule;
import de.gallanix.cadenza.pro.IProInitializationContext;

import gis.gisterm.GIStermModule;
import gis.gisterm.moduleobject.GisTermModuleObject;

public abstract class AbstractGisTermCustomModule<T, M extends IModuleObject> extends
    AbstractProModule<T, M> {

  /**
   * Final, so every subclass keeps this order; subclasses hook in only through addExtensions and
   * the two-argument initialize.
   */
  @Override
  public final void initialize(IProInitializationContext<T> context) {
    addExtensions(context.getPlatform().getExtensionRegistry());
    GisTermModuleObject gisTermModuleObject = context
        .getModuleObject(GIStermModule.class);
    T configuration = context.getConfiguration();
    initialize(gisTermModuleObject, configuration);
  }

  protected abstract void initialize(GisTermModuleObject gisTermModuleObject, T configuration);

  @Override
  public String[] getRequiredDependencies() {
    return new String[] { GIStermModule.class.getName() };
  }

  /**
   * Does nothing by default; it runs before the GISterm module object is fetched.
   */
  protected void addExtensions(IExtensionRegistry extensionPointRegistry) {
    // Sub classes may override.
  }
}
