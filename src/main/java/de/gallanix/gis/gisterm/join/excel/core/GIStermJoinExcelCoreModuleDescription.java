/*
 * Static metadata for the Excel join core module: a generic customer tag, a German description
 * saying the module is needed to join Excel tables to GISterm vector themes, and a short display
 * name, marked as not support-only.
 */
package de.gallanix.gis.gisterm.join.excel.core;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class GIStermJoinExcelCoreModuleDescription extends AbstractModuleDescription {

  @Override
  public String getCustomer() {
    return "generisch";
  }

  @Override
  public String getDescription() {
    return "Basismodul, das notwendig ist, um Excel-Tabellen an GISterm-Vektorthemen zu joinen.";
  }

  @Override
  public String getShortName() {
    return "GISterm Excel Join Core";
  }

  @Override
  public boolean isSupportModuleOnly() {
    return false;
  }
}
