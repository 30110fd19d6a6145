/*
 * Pairs a menu path with the SmartAction it triggers, as returned by menu item factories; both are
 * required to be non-null and never change.
 */
package de.gallanix.gisterm.pro.menu;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class GisTermMenuItem {

  private final String path;
  private final SmartAction action;

  public GisTermMenuItem(String path, SmartAction action) {
    Ensure.ensureArgumentNotNull(path);
    Ensure.ensureArgumentNotNull(action);
    this.path = path;
    this.action = action;
  }

  public String getPath() {
    return path;
  }

  public SmartAction getAction() {
    return action;
  }
}
