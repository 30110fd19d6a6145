/*
 * Contract for a UI process that runs against a parent component.
 */
package de.gallanix.gisterm.pro.navigator.action;

import java.awt.Component;

public interface ISwingProcess {

  void execute(Component parentComponent);

  boolean isEnabled();

}
