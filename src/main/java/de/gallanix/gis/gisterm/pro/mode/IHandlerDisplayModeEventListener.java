package de.gallanix.gis.gisterm.pro.mode;

import gis.gisterm.gcore.display.event.IDisplayKeyEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

import net.gallanix.commons.swing.events.modifier.InputModifierStateChangeEvent;

/**
 * Hooks around the handler: HandlerDisplayEventMulticaster calls each pre method, then the
 * handler, then the matching post method, for every event type.
 */
public interface IHandlerDisplayModeEventListener {

  /** This method is the first one to get called before any processing starts */
  public void preKeyTyped(IDisplayKeyEvent e);

  /** This method is the last one to get called after processing */
  public void postKeyTyped(IDisplayKeyEvent e);

  /**
   * The same order, pre first and post last, applies to every key and mouse pair below.
   */
  public void preKeyPressed(IDisplayKeyEvent e);

  public void postKeyPressed(IDisplayKeyEvent e);

  public void preKeyReleased(IDisplayKeyEvent e);

  public void postKeyReleased(IDisplayKeyEvent e);

  public void preMouseExited(IDisplayMouseEvent event);

  public void postMouseExited(IDisplayMouseEvent event);

  public void preMouseEntered(IDisplayMouseEvent event);

  public void postMouseEntered(IDisplayMouseEvent event);

  /**
   * Clicks arrive as DisplayMouseEvent and are received here through the interface type.
   */
  public void preMouseClicked(IDisplayMouseEvent event);

  public void postMouseClicked(IDisplayMouseEvent event);

  public void preMouseDragged(IDisplayMouseEvent event);

  public void postMouseDragged(IDisplayMouseEvent event);

  public void preMouseReleased(IDisplayMouseEvent event);

  public void postMouseReleased(IDisplayMouseEvent event);

  public void preMousePressed(IDisplayMouseEvent event);

  public void postMousePressed(IDisplayMouseEvent event);

  public void preMouseMoved(IDisplayMouseEvent event);

  public void postMouseMoved(IDisplayMouseEvent event);

  /**
   * This method is the first one to get called before any processing starts
   */
  public void preInputModifierStateChanged(InputModifierStateChangeEvent event);

  /**
   * This method is the last one to get called after processing
   */
  public void postInputModifierStateChanged(InputModifierStateChangeEvent event);

  /**
   * This method is the first one to get called before any processing starts
   */
  public void preEscapePressed();

  /**
   * This method is the last one to get called after processing
   */
  public void postEscapePressed();
}
