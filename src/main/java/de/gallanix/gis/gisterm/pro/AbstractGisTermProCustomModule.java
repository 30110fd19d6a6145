/*
 * Base for platform modules that build on the GIS terminal module. initialize looks up that
 * module's object from the context and passes its GUI initializable list to one hook. It then
 * hands the platform's extension registry to a second hook, and only after both does it call the
 * subclass's abstract initialize. getRequiredDependencies always lists the GIS terminal module's
 * class name first, followed by any classes a subclass adds to the set.
 */
package de.gallanix.gis.gisterm.pro;

import de.gallanix.cadenza.core.extensions.IExtensionRegistry;
import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.pro.AbstractProModule;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gisterm.pro.GIStermProModule;
import de.gallanix.gisterm.pro.GisTermProModuleObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractGisTermProCustomModule<C, M extends IModuleObject> extends AbstractProModule<C, M> {

  protected AbstractGisTermProCustomModule() {
  }

  /**
   * For modules that hand a fixed module object to the platform.
   */
  protected AbstractGisTermProCustomModule(M moduleObject) {
    super(moduleObject);
  }

  @Override
  public void initialize(IProInitializationContext<C> context) {
    GisTermProModuleObject gisTermProModuleObject = context.getModuleObject(GIStermProModule.class);
    // Hooks run in a fixed order: GUI initializables, then extensions, then the subclass
    // initialize, so the subclass can rely on both hooks having run.
    addGuiInitializables(gisTermProModuleObject.getGuiInitializableList(), context);
    addExtensions(context.getPlatform().getExtensionRegistry());
    initialize(gisTermProModuleObject, context);
  }

  protected abstract void initialize(
      GisTermProModuleObject moduleObject,
      IProInitializationContext<C> context);

  @Override
  public final String[] getRequiredDependencies() {
    final List<String> classNames = new ArrayList<String>();
    classNames.add(GIStermProModule.class.getName());
    // The LinkedHashSet keeps the order in which a subclass adds classes and drops repeated ones,
    // so the result is stable across calls.
    final Set<Class<? extends ICoreModule<?, ?>>> moduleClasses = new LinkedHashSet<Class<? extends ICoreModule<?, ?>>>();
    getAdditionalRequiredDependencies(moduleClasses);
    for (Class<? extends ICoreModule<?, ?>> moduleClass : moduleClasses) {
      classNames.add(moduleClass.getName());
    }
    return classNames.toArray(new String[classNames.size()]);
  }

  /**
   * Subclasses add further required module classes to the given set. The default adds nothing, so
   * only the GIS terminal module is required.
   */
  protected void getAdditionalRequiredDependencies(Set<Class<? extends ICoreModule<?, ?>>> dependencies) {
    // hook
  }

  @Deprecated
  protected void addGuiInitializables(
      IGisGuiInitializableList guiInitializableList,
      IProInitializationContext<C> context) {
    // hook
  }

  /**
   * The default does nothing; overriding modules register their extensions in the platform's
   * registry here.
   */
  protected void addExtensions(IExtensionRegistry extensionPointRegistry) {
    // hook
  }
}
