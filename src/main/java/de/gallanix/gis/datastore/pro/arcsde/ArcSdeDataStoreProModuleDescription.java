/*
 * Describes the ArcSDE Pro module with fixed values: a generic customer tag, not marked
 * support-only, and a German short name and description for the data-store controls it adds.
 */
package de.gallanix.gis.datastore.pro.arcsde;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class ArcSdeDataStoreProModuleDescription extends AbstractModuleDescription {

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
    return "Arc-SDE Datenbankanbindung über Datastores für Pro";
  }

  @Override
  public String getDescription() {
    return "Fügt die notwendigen Controls zur Arc-SDE Datenbankanbindung in der Oberfläche von " +
        "GISterm Pro ein.";
  }
}
