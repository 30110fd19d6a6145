/*
 * Carries a world-coordinate rectangle, given by its upper-left and lower-right corners, and a
 * flag for a selection box, as an AWT event. getWorldBox builds a new box on each call.
 */
package gis.gisterm.gcore;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import java.awt.AWTEvent;

/**
 * @deprecated
 */
@Deprecated
public class DisplayBoxEvent extends AWTEvent {

  /**
   * Above AWTEvent.RESERVED_ID_MAX (1999), the range AWT leaves free for application events.
   */
  public static final int DISPLAY_BOX_EVENT = 2002;

  protected double ulx,
   uly,
   lrx,
   lry;

  protected boolean isSelectionBox;

  /**
   * Create Display-Box event
   * Each of the parameter uniquely defines a display box
   */
  public DisplayBoxEvent(final Object source, final double ulx, final double uly, final double lrx, final double lry, final boolean selBox) {
    super(source, DisplayBoxEvent.DISPLAY_BOX_EVENT);
    this.ulx = ulx;
    this.uly = uly;
    this.lrx = lrx;
    this.lry = lry;
    this.isSelectionBox = selBox;
  }

  public double getUlx() {
    return ulx;
  }

  public double getUly() {
    return uly;
  }

  public double getLrx() {
    return lrx;
  }

  public double getLry() {
    return lry;
  }

  public boolean isSelectionBox() {
    return isSelectionBox;
  }

  public IWorldBox getWorldBox() {
    return new WorldBox(getUlx(), getUly(), getLrx(), getLry());
  }
}
