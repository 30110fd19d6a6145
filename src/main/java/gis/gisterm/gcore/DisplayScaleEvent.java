/*
 * AWT event with id 2004 that carries a display scale value, read back through getScale.
 */
package gis.gisterm.gcore;

import java.awt.AWTEvent;

public class DisplayScaleEvent extends AWTEvent
{
  public static final int DISPLAY_SCALE_EVENT = 2004;
  
  protected double scale;

  public DisplayScaleEvent (Object source, double scale)
  {
    super(source, DISPLAY_SCALE_EVENT);
    this.scale = scale;
  }

  public double getScale() { return scale; }
}
