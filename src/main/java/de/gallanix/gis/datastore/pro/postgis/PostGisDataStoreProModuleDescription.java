/*
 * Describes the PostGIS Pro module to the module system with fixed values: a generic customer tag,
 * a German short name and description, and false for support-only.
 */
package de.gallanix.gis.datastore.pro.postgis;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class PostGisDataStoreProModuleDescription extends AbstractModuleDescription {

  @Override
  public String getCustomer() {
    return "generisch";
  }

  @Override
  public boolean isSupportModuleOnly() {
    return false;
  }

  @Override
  public String getShortName() {
    return "PostGis Datenbankanbindung über Datastores für Pro";
  }

  @Override
  public String getDescription() {
    return "Fügt die notwendigen Controls zur PostGis-Datenbankanbindung in der Oberfläche von GISterm Pro ein.";
  }

}
