/*
 * Registers an Excel join manager with the Pro join manager registry when the desktop Pro module
 * starts, and declares the Excel join core module as a dependency. The overridden initialize pulls
 * the configuration out of the context and hands both on to the overload that does the
 * registration.
 */
package de.gallanix.gis.gisterm.join.excel.pro;

import de.gallanix.cadenza.core.module.ICoreModule;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.pro.IProInitializationContext;
import de.gallanix.gis.gisterm.join.excel.core.GIStermJoinExcelCoreModule;
import de.gallanix.gis.gisterm.pro.AbstractGisTermProCustomModule;
import de.gallanix.gisterm.pro.GisTermProModuleObject;

import java.util.Set;

public class GIStermJoinExcelProModule extends AbstractGisTermProCustomModule<Object, IModuleObject> {

  @Override
  protected void initialize(
      GisTermProModuleObject gisTermProModuleObject, IProInitializationContext<Object> context) {
    // Unwraps the context so the overload can be called with just the module object and a plain
    // configuration value.
    initialize(gisTermProModuleObject, context.getConfiguration());
  }

  // The configuration argument is not used
  protected void initialize(
      GisTermProModuleObject gisTermProModuleObject, Object configuration) {
    GisTermProModuleObject proModuleObject = gisTermProModuleObject;
    ExcelJoinManagerPro joinManager = new ExcelJoinManagerPro();
    // Each call builds a fresh manager and registers it, and nothing here checks whether one is
    // already registered.
    proModuleObject.getJoinManagerProRegistry().register(joinManager);
  }

  @Override
  protected void getAdditionalRequiredDependencies(
      Set<Class<? extends ICoreModule<?, ?>>> dependencies) {
    // Adds the core module on top of whatever the base class already requires.
    dependencies.add(GIStermJoinExcelCoreModule.class);
  }

  public IModuleDescription getModuleDescription() {
    return new GIStermJoinExcelProModuleDescription();
  }

}
