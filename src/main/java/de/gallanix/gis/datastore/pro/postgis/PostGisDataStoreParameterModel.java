/*
 * Turns the connection fields held by the shared base model into the string map that a PostGIS
 * data store factory reads, passing 5432, the usual PostgreSQL port, to the base model.
 */
package de.gallanix.gis.datastore.pro.postgis;

import de.gallanix.gis.datastore.pro.parameter.AbstractDataStoreParameterModel;

import java.util.HashMap;
import java.util.Map;

public class PostGisDataStoreParameterModel extends AbstractDataStoreParameterModel {

  public PostGisDataStoreParameterModel() {
    super(5432);
  }

  @Override
  public Map<String, String> createDataStoreParameterMap() {
    Map<String, String> params = new HashMap<String, String>();
    // The "dbtype" entry selects the PostGIS store type.
    params.put("dbtype", "postgis");
    params.put("host", getHostModel().getValue());
    // The map holds only strings, so the numeric port is converted to text.
    params.put("port", String.valueOf(getPortModel().getValue()));
    // The base model's instance field is sent as the database name.
    params.put("database", getInstanceModel().getValue());
    params.put("user", getUserNameModel().getValue());
    params.put("passwd", getPasswordModel().getValue());
    return params;
  }

}
