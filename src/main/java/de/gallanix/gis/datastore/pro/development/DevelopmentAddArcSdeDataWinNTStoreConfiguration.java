/*
 * Development ArcSDE configuration that reuses the standard ArcSDE model and prefills it with
 * fixed connection values for a WinNT server.
 */
package de.gallanix.gis.datastore.pro.development;

import de.gallanix.gis.datastore.pro.arcsde.AddArcSdeDataStoreConfiguration;
import de.gallanix.gis.datastore.pro.parameter.IDataStoreParameterModel;

public class DevelopmentAddArcSdeDataWinNTStoreConfiguration extends
    AddArcSdeDataStoreConfiguration {

  @Override
  public IDataStoreParameterModel createParameterModel() {
    final IDataStoreParameterModel model = super.createParameterModel();
    model.getHostModel().setValue("sde-winnt.example");
    // Setting this flag makes the instance value below reach the parameter map; no port is set, so
    // the constructor's default stays in place.
    model.getInstanceSpecifiedModel().setValue(true);
    model.getInstanceModel().setValue("esri_sde");
    model.getUserNameModel().setValue("sde");
    model.getPasswordModel().setValue("PASSWORD_PLACEHOLDER");
    return model;
  }

}
