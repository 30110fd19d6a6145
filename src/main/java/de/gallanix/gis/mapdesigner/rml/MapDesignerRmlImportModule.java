/*
 * Plugs RML loading into the map designer as a separate core module. On initialization it looks up
 * the map designer module's object and adds an RML import converter to that object's import
 * converter registry. It declares the map designer module as a required dependency, so that
 * module's object must be available before initialize runs.
 */
package de.gallanix.gis.mapdesigner.rml;

import de.gallanix.cadenza.core.module.AbstractCoreModule;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.gis.mapdesigner.MapDesignerModule;
import de.gallanix.gis.mapdesigner.MapDesignerModuleObject;
import de.gallanix.gis.mapdesigner.rml.converter.RmlImportConverter;

public class MapDesignerRmlImportModule extends AbstractCoreModule<Void, IModuleObject> {

  @Override
  public IModuleDescription getModuleDescription() {
    // The description is an anonymous class with fixed strings. Returning false from
    // isSupportModuleOnly marks the module as not limited to support use.
    return new IModuleDescription() {
      @Override
      public boolean isSupportModuleOnly() {
        return false;
      }
      @Override
      public String getShortName() {
        return "RML-Import f\u00fcr MapDesigner";
      }
      @Override
      public String getDescription() {
        return "Das Modul erm\u00f6glicht das Laden von RML-Dateien im MapDesigner";
      }
      @Override
      public String getCustomer() {
        return "Musterkunde";
      }
    };
  }

  @Override
  public void initialize(IInitializationContext<Void> context) {
    // This lookup relies on the dependency declared in getRequiredDependencies, because the map
    // designer module supplies this object.
    final MapDesignerModuleObject mapDesignerModuleObject = context.getModuleObject(MapDesignerModule.class);
    // Registers the converter under the key "rml", so imports with that key are sent to
    // RmlImportConverter.
    mapDesignerModuleObject.getImportConverterRegistry().register("rml", new RmlImportConverter());
  }
  @Override
  public String[] getRequiredDependencies() {
    return new String[] {MapDesignerModule.class.getName()};
  }
}
