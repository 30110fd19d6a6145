/*
 * Development ArcSDE configuration that starts from the standard ArcSDE model and fills in fixed
 * connection values for a Linux server.
 */
package de.gallanix.gis.datastore.pro.development;

import de.gallanix.gis.datastore.pro.arcsde.AddArcSdeDataStoreConfiguration;
import de.gallanix.gis.datastore.pro.parameter.IDataStoreParameterModel;

public class DevelopmentAddArcSdeDataLinuxStoreConfiguration extends
    AddArcSdeDataStoreConfiguration {

  @Override
  public IDataStoreParameterModel createParameterModel() {
    final IDataStoreParameterModel model = super.createParameterModel();

    model.getHostModel().setValue("sde-linux.example");
    // Turning the instance flag on is what makes the ArcSDE parameter map include the instance
    // entry set next; the port is left at the model's default.
    model.getInstanceSpecifiedModel().setValue(true);
    model.getInstanceModel().setValue("esri_sde");
    model.getUserNameModel().setValue("sde");
    model.getPasswordModel().setValue("PASSWORD_PLACEHOLDER");
    return model;
  }

}
