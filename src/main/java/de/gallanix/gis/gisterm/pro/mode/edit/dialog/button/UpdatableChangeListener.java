/*
 * Adapts an IUpdatable to IChangeListener, so each stateChanged notification calls its update
 * method directly.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import net.gallanix.commons.core.model.listener.IChangeListener;

public class UpdatableChangeListener implements IChangeListener {

  private final IUpdatable updatable;

  public UpdatableChangeListener(IUpdatable updatable) {
    this.updatable = updatable;
  }

  @Override
  public void stateChanged() {
    updatable.update();
  }
}
