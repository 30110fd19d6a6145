/*
 * Wraps a Swing action as an IButton, building its JButton on the first getComponent call and
 * returning that same button on every later call.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;

public class ActionButton implements IButton {

  private final Action action;
  private JButton button;

  public ActionButton(Action action) {
    this.action = action;
  }

  @Override
  public AbstractButton getComponent() {
    if (button == null) {
      button = new JButton(action);
    }
    return button;
  }
}
