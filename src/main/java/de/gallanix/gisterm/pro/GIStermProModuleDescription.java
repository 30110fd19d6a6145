/*
 * Describes the GISterm Pro module to the module framework: a generic customer, a German
 * description of the Swing desktop base module, a short name, and a full module.
 */
package de.gallanix.gisterm.pro;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class GIStermProModuleDescription extends AbstractModuleDescription {

  @Override
  public String getCustomer() {
    return "generisch"; //$NON-NLS-1$
  }

  @Override
  public String getDescription() {
    return "Basismodul, um GISterm mit grafischer (Swing-) Oberfläche zu betreiben (GISterm Desktop)."; //$NON-NLS-1$
  }

  @Override
  public String getShortName() {
    return "GISterm Pro"; //$NON-NLS-1$
  }

  @Override
  public boolean isSupportModuleOnly() {
    return false;
  }

}
