/*
 * Describes the module to the host: a fixed customer string, not a support-only module, and a
 * short name and description taken from the localized fields of PostGisModuleMessages.
 */
package de.gallanix.gis.postgis;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class PostGisModuleDescription extends AbstractModuleDescription {

  @Override
  public String getCustomer() {
    return "generisch"; //$NON-NLS-1$
  }

  @Override
  public boolean isSupportModuleOnly() {
    return false;
  }

  @Override
  public String getShortName() {
    return PostGisModuleMessages.MODULE_SHORT_NAME;
  }

  @Override
  public String getDescription() {
    return PostGisModuleMessages.MODULE_DESCRIPTION;
  }

}
