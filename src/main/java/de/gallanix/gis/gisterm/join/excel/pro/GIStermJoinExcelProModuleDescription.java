/*
 * Supplies fixed metadata for the Excel join Pro module: a customer tag, a German user-facing
 * description, a short name, and a false support-only flag that marks it as a full module.
 */
package de.gallanix.gis.gisterm.join.excel.pro;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class GIStermJoinExcelProModuleDescription extends AbstractModuleDescription {

  public String getCustomer() {
    return "generisch"; //$NON-NLS-1$
  }

  public String getDescription() {
    return "Fügt die Möglichkeit zum Joinen von Excel-Tabellen an GISterm-Vektorthemen in die grafische Oberfläche von GISterm Pro (Desktop) ein."; //$NON-NLS-1$
  }

  public String getShortName() {
    return "GISterm Excel Join Pro"; //$NON-NLS-1$
  }

  public boolean isSupportModuleOnly() {
    return false;
  }
}
