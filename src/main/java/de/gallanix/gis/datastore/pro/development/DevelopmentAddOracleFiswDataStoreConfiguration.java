/*
 * Development Oracle configuration that returns an Oracle parameter model prefilled with fixed
 * host, port, instance and credentials, so the debug menu can add this database without manual
 * input.
 */
package de.gallanix.gis.datastore.pro.development;

import de.gallanix.gis.datastore.pro.oracle.OracleDataStoreParameterModel;
import de.gallanix.gis.datastore.pro.parameter.IAddDataStoreConfiguration;
import de.gallanix.gis.datastore.pro.parameter.IDataStoreParameterModel;

public class DevelopmentAddOracleFiswDataStoreConfiguration implements IAddDataStoreConfiguration {

  @Override
  public IDataStoreParameterModel createParameterModel() {
    final IDataStoreParameterModel model = new OracleDataStoreParameterModel();
    model.getHostModel().setValue("203.0.113.9");
    // The port is set explicitly, overriding the model's default; unlike the ArcSDE development
    // configurations, no instance flag is touched.
    model.getPortModel().setValue(1521);
    model.getInstanceModel().setValue("DB5");
    model.getUserNameModel().setValue("oracle_user_a");
    model.getPasswordModel().setValue("PASSWORD_PLACEHOLDER");
    return model;
  }

  @Override
  public String getDataStoreTypePrintName() {
    return "Oracle";
  }
}
