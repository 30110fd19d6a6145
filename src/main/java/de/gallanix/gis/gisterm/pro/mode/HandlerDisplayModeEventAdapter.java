package de.gallanix.gis.gisterm.pro.mode;

import gis.gisterm.gcore.display.event.IDisplayKeyEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;

/**
 * Empty versions of every pre and post hook, so a mode listener overrides only the hooks it needs.
 * The class is abstract although nothing is left to implement, so it is used only through
 * subclasses.
 */
public abstract class HandlerDisplayModeEventAdapter implements IHandlerDisplayModeEventListener {

  @Override
  public void preKeyTyped(IDisplayKeyEvent e) {
    // Does nothing
  }

  @Override
  public void postKeyTyped(IDisplayKeyEvent e) {
    // Does nothing
  }

  @Override
  public void preKeyPressed(IDisplayKeyEvent e) {
    // Does nothing
  }

  @Override
  public void postKeyPressed(IDisplayKeyEvent e) {
    // Does nothing
  }

  @Override
  public void preKeyReleased(IDisplayKeyEvent e) {
    // Does nothing
  }

  @Override
  public void postKeyReleased(IDisplayKeyEvent e) {
    // Does nothing
  }

  @Override
  public void preMouseExited(IDisplayMouseEvent event) {
    // Does nothing
  }

  @Override
  public void postMouseExited(IDisplayMouseEvent event) {
    // Does nothing
  }

  @Override
  public void preMouseEntered(IDisplayMouseEvent event) {
    // Does nothing
  }

  @Override
  public void postMouseEntered(IDisplayMouseEvent event) {
    // Does nothing
  }

  /**
   * Clicks reach this hook from the multicaster as DisplayMouseEvent, typed here as the interface.
   */
  @Override
  public void preMouseClicked(IDisplayMouseEvent event) {
    // Does nothing
  }

  @Override
  public void postMouseClicked(IDisplayMouseEvent event) {
    // Does nothing
  }

  @Override
  public void preMouseDragged(IDisplayMouseEvent event) {
    // Does nothing
  }

  @Override
  public void postMouseDragged(IDisplayMouseEvent event) {
    // Does nothing
  }

  @Override
  public void preMouseReleased(IDisplayMouseEvent event) {
    // Does nothing
  }

  @Override
  public void postMouseReleased(IDisplayMouseEvent event) {
    // Does nothing
  }

  @Override
  public void preMousePressed(IDisplayMouseEvent event) {
    // Does nothing
  }

  @Override
  public void postMousePressed(IDisplayMouseEvent event) {
    // Does nothing
  }

  @Override
  public void preMouseMoved(IDisplayMouseEvent event) {
    // Does nothing
  }

  @Override
  public void postMouseMoved(IDisplayMouseEvent event) {
    // Does nothing
  }

  @Override
  public void preInputModifierStateChanged(InputModifierStateChangeEvent event) {
    // Does nothing
  }

  @Override
  public void postInputModifierStateChanged(InputModifierStateChangeEvent event) {
    // Does nothing
  }

  @Override
  public void preEscapePressed() {
    // Does nothing
  }

  @Override
  public void postEscapePressed() {
    // Does nothing
  }
}
