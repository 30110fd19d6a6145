/*
 * Describes the FeatureSchema development module with fixed values: customer "development", a
 * short name and a German description, and it is not flagged as support-only.
 */
package de.gallanix.gis.services.pro.debug;

import de.gallanix.cadenza.core.module.AbstractModuleDescription;

public class FeatureSchemaDevelopmentModuleDescription extends AbstractModuleDescription {

  public String getCustomer() {
    return "development";
  }

  public String getShortName() {
    return  "FeatureSchema Development";
  }

  public String getDescription() {
    return "Entwicklermodul für FeatureSchema-Entwicklung";
  }

  public boolean isSupportModuleOnly() {
    return false;
  }
  
}
