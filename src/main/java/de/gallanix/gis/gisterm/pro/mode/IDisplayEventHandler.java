package de.gallanix.gis.gisterm.pro.mode;

import de.gallanix.gis.gisterm.gfx.core.display.event.IDisplayEventListener;

import net.gallanix.commons.swing.mousecursor.CursorId;

/**
 * A handler is an encapsulated algorithm that performs the event handling
 * of a display mode.
 */
public interface IDisplayEventHandler extends IDisplayEventListener {

  CursorId getCursorId();

  /**
   * when called here, the handler is being replaced<br>
   * and there is no memento to save
   */
  void cancel();

  /**
   * when called here, the mode is being deactivated<br>
   * and the algorithm can return a memento to resume later
   * 
   * @return memento
   */
  IHandlerMemento suspend();

  /**
   * HandlerDisplayMode.isHandlerActive returns this; having no handler counts as active there.
   */
  boolean isActive();

  /**
   * Called on reactivation with the last memento from suspend, after its rendered object was
   * removed from the temporary graphics.
   */
  void initialize(IHandlerMemento saved);

  /**
   * Gets called when displayed world box has changed.
   */
  void displayWorldBoxChanged();
}
