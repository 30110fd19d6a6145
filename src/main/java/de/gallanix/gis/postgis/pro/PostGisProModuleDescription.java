/*
 * Static module metadata: a fixed customer string, a flag marking the module as support-only, and
 * localized short name and description.
 */
package de.gallanix.gis.postgis.pro;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class PostGisProModuleDescription extends AbstractModuleDescription {

  public String getCustomer() {
    return "generisch";
  }

  public boolean isSupportModuleOnly() {
    return true;
  }

  public String getShortName() {
    return PostGisProModuleMessages.MODULE_SHORT_NAME;
  }

  public String getDescription() {
    return PostGisProModuleMessages.MODULE_DESCRIPTION;
  }

}
