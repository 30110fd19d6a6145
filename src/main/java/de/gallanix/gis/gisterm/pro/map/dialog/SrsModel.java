/*
 * Holds one optional Srs, null when built without an argument, and setSrs fires a change event
 * only when the new value differs under ObjectUtilities.equals.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import de.gallanix.gis.core.srs.Srs;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.ObjectUtilities;

public class SrsModel extends AbstractChangeableModel {

  private Srs srs;

  public SrsModel() {
    this(null);
  }

  public SrsModel(Srs srs) {
    this.srs = srs;
  }

  public void setSrs(Srs srs) {
    if (ObjectUtilities.equals(srs, this.srs)) {
      return;
    }
    this.srs = srs;
    fireChangeEvent();
  }

  public Srs getSrs() {
    return srs;
  }
}
