/*
 * Gives every IDisplayEventListener method an empty body, so a subclass overrides only the events
 * it handles and the rest are ignored. It keeps no state, and because it is abstract it is used
 * only through subclasses such as NullDisplayEventListener.
 */
package de.gallanix.gis.gisterm.gfx.core.display.event;

import gis.gisterm.gcore.display.event.DisplayMouseEvent;
import gis.gisterm.gcore.display.event.IDisplayKeyEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;

public abstract class DisplayEventAdapter implements IDisplayEventListener {

  @Override
  public void keyTyped(IDisplayKeyEvent event) {
  }

  @Override
  public void keyPressed(IDisplayKeyEvent event) {
  }

  @Override
  public void keyReleased(IDisplayKeyEvent event) {
  }

  @Override
  public void mouseExited(IDisplayMouseEvent event) {
  }

  @Override
  public void mouseEntered(IDisplayMouseEvent event) {
  }

  /**
   * Unlike the other mouse callbacks, clicks arrive as the concrete DisplayMouseEvent, matching
   * the interface signature.
   */
  @Override
  public void mouseClicked(DisplayMouseEvent event) {
  }

  @Override
  public void mouseDragged(IDisplayMouseEvent event) {
  }

  @Override
  public void mouseReleased(IDisplayMouseEvent event) {
  }

  @Override
  public void mousePressed(IDisplayMouseEvent event) {
  }

  @Override
  public void mouseMoved(IDisplayMouseEvent event) {
  }

  @Override
  public void inputModifierStateChanged(InputModifierStateChangeEvent event) {
  }

  @Override
  public void escapePressed() {
  }
}
