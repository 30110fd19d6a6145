/*
 * Wraps each known request value in a small setup object, so a server can be tried with each
 * request name in turn.
 */
package de.gallanix.gis.services.wms.capabilities;

import java.util.ArrayList;
import java.util.List;

public class WmsServerRequestSetups {

  /**
   * The order of this array sets the order of the setups that are returned.
   */
  private static final String[] REQUEST_VALUES = new String[] {
      "GetCapabilities",
      "Capabilities" };

  public static IWmsServerRequestSetup[] getAvailableRequestSetups() {
    List setups = new ArrayList();
    for (int requestIndex = 0; requestIndex < REQUEST_VALUES.length; requestIndex++) {
      // The value is copied into a final local so the anonymous class can capture it for this
      // round of the loop.
      final String requestValue = REQUEST_VALUES[requestIndex];
      setups.add(new IWmsServerRequestSetup() {
        public String getRequestValue() {
          return requestValue;
        }
      });
    }
    // Builds a new array on every call, with one setup per request value.
    return (IWmsServerRequestSetup[]) setups.toArray(new IWmsServerRequestSetup[setups.size()]);
  }

}
