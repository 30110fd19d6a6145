package de.gallanix.gis.postgis.pro.access;

import de.gallanix.gis.postgis.io.PostGisConnectionDescription;

import net.gallanix.commons.core.model.ObjectModel;

/**
 * Holds the connection description; each new instance starts with a fixed default that uses port
 * 5432, on the host that the system property gis.postgis.host names (dbserver.example without it).
 */
public class PostGisConnectionDescriptionModel extends ObjectModel<PostGisConnectionDescription> {

  public PostGisConnectionDescriptionModel() {
    super(new PostGisConnectionDescription(System.getProperty("gis.postgis.host", "dbserver.example"), 5432,
        "gisdata", "public", "gisowner", "PASSWORD"));
  }

  public void setDescription(PostGisConnectionDescription parameters) {
    setValue(parameters);
  }

  public PostGisConnectionDescription getDescription() {
    return getValue();
  }
}
