/*
 * Describes the edit module with a fixed customer string and a support-only flag, and takes its
 * short name and description from the localized message constants.
 */
package de.gallanix.gis.gisterm.pro.edit;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;
import de.gallanix.gis.gisterm.pro.EditProMessages;

public class GisTermProEditModuleDescription extends AbstractModuleDescription {

  @Override
  public String getCustomer() {
    // A literal string, unlike the name and description, which come from messages.
    return "generisch";
  }

  @Override
  public boolean isSupportModuleOnly() {
    return true;
  }

  @Override
  public String getShortName() {
    return EditProMessages.GisTermProEditModuleDescription_ModuleShortName;
  }

  @Override
  public String getDescription() {
    return EditProMessages.GisTermProEditModuleDescription_ModuleDescription;
  }
}
