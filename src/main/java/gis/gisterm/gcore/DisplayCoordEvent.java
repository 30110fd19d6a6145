package gis.gisterm.gcore;

import java.awt.AWTEvent;

/**
 * The world coordinates of the mouse position on a display.
 */
public class DisplayCoordEvent extends AWTEvent {

  private static final long serialVersionUID = 1L;

  /** event id handed to AWTEvent, between the box (2002) and scale (2004) ids */
  public static final int DISPLAY_COORD_EVENT = 2003;

  private final double x;

  private final double y;

  public DisplayCoordEvent(Object source, double x, double y) {
    super(source, DISPLAY_COORD_EVENT);
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }
}
