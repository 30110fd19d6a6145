/*
 * Pairs an Srs value with a separate boolean selected flag, and fires this model's own change
 * event only when the Srs differs under ObjectUtilities.equals.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import de.gallanix.gis.core.srs.Srs;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.util.ObjectUtilities;

public class SrsSelectionModel extends AbstractChangeableModel {

  private final BooleanModel selectedModel = new BooleanModel();
  private Srs srs;

  public void setSrs(Srs srs) {
    if (ObjectUtilities.equals(this.srs, srs)) {
      return;
    }
    this.srs = srs;
    fireChangeEvent();
  }

  public Srs getSrs() {
    return srs;
  }

  public BooleanModel getSelectedModel() {
    return selectedModel;
  }

  /**
   * The flag is set before the Srs, so listeners of the Srs change already see the new flag; a
   * null argument clears the flag and the Srs together.
   */
  public void adjustTo(Srs customizedSrs) {
    getSelectedModel().setValue(customizedSrs != null);
    setSrs(customizedSrs);
  }
}
