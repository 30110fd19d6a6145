/*
 * Editable copy of an explosion box's four grid settings, used by the layout dialog. The
 * constructor reads them from the box. Each setter fires a change event only when the value really
 * changes. applyTo writes all four values back and leaves the offsets and world size alone.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion;

import net.gallanix.commons.core.model.AbstractChangeableModel;

public class ExplosionBoxLayoutModel extends AbstractChangeableModel {

  private boolean automaticRowCount;
  private boolean automaticColumnCount;
  private int explicitRowCount;
  private int explicitColumnCount;

  public ExplosionBoxLayoutModel(ExplosionBox explosionBox) {
    explicitColumnCount = explosionBox.getExplicitColumnCount();
    explicitRowCount = explosionBox.getExplicitRowCount();
    automaticColumnCount = explosionBox.isAutomaticColumnCount();
    automaticRowCount = explosionBox.isAutomaticRowCount();
  }

  public int getExplicitColumnCount() {
    return explicitColumnCount;
  }

  public void setExplicitColumnCount(int explicitColumnCount) {
    // Setting the current value again returns early, so listeners are notified only of real
    // changes.
    if (this.explicitColumnCount == explicitColumnCount) {
      return;
    }
    this.explicitColumnCount = explicitColumnCount;
    fireChangeEvent();
  }

  public int getExplicitRowCount() {
    return explicitRowCount;
  }

  public void setExplicitRowCount(int explicitRowCount) {
    if (this.explicitRowCount == explicitRowCount) {
      return;
    }
    this.explicitRowCount = explicitRowCount;
    fireChangeEvent();
  }

  public boolean isAutomaticColumnCount() {
    return automaticColumnCount;
  }

  public void setAutomaticColumnCount(boolean automaticColumnCount) {
    if (this.automaticColumnCount == automaticColumnCount) {
      return;
    }
    this.automaticColumnCount = automaticColumnCount;
    fireChangeEvent();
  }

  public boolean isAutomaticRowCount() {
    return automaticRowCount;
  }

  public void setAutomaticRowCount(boolean automaticRowCount) {
    if (this.automaticRowCount == automaticRowCount) {
      return;
    }
    this.automaticRowCount = automaticRowCount;
    fireChangeEvent();
  }

  /**
   * All four values are written unconditionally. The box fires no events of its own, so the caller
   * must revalidate the layer for the change to show, as the edit strategy does.
   */
  public void applyTo(ExplosionBox explosionBox) {
    explosionBox.setExplicitColumnCount(explicitColumnCount);
    explosionBox.setExplicitRowCount(explicitRowCount);
    explosionBox.setAutomaticColumnCount(automaticColumnCount);
    explosionBox.setAutomaticRowCount(automaticRowCount);
  }
}
