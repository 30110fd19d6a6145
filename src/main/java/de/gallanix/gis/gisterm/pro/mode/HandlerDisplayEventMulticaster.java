/*
 * Sends each display input event through three steps: the mode listener's pre hook, then the
 * current handler, then the mode listener's post hook. This lets a mode act before and after
 * whichever handler is plugged in. The mode listener is fixed at construction, while the handler
 * can be swapped at any time through setHandlerListener. The handler slot starts as, and falls
 * back to, a null-object listener, so the dispatch methods need no null check.
 */
package de.gallanix.gis.gisterm.pro.mode;

import de.gallanix.gis.gisterm.gfx.core.display.event.IDisplayEventListener;
import de.gallanix.gis.gisterm.gfx.core.display.event.NullDisplayEventListener;

import gis.gisterm.gcore.display.event.DisplayMouseEvent;
import gis.gisterm.gcore.display.event.IDisplayKeyEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;

public class HandlerDisplayEventMulticaster implements IDisplayEventListener {

  private final IHandlerDisplayModeEventListener modeListener;
  /**
   * HandlerDisplayMode.setHandler writes this field. It clears it before cancelling the old
   * handler and then sets it to the new one.
   */
  private IDisplayEventListener handlerListener = NullDisplayEventListener.getInstance();

  /**
   * The mode listener is not null-checked, and it is called on every event, before and after the
   * handler.
   */
  public HandlerDisplayEventMulticaster(IHandlerDisplayModeEventListener modeListener) {
    this.modeListener = modeListener;
  }

  @Override
  public void keyTyped(final IDisplayKeyEvent event) {
    modeListener.preKeyTyped(event);
    handlerListener.keyTyped(event);
    modeListener.postKeyTyped(event);
  }

  @Override
  public void keyPressed(final IDisplayKeyEvent event) {
    modeListener.preKeyPressed(event);
    handlerListener.keyPressed(event);
    modeListener.postKeyPressed(event);
  }

  @Override
  public void keyReleased(final IDisplayKeyEvent event) {
    modeListener.preKeyReleased(event);
    handlerListener.keyReleased(event);
    modeListener.postKeyReleased(event);
  }

  @Override
  public void mouseExited(final IDisplayMouseEvent event) {
    modeListener.preMouseExited(event);
    handlerListener.mouseExited(event);
    modeListener.postMouseExited(event);
  }

  @Override
  public void mouseEntered(final IDisplayMouseEvent event) {
    modeListener.preMouseEntered(event);
    handlerListener.mouseEntered(event);
    modeListener.postMouseEntered(event);
  }

  /**
   * Unlike the other mouse methods, this one receives the concrete DisplayMouseEvent. The same
   * object is passed to the pre and post hooks, which take IDisplayMouseEvent.
   */
  @Override
  public void mouseClicked(final DisplayMouseEvent event) {
    modeListener.preMouseClicked(event);
    handlerListener.mouseClicked(event);
    modeListener.postMouseClicked(event);
  }

  @Override
  public void mouseDragged(final IDisplayMouseEvent event) {
    modeListener.preMouseDragged(event);
    handlerListener.mouseDragged(event);
    modeListener.postMouseDragged(event);
  }

  @Override
  public void mouseReleased(final IDisplayMouseEvent event) {
    modeListener.preMouseReleased(event);
    handlerListener.mouseReleased(event);
    modeListener.postMouseReleased(event);
  }

  @Override
  public void mousePressed(final IDisplayMouseEvent event) {
    modeListener.preMousePressed(event);
    handlerListener.mousePressed(event);
    modeListener.postMousePressed(event);
  }

  @Override
  public void mouseMoved(IDisplayMouseEvent event) {
    modeListener.preMouseMoved(event);
    handlerListener.mouseMoved(event);
    modeListener.postMouseMoved(event);
  }

  @Override
  public void inputModifierStateChanged(InputModifierStateChangeEvent event) {
    modeListener.preInputModifierStateChanged(event);
    handlerListener.inputModifierStateChanged(event);
    modeListener.postInputModifierStateChanged(event);
  }

  /**
   * Escape carries no event object, so the hooks and the handler are all called without arguments.
   */
  @Override
  public void escapePressed() {
    modeListener.preEscapePressed();
    handlerListener.escapePressed();
    modeListener.postEscapePressed();
  }

  public void setHandlerListener(IDisplayEventListener handlerListener) {
    this.handlerListener = handlerListener == null ? NullDisplayEventListener.getInstance()
        : handlerListener;
  }
}
