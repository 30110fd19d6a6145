/*
 * Key-event view that display modes receive: key code tests, Control state and the display's
 * component.
 */
package gis.gisterm.gcore.display.event;

import javax.swing.JComponent;

public interface IDisplayKeyEvent {
  public boolean isEnterKey();

  public boolean isDeleteKey();

  public JComponent getComponent();

  public boolean isControlDown();

  public int getKeyCode();
}
