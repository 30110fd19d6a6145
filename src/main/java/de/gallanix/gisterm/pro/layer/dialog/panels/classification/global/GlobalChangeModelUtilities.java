/*
 * Static helper for resetting boolean change flags; the private constructor throws, so the class
 * is not meant to be instantiated.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.model.BooleanModel;

public class GlobalChangeModelUtilities {
  
  private GlobalChangeModelUtilities() {
    throw new UnreachableCodeReachedException();
  }
  
  /**
   * GlobalBorderChangeModel uses this to ready each of its change flags for reuse.
   */
  public static void clearChangeModel(final BooleanModel model) {
    model.clearListenerList();
    model.setValue(false);
  }
 
}
