/*
 * Mouse-event view that display modes receive: click count, button tests, Shift state, the
 * display's component and the cursor as a DisplayPoint.
 */
package gis.gisterm.gcore.display.event;

import javax.swing.JComponent;

public interface IDisplayMouseEvent {

  public int getClickCount();

  public boolean isLeftMouseButton();

  public boolean isRightMouseButton();

  public DisplayPoint getDisplayPoint();

  public JComponent getComponent();

  public boolean isShiftDown();
}
