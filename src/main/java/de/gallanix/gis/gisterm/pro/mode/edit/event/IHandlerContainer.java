/*
 * Holds the one display event handler currently in charge, and whether handlers may be installed
 * at all; DefaultEditEventListener sets, queries, cancels and resets it.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.event;

import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;

public interface IHandlerContainer {

  public boolean isEnabled();

  public boolean isHandlerActive();

  public void setHandler(IDisplayEventHandler handler);

  public IDisplayEventHandler getHandler();

  public void resetHandler();
}
