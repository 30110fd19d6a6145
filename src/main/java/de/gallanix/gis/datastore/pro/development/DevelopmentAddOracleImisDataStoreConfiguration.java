/*
 * Development Oracle configuration that prefills an Oracle parameter model with a fixed host,
 * port, instance and credentials for the debug menu.
 */
package de.gallanix.gis.datastore.pro.development;

import de.gallanix.gis.datastore.pro.oracle.OracleDataStoreParameterModel;
import de.gallanix.gis.datastore.pro.parameter.IAddDataStoreConfiguration;
import de.gallanix.gis.datastore.pro.parameter.IDataStoreParameterModel;

public class DevelopmentAddOracleImisDataStoreConfiguration implements IAddDataStoreConfiguration {

  @Override
  public IDataStoreParameterModel createParameterModel() {
    final IDataStoreParameterModel model = new OracleDataStoreParameterModel();
    model.getHostModel().setValue("203.0.113.9");
    // Shares host and port with the FIS-W configuration and differs from it only in instance and
    // user name.
    model.getPortModel().setValue(1521);
    model.getInstanceModel().setValue("DB7");
    model.getUserNameModel().setValue("oracle_user_b");
    model.getPasswordModel().setValue("PASSWORD_PLACEHOLDER");
    return model;
  }

  @Override
  public String getDataStoreTypePrintName() {
    return "Oracle";
  }

}
