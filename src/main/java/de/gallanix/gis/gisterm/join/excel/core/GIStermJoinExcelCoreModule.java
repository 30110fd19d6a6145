/*
 * Plugs Excel table joins into GISterm at module startup. The context-based initialize looks up
 * the Cadenza core module object and registers an ExcelJoinDataPersister, built on that object's
 * resource resolver, in the GISterm join persister registry under the Excel join type key. The
 * module takes no configuration, and getModuleDescription supplies its metadata object.
 */
package de.gallanix.gis.gisterm.join.excel.core;

import de.gallanix.cadenza.core.module.CadenzaCoreModule;
import de.gallanix.cadenza.core.module.IInitializationContext;
import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.core.module.object.ICadenzaCoreModuleObject;
import de.gallanix.gis.gisterm.module.AbstractGisTermCoreCustomModule;

import gis.gisterm.moduleobject.GisTermModuleObject;
import gis.services.persistence.userjoin.ExcelJoinDataPersister;
import gis.services.persistence.userjoin.ExcelPersistenceJoinData;

public class GIStermJoinExcelCoreModule extends AbstractGisTermCoreCustomModule<Object, IModuleObject> {

  @Override
  protected void initialize(GisTermModuleObject gisTermModuleObject, Object configuration) {
    // We have no configuration for this module
  }

  @Override
  public void initialize(IInitializationContext<Object> context) {
    final GisTermModuleObject gisTermModuleObject = getGisTermModuleObject(context);
    // The core module object must be obtainable from the context, because its resource resolver is
    // handed to the persister.
    final ICadenzaCoreModuleObject coreModuleObject = context
        .getModuleObject(CadenzaCoreModule.class);
    // The key is the same ExcelPersistenceJoinData.JOIN_TYPE_KEY that the wizard-side manager
    // returns from getKey.
    gisTermModuleObject.getRegistries().getJoinPersisterRegistry().add(
        ExcelPersistenceJoinData.JOIN_TYPE_KEY,
        new ExcelJoinDataPersister(coreModuleObject.getResourceResolver()));
  }

  @Override
  public IModuleDescription getModuleDescription() {
    return new GIStermJoinExcelCoreModuleDescription();
  }
}
