/*
 * Plugs ArcSDE into GISterm Pro as a data-store module, supplying the ArcSDE add configuration
 * through the base class's creation hook and its own module description.
 */
package de.gallanix.gis.datastore.pro.arcsde;

import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.gis.datastore.pro.AbstractDataStoreGisTermProModule;
import de.gallanix.gis.datastore.pro.parameter.IAddDataStoreConfiguration;

public class ArcSdeDataStoreProModule
    extends AbstractDataStoreGisTermProModule<Object, IModuleObject> {

  @Override
  protected IAddDataStoreConfiguration createDataStoreConfiguration() {
    return new AddArcSdeDataStoreConfiguration();
  }

  @Override
  public IModuleDescription getModuleDescription() {
    // Returns a new description object on each call.
    return new ArcSdeDataStoreProModuleDescription();
  }
}
