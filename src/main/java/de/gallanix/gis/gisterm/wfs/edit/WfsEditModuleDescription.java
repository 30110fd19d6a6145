/*
 * Fixed metadata for the WFS edit module: a customer key, a flag marking it as not support-only,
 * and German short-name and description texts.
 */
package de.gallanix.gis.gisterm.wfs.edit;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class WfsEditModuleDescription extends AbstractModuleDescription {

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
    return "Generische WFS-Erfassung";
  }

  @Override
  public String getDescription() {
    return "Generische Erfassung f\u00fcr beliebige WFS-T Kartenserver.";
  }
}
