/*
 * Plugs PostGIS into the generic data store wizard by handing out a new PostGIS parameter model on
 * each call and the display name "PostGIS".
 */
package de.gallanix.gis.datastore.pro.postgis;

import de.gallanix.gis.datastore.pro.parameter.IAddDataStoreConfiguration;
import de.gallanix.gis.datastore.pro.parameter.IDataStoreParameterModel;

public class AddPostGisDataStoreConfiguration implements IAddDataStoreConfiguration {

  @Override
  public IDataStoreParameterModel createParameterModel() {
    return new PostGisDataStoreParameterModel();
  }

  @Override
  public String getDataStoreTypePrintName() {
    return "PostGIS";
  }

}
