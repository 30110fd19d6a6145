/*
 * Runs a UI action against a parent component and reports success as a boolean.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import java.awt.Component;

public interface IFailableSwingExecutable {

  public boolean execute(Component parentComponent);
}
