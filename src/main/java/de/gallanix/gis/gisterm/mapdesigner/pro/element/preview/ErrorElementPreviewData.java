/*
 * Preview result for a failed preview computation. It holds the throwable that caused the failure
 * and dispatches itself to visitError.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview;

import net.gallanix.commons.core.util.Ensure;

public class ErrorElementPreviewData implements IElementPreviewData {

  private final Throwable exception;

  public ErrorElementPreviewData(Throwable exception) {
    // A null throwable is rejected, so visitors can always read the exception.
    Ensure.ensureArgumentNotNull(exception);
    this.exception = exception;
  }

  public Throwable getException() {
    return exception;
  }

  @Override
  public void accept(IElementPreviewDataVisitor visitor) {
    visitor.visitError(this);
  }
}
