/*
 * Listener called, with no arguments, after a display handler's active state changes.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

public interface IDisplayHandlerStateListener {

  void displayHandlerStateChanged();

}
