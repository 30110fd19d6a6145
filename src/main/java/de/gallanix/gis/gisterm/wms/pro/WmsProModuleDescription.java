/*
 * Supplies fixed metadata for the WMS Pro module: the generic customer, a German description, a
 * short name, and a flag marking it as not a support-only module.
 */
package de.gallanix.gis.gisterm.wms.pro;

import de.gallanix.cadenza.core.module.IModuleDescription;

public class WmsProModuleDescription implements IModuleDescription {

  @Override
  public String getCustomer() {
    return "generisch";
  }

  @Override
  public String getDescription() {
    return "Ermöglicht das Einstellen von Optionen für WMS-Layer über ein Properties Panel.";
  }

  @Override
  public String getShortName() {
    return "WebMapServer Pro Module";
  }

  @Override
  public boolean isSupportModuleOnly() {
    return false;
  }

}
