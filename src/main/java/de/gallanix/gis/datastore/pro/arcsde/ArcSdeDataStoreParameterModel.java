/*
 * Holds ArcSDE connection settings and flattens them into a string map tagged with dbtype arcsde.
 */
package de.gallanix.gis.datastore.pro.arcsde;

import de.gallanix.gis.datastore.pro.parameter.AbstractDataStoreParameterModel;

import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.model.BooleanModel;

public class ArcSdeDataStoreParameterModel extends AbstractDataStoreParameterModel {

  public ArcSdeDataStoreParameterModel() {
    super(5151, new BooleanModel(false));
  }

  @Override
  public Map<String, String> createDataStoreParameterMap() {
    final Map<String, String> params = new HashMap<String, String>();
    params.put("dbtype", "arcsde");
    params.put("server", getHostModel().getValue());
    params.put("port", String.valueOf(getPortModel().getValue()));
    // The instance key is added only when the instance flag is set: with it false the map has five
    // entries (dbtype, server, port, user, password), with it true six.
    if (getInstanceSpecifiedModel().getValue()) {
      params.put("instance", getInstanceModel().getValue());
    }
    params.put("user", getUserNameModel().getValue());
    params.put("password", getPasswordModel().getValue());
    return params;
  }

}
