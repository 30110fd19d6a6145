/*
 * Pairs a WMS version string with the request parameter value used to ask for capabilities in that
 * version.
 */
package de.gallanix.gis.services.wms.capabilities.server;

import net.gallanix.commons.core.util.Ensure;

public class WmsServerRequestSetup {

  /**
   * Known setups, listed from the highest version to the lowest; only 1.0.0 uses Capabilities,
   * while the others use GetCapabilities.
   */
  public static final WmsServerRequestSetup[] ALL = new WmsServerRequestSetup[] { new WmsServerRequestSetup("1.1.2",
      "GetCapabilities"), new WmsServerRequestSetup("1.1.1", "GetCapabilities"),
      new WmsServerRequestSetup("1.1.0", "GetCapabilities"), new WmsServerRequestSetup("1.0.0", "Capabilities") };

  private final String versionValue;
  private final String requestValue;

  public WmsServerRequestSetup(String versionValue, String requestValue) {
    Ensure.ensureArgumentNotNull(versionValue);
    Ensure.ensureArgumentNotNull(requestValue);
    this.versionValue = versionValue;
    this.requestValue = requestValue;
  }

  public String getRequestValue() {
    return requestValue;
  }

  public String getVersionValue() {
    return versionValue;
  }

  /**
   * Shows only the version, e.g. "1.1.1", and leaves out the request value.
   */
  @Override
  public String toString() {
    return versionValue;
  }
}
