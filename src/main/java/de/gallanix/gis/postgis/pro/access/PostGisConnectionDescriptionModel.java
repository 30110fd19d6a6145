package de.gallanix.gis.postgis.pro.access;

import de.gallanix.gis.postgis.io.PostGisConnectionDescription;

import net.gallanix.commons.core.model.ObjectModel;

/**
 * Holds the connection description; each new instance starts with a fixed default that uses port
 * 5432.
 */
public class PostGisConnectionDescriptionModel extends ObjectModel<PostGisConnectionDescription> {

  public PostGisConnectionDescriptionModel() {
    super(new PostGisConnectionDescription("dbserver.example", 5432, "gisdata", "public", "gisowner", "PASSWORD"));
  }

  public void setDescription(PostGisConnectionDescription parameters) {
    setValue(parameters);
  }

  public PostGisConnectionDescription getDescription() {
    return getValue();
  }
}
