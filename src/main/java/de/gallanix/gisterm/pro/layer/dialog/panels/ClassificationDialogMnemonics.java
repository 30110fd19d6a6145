/*
 * Holds one interval calculation type, fixed at construction and read back through a getter; the
 * constructor passes it through Ensure.ensureArgumentNotNull before storing it.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels;

import de.gallanix.cadenza.classification.builder.options.IntervalCalculationType;

import net.gallanix.commons.core.util.Ensure;

public class ClassificationDialogMnemonics {

  private final IntervalCalculationType calculationType;

  public ClassificationDialogMnemonics(final IntervalCalculationType calculationType) {
    Ensure.ensureArgumentNotNull(calculationType);
    this.calculationType = calculationType;
  }

  public IntervalCalculationType getIntervalCalculationType() {
    return calculationType;
  }
}
