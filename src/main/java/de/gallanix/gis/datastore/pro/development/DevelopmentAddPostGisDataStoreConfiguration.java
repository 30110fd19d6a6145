/*
 * Development PostGIS configuration that returns a PostGIS parameter model prefilled with fixed
 * host, port, instance and credentials for the debug menu.
 */
package de.gallanix.gis.datastore.pro.development;

import de.gallanix.gis.datastore.pro.parameter.IAddDataStoreConfiguration;
import de.gallanix.gis.datastore.pro.parameter.IDataStoreParameterModel;
import de.gallanix.gis.datastore.pro.postgis.PostGisDataStoreParameterModel;

public class DevelopmentAddPostGisDataStoreConfiguration implements IAddDataStoreConfiguration {

  @Override
  public IDataStoreParameterModel createParameterModel() {
    final IDataStoreParameterModel model = new PostGisDataStoreParameterModel();
    model.getHostModel().setValue("postgis-host.example");
    // Port is set explicitly, overriding whatever default the PostGIS model constructor assigns.
    model.getPortModel().setValue(5432);
    model.getInstanceModel().setValue("postgis");
    model.getUserNameModel().setValue("postgis");
    model.getPasswordModel().setValue("PASSWORD_PLACEHOLDER");
    return model;
  }

  @Override
  public String getDataStoreTypePrintName() {
    // The development module appends no suffix to this entry's action name.
    return "PostGis";
  }
}
