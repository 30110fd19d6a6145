/*
 * Callback contract for keyboard, mouse and modifier-key input on a display, plus an escape
 * notification that carries no event object. Implementers must provide every method;
 * DisplayEventAdapter supplies empty bodies for all of them.
 */
package de.gallanix.gis.gisterm.gfx.core.display.event;

import gis.gisterm.gcore.display.event.DisplayMouseEvent;
import gis.gisterm.gcore.display.event.IDisplayKeyEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;

public interface IDisplayEventListener {

  public void keyTyped(IDisplayKeyEvent event);

  public void keyPressed(IDisplayKeyEvent event);

  public void keyReleased(IDisplayKeyEvent event);

  public void mouseExited(IDisplayMouseEvent event);

  public void mouseEntered(IDisplayMouseEvent event);

  /**
   * Takes the concrete DisplayMouseEvent, not the IDisplayMouseEvent interface used by the other
   * mouse methods.
   */
  public void mouseClicked(DisplayMouseEvent event);

  public void mouseDragged(IDisplayMouseEvent event);

  public void mouseReleased(IDisplayMouseEvent event);

  public void mousePressed(IDisplayMouseEvent event);

  public void mouseMoved(IDisplayMouseEvent event);

  public void inputModifierStateChanged(InputModifierStateChangeEvent event);

  public void escapePressed();

}
