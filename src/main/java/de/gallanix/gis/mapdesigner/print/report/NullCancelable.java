/*
 * Cancellation source whose isCanceled always returns false, so work that checks it runs to
 * completion.
 */
package de.gallanix.gis.mapdesigner.print.report;

import net.gallanix.commons.core.progress.ICancelable;

public final class NullCancelable implements ICancelable {
  @Override
  public boolean isCanceled() {
    return false;
  }
}
