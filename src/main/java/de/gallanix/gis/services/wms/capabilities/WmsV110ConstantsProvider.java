/*
 * Extends the 1.0.0 table for WMS 1.1.x. Request names gain a Get prefix, OnlineResource becomes
 * an element name, and href is added for that element's link attribute. It accepts exactly 1.1.0,
 * 1.1.1 and 1.1.2.
 */
package de.gallanix.gis.services.wms.capabilities;

import java.util.HashSet;
import java.util.Set;

public class WmsV110ConstantsProvider extends WmsV100ConstantsProvider {

  private static final Set<String> supportedVersions = new HashSet<String>() {

    {
      add("1.1.0");//$NON-NLS-1$
      add("1.1.1");//$NON-NLS-1$
      add("1.1.2");//$NON-NLS-1$
    }
  };

  @Override
  public boolean isVersionSupported(final String version) {
    return supportedVersions.contains(version);
  }

  @Override
  protected void initConstants() {
    // super runs first so that the puts below overwrite the 1.0.0 values.
    super.initConstants();
    constantPool.put("Map", "GetMap");//$NON-NLS-1$
    constantPool.put("Capabilities", "GetCapabilities");//$NON-NLS-1$
    constantPool.put("FeatureInfo", "GetFeatureInfo");//$NON-NLS-1$
    constantPool.put("OnlineResource", "OnlineResource");//$NON-NLS-1$
    constantPool.put("href", "href");//$NON-NLS-1$
  }
}
