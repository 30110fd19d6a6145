/*
 * Fixed metadata for the DataStore base pro module: generic customer, marked as support-only, with
 * German short name and description texts.
 */
package de.gallanix.gis.datastore.pro;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class DataStoreProModuleDescription extends AbstractModuleDescription {

  public String getCustomer() {
    return "generisch";
  }

  public boolean isSupportModuleOnly() {
    return true;
  }

  public String getShortName() {
    return "Basismodul DataStore-Datanbankanbindungen Pro";
  }

  public String getDescription() {
    return "Basismodul zur Anbindung von DataStore-Datanbanken in Pro.";
  }
}
