/*
 * Fills the inherited ArcSDE parameter model with fixed connection values (host, instance, user
 * name, password) so the add dialog opens prefilled.
 */
package de.gallanix.gis.datastore.pro.development;

import de.gallanix.gis.datastore.pro.arcsde.AddArcSdeDataStoreConfiguration;
import de.gallanix.gis.datastore.pro.parameter.IDataStoreParameterModel;

public class DevelopmentAddArcSdeDataStoreConfiguration extends AddArcSdeDataStoreConfiguration {

  @Override
  public IDataStoreParameterModel createParameterModel() {
    // The superclass builds the complete model first, and only these five values are overwritten
    // afterwards.
    final IDataStoreParameterModel parameterModel = super.createParameterModel();
    parameterModel.getHostModel().setValue("sde-host.example");
    parameterModel.getInstanceSpecifiedModel().setValue(true);
    parameterModel.getInstanceModel().setValue("esri_sde");
    parameterModel.getUserNameModel().setValue("sde");
    parameterModel.getPasswordModel().setValue("<password>");
    return parameterModel;
  }

}
