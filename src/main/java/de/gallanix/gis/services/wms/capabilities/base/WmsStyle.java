/*
 * Immutable holder of one layer style's name, which the constructor requires to be non-null.
 */
package de.gallanix.gis.services.wms.capabilities.base;

import net.gallanix.commons.core.util.Ensure;

public class WmsStyle {

  private final String name;

  public WmsStyle(String name) {
    Ensure.ensureArgumentNotNull(name);
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
