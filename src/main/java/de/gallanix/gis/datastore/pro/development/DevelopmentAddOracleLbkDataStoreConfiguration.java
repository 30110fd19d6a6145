/*
 * Development Oracle configuration that returns an Oracle parameter model prefilled with a fixed
 * connection for the debug menu's LBK entry.
 */
package de.gallanix.gis.datastore.pro.development;

import de.gallanix.gis.datastore.pro.oracle.OracleDataStoreParameterModel;
import de.gallanix.gis.datastore.pro.parameter.IAddDataStoreConfiguration;
import de.gallanix.gis.datastore.pro.parameter.IDataStoreParameterModel;

public class DevelopmentAddOracleLbkDataStoreConfiguration implements IAddDataStoreConfiguration {

  @Override
  public IDataStoreParameterModel createParameterModel() {
    final IDataStoreParameterModel model = new OracleDataStoreParameterModel();
    // Unlike the IMIS and FIS-W configurations, which share one host, this one targets a separate
    // host.
    model.getHostModel().setValue("oracle-host.example");
    model.getPortModel().setValue(1521);
    model.getInstanceModel().setValue("DB10");
    model.getUserNameModel().setValue("oracle_user_c");
    model.getPasswordModel().setValue("PASSWORD_PLACEHOLDER");
    return model;
  }

  @Override
  public String getDataStoreTypePrintName() {
    return "Oracle";
  }
}
