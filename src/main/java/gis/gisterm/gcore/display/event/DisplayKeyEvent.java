/*
 * Key event on a map display whose key tests compare the AWT key code of the wrapped KeyEvent.
 */
package gis.gisterm.gcore.display.event;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import java.awt.event.KeyEvent;

public class DisplayKeyEvent extends DisplayEvent implements IDisplayKeyEvent {

  public DisplayKeyEvent(final IMapRasterDisplay display, final KeyEvent keyEvent) {
    super(display, keyEvent);
  }

  @Override
  public boolean isEnterKey() {
    // Key-typed AWT events carry VK_UNDEFINED as their key code, so this is true only for pressed
    // or released events.
    return getKeyCode() == KeyEvent.VK_ENTER;
  }

  @Override
  public boolean isDeleteKey() {
    return getKeyCode() == KeyEvent.VK_DELETE;
  }

  @Override
  public int getKeyCode() {
    return ((KeyEvent) getInputEvent()).getKeyCode();
  }
}
