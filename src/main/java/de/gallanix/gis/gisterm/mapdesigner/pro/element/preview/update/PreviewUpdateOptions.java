/*
 * Immutable value holding the size and zoom factor of a preview update. Two values are equal when
 * their zoom factors are exactly equal and their sizes are the same object or satisfy size.meets.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.update;

import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Quantity;

import net.gallanix.commons.core.util.Ensure;

public class PreviewUpdateOptions implements IPreviewUpdateOptions {

  private final PhysicalDimension size;
  private final double editorZoomFactor;

  public PreviewUpdateOptions(PhysicalDimension size, double editorZoomFactor) {
    // Rejecting a null size here lets equals call size.meets without its own null guard.
    Ensure.ensureArgumentNotNull(size);
    this.size = size;
    this.editorZoomFactor = editorZoomFactor;
  }

  @Override
  public boolean equals(Object obj) {
    // A null argument fails this instanceof test, so equals(null) returns false.
    if (!(obj instanceof PreviewUpdateOptions)) {
      return false;
    }
    final PreviewUpdateOptions other = (PreviewUpdateOptions) obj;
    // The zoom factors are compared with exact double equality, so 1.0 and 1.0000001 differ. The
    // identity check on size skips the meets call when both options share one dimension object.
    return editorZoomFactor == other.editorZoomFactor
            && (size == other.size || size.meets(other.size));
  }

  private boolean isMoreThan2PercentDifference(Quantity quantity1, Quantity quantity2) {
    if (quantity1.getAmount() == 0.0 && quantity2.getAmount() != 0.0) {
      return true;
    }
    if (quantity2.getAmount() == 0.0 && quantity1.getAmount() != 0.0) {
      return true;
    }
    Quantity difference = quantity1.minus(quantity2);
    double amount = difference.getAmount();
    double referenceAmount = quantity1.getAmountIn(difference.getUnit());
    return Math.abs(amount / referenceAmount) > 0.02;
  }

  @Override
  public PhysicalDimension getSize() {
    return size;
  }

  @Override
  public double getEditorZoomFactor() {
    return editorZoomFactor;
  }

  @Override
  public String toString() {
    // The result looks like PreviewUpdateOptions{zoom=1.5;size=...}, and a subclass shows its own
    // simple name.
    return getClass().getSimpleName() + "{zoom=" + editorZoomFactor + ";size=" + size + "}"; //$NON-NLS-1$
  }
}
