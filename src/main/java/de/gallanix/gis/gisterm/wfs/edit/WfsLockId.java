/*
 * Holds the non-null lock id string that a WFS server returns from a LockFeature request.
 */
package de.gallanix.gis.gisterm.wfs.edit;

import net.gallanix.commons.core.util.Ensure;

public class WfsLockId {

  private final String lockIdString;

  public WfsLockId(String lockIdString) {
    Ensure.ensureArgumentNotNull(lockIdString);
    this.lockIdString = lockIdString;
  }

  public String getLockIdString() {
    return lockIdString;
  }
}
