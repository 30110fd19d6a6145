/*
 * Supplies fixed metadata for the DXF import module on top of the abstract module description: the
 * generic customer, short name and German description. It is not a support-only module.
 */
package de.gallanix.gis.integration.dxf;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class DxfGisImportModuleDescription extends AbstractModuleDescription {

  @Override
  public boolean isSupportModuleOnly() {
    return false;
  }

  @Override
  public String getCustomer() {
    return "generisch";
  }

  @Override
  public String getShortName() {
    return "DXF Pro";
  }

  @Override
  public String getDescription() {
    return "Importieren von DXF-Dateien in GISterm Pro";
  }
}
