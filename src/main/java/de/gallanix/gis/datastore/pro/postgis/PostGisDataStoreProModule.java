/*
 * Registers PostGIS data store support as a Pro module by returning the PostGIS wizard
 * configuration from its base class's protected hook, and its own fixed module description.
 */
package de.gallanix.gis.datastore.pro.postgis;

import de.gallanix.cadenza.core.module.IModuleDescription;
import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.gis.datastore.pro.AbstractDataStoreGisTermProModule;
import de.gallanix.gis.datastore.pro.parameter.IAddDataStoreConfiguration;

public class PostGisDataStoreProModule extends AbstractDataStoreGisTermProModule<Object, IModuleObject> {

  @Override
  protected IAddDataStoreConfiguration createDataStoreConfiguration() {
    return new AddPostGisDataStoreConfiguration();
  }

  @Override
  public IModuleDescription getModuleDescription() {
    return new PostGisDataStoreProModuleDescription();
  }

}
