/*
 * AWT event reporting whether a display is busy, with its id placed just above the AWT reserved id
 * range; getState returns the flag given at construction.
 */
package gis.gisterm.gcore;

import java.awt.AWTEvent;

@Deprecated
public class DisplayBusyEvent extends AWTEvent {

  //The event id.
  public static final int DISPLAY_BUSY_EVENT = AWTEvent.RESERVED_ID_MAX + 4;
  protected boolean isBusy;

  public DisplayBusyEvent(Object source, boolean state) {
    super(source, DISPLAY_BUSY_EVENT);
    this.isBusy = state;
  }

  public boolean getState() {
    return isBusy;
  }
}
