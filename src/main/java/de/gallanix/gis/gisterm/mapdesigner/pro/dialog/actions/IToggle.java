/*
 * Callback that EnablingMapDesignListening invokes on each design change.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

public interface IToggle {
  
  void toggle();

}
