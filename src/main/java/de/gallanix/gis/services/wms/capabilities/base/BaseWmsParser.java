/*
 * Base for WMS capability parsers that resolves logical element and attribute names through one
 * injected constants provider.
 */
package de.gallanix.gis.services.wms.capabilities.base;

import de.gallanix.gis.services.wms.capabilities.IWmsConstantsProvider;

public class BaseWmsParser {
  private final IWmsConstantsProvider constantsProvider;

  public BaseWmsParser(IWmsConstantsProvider constantsProvider) {
    this.constantsProvider = constantsProvider;
  }

  protected final String getConstant(String constantName) {
    return constantsProvider.getWmsConstant(constantName);
  }
}
