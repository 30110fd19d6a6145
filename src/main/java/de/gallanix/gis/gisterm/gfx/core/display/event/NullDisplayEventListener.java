/*
 * A shared listener that ignores all display events. The private constructor and the eagerly
 * created static instance make getInstance return the same object every time.
 */
package de.gallanix.gis.gisterm.gfx.core.display.event;

public class NullDisplayEventListener extends DisplayEventAdapter {

  private static final NullDisplayEventListener instance = new NullDisplayEventListener();

  private NullDisplayEventListener() {
  }

  public static NullDisplayEventListener getInstance() {
    return instance;
  }
}
