/*
 * Forwards every display event and lifecycle call to whichever handler the provider returns at the
 * moment of the call, so the effective handler can switch between calls while this wrapper stays
 * installed. Because the handler is looked up anew each time, a sequence such as suspend followed
 * later by initialize may reach two different handlers if the provider's choice changes in
 * between. Nothing is done around the forwarded calls; results are passed back unchanged.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.IHandlerMemento;

import gis.gisterm.gcore.display.event.DisplayMouseEvent;
import gis.gisterm.gcore.display.event.IDisplayKeyEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;
import net.gallanix.commons.swing.mousecursor.CursorId;

public class DelegatingEditDisplayHandler implements IDisplayEventHandler {

  private final IHandlerProvider handlerProvider;

  public DelegatingEditDisplayHandler(final IHandlerProvider handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  /**
   * Not cached: each call asks the provider again, which is what lets the selection and edit
   * handlers swap without replacing this object.
   */
  private IDisplayEventHandler getHandler() {
    return handlerProvider.getHandler();
  }

  @Override
  public void cancel() {
    getHandler().cancel();
  }

  @Override
  public CursorId getCursorId() {
    return getHandler().getCursorId();
  }

  @Override
  public void initialize(final IHandlerMemento memento) {
    getHandler().initialize(memento);
  }

  @Override
  public boolean isActive() {
    return getHandler().isActive();
  }

  @Override
  public IHandlerMemento suspend() {
    // The memento comes from the handler current at this call, while a later initialize hands it
    // to whichever handler is current then.
    return getHandler().suspend();
  }

  @Override
  public void escapePressed() {
    getHandler().escapePressed();
  }

  @Override
  public void inputModifierStateChanged(final InputModifierStateChangeEvent event) {
    getHandler().inputModifierStateChanged(event);
  }

  @Override
  public void keyPressed(final IDisplayKeyEvent event) {
    getHandler().keyPressed(event);
  }

  @Override
  public void keyReleased(final IDisplayKeyEvent event) {
    getHandler().keyReleased(event);
  }

  @Override
  public void keyTyped(final IDisplayKeyEvent event) {
    getHandler().keyTyped(event);
  }

  @Override
  public void mouseClicked(final DisplayMouseEvent event) {
    // Unlike the other mouse methods, this one receives the concrete DisplayMouseEvent type, as
    // the overridden signature requires.
    getHandler().mouseClicked(event);
  }

  @Override
  public void mouseDragged(final IDisplayMouseEvent event) {
    getHandler().mouseDragged(event);
  }

  @Override
  public void mouseEntered(final IDisplayMouseEvent event) {
    getHandler().mouseEntered(event);
  }

  @Override
  public void mouseExited(final IDisplayMouseEvent event) {
    getHandler().mouseExited(event);
  }

  @Override
  public void mouseMoved(final IDisplayMouseEvent event) {
    getHandler().mouseMoved(event);
  }

  @Override
  public void mousePressed(final IDisplayMouseEvent event) {
    getHandler().mousePressed(event);
  }

  @Override
  public void mouseReleased(final IDisplayMouseEvent event) {
    getHandler().mouseReleased(event);
  }

  @Override
  public void displayWorldBoxChanged() {
    getHandler().displayWorldBoxChanged();
  }
}
