/*
 * Command interface whose single method runs an operation against an AWT component.
 */
package de.gallanix.gisterm.pro.util;

import java.awt.Component;

public interface IAction {
  public void execute(Component component);
}
