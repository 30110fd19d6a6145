/*
 * Immutable module description holding a caller-given short name and description text; every
 * instance is marked as support-only and reports "development" as its customer.
 */
package de.gallanix.gisterm.pro.development;

import de.gallanix.cadenza.core.module.IModuleDescription;

public final class DefaultDevelopmentModuleDescription implements IModuleDescription {

  private final String shortName;
  private final String description;

  public DefaultDevelopmentModuleDescription(String shortName, String description) {
    this.shortName = shortName;
    this.description = description;
  }

  /**
   * Fixed to true, whatever name and text are passed.
   */
  @Override
  public boolean isSupportModuleOnly() {
    return true;
  }

  @Override
  public String getShortName() {
    return shortName;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getCustomer() {
    return "development";
  }
}
