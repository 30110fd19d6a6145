/*
 * Cancellation source that never reports cancellation, for calls that require one.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import net.gallanix.commons.core.progress.ICancelable;

public final class NullCancelable implements ICancelable {

  @Override
  public boolean isCanceled() {
    return false;
  }
}
