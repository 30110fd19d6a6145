/*
 * Supplies fixed metadata for the generic SDO geometry editing module: a generic customer tag, a
 * non-support-only flag, and a German short name and description.
 */
package de.gallanix.gis.sdo.edit;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class SdoEditModuleDescription extends AbstractModuleDescription
{

  @Override
  public String getCustomer ()
  {
    return "generisch"; //$NON-NLS-1$
  }

  @Override
  public boolean isSupportModuleOnly ()
  {
    return false;
  }

  public String getShortName ()
  {
    return "Generische Oracle-Sdo-Geometrie-Erfassung"; //$NON-NLS-1$
  }

  public String getDescription ()
  {
    return "Generische Erfassung von Geometrien auf beliebigen Oracle Sdo-Layern."; //$NON-NLS-1$
  }

}
