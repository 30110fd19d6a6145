/*
 * Base for core modules built on the GIStermModule. Initialization fetches the GIStermModule's
 * module object from the context and passes it, with the configuration, to the subclass's
 * initialize. The dependency list always begins with the GIStermModule class name, followed by any
 * extras the subclass adds.
 */
package de.gallanix.gis.gisterm.module;

import de.gallanix.cadenza.core.module.AbstractCoreModule;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleObject;

import gis.gisterm.GIStermModule;
import gis.gisterm.moduleobject.GisTermModuleObject;

import net.gallanix.commons.core.util.ArrayUtilities;

public abstract class AbstractGisTermCoreCustomModule<T, M extends IModuleObject> extends AbstractCoreModule<T, M> {

  public void initialize(final IInitializationContext<T> context) {
    final GisTermModuleObject gisTermModuleObject = getGisTermModuleObject(context);
    initialize(gisTermModuleObject, context.getConfiguration());
  }

  protected final GisTermModuleObject getGisTermModuleObject(final IInitializationContext<T> context) {
    return context.getModuleObject(GIStermModule.class);
  }

  protected abstract void initialize(GisTermModuleObject moduleObject, T configuration);

  public final String[] getRequiredDependencies() {
    // For example, extras {"A"} give {GIStermModule name, "A"}, and the default empty extras give
    // only the GIStermModule name.
    return ArrayUtilities.concat(
        new String[] { GIStermModule.class.getName() },
        getAdditionalRequiredDependencies());
  }

  /**
   * Override to require more modules. The default requires none.
   */
  protected String[] getAdditionalRequiredDependencies() {
    return new String[0];
  }
}
