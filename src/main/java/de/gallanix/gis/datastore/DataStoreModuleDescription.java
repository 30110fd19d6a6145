/*
 * Module metadata for the framework: a generic customer entry, not a support-only module, and
 * German short name and description saying the module connects DataStore databases.
 */
package de.gallanix.gis.datastore;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class DataStoreModuleDescription extends AbstractModuleDescription {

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
    return "Basismodul zur Anbindung von DataStore-Datenbanken";
  }

  @Override
  public String getDescription() {
    return "Basismodul zur Anbindung von DataStore-Datenbanken, wird in Web und Pro benötigt, "
        + "wenn DataStore-Datenbanken angebunden werden müssen.";
  }

}
