package gis.gisterm.gcore;

import gis.gisterm.gcore.display.mode.DisplayMode;
import gis.gisterm.gcore.display.mode.DisplayModeFactory;
import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.IDisplayToolbar;

import java.awt.AWTEvent;

/**
 * Event sent by a display toolbar to announce a display mode (with its detail
 * and zoom factor). The matching DisplayMode object can be obtained via
 * getDisplayModeObject.
 */

public class DisplayModeEvent extends AWTEvent {

  //constants denoting display modes
  public static final int MODE_CHANGE_3D = -99;
  public static final int MODE_CHANGE_PICK = 1;
  public static final int MODE_CHANGE_SELECT = 2;
  public static final int MODE_CHANGE_INFO = 4;
  public static final int MODE_CHANGE_PAN = 5;
  public static final int MODE_CHANGE_ZOOM_IN = 6;
  public static final int MODE_CHANGE_ZOOM_OUT = 7;
  public static final int MODE_CHANGE_CREATE_NEW_OBJECT = 10;
  /**
   * Events with this mode or GRA_SELBOX carry data for the current mode and do not change it.
   */
  public static final int GRA_ZOOM_FACTOR = 8;
  public static final int GRA_SELBOX = 9;

  public static final int GRA_NO_DEATAIL = 100;

  //graphic event modes, also sent as DisplayModeEvent
  public static final int GRA_NEW_POINT = 11;
  public static final int GRA_NEW_LINE = 12;
  public static final int GRA_NEW_POLY = 13;
  public static final int GRA_NEW_RECT = 14;
  public static final int GRA_NEW_CIRCLE = 15;
  public static final int GRA_NEW_SURFACE = 16;
  public static final int GRA_NEW_LABEL = 17;
  public static final int GRA_NEW_PIC = 20;
  public static final int GRA_PICK_POINT = 21;
  public static final int GRA_PICK_CIRC = 22;
  public static final int GRA_PICK_RECT = 23;
  public static final int GRA_PICK_LINE = 24;
  public static final int GRA_PICK_POLY = 25;
  public static final int EDIT = 26;
  
  public static final int LENGTH_MEASUREMENT = 27;
  public static final int MEASURED_FLOWING_WATER_CONDITION = 28;
  public static final int AREA_MEASUREMENT = 29;

  //The event id.
  public static final int DISPLAY_MODE_EVENT = AWTEvent.RESERVED_ID_MAX + 1;
  //The mode and the detail or the zoomfactor for this mode, depended to the mode.
  protected int mode;
  /**
   * These defaults are always overwritten, because every constructor ends in the four-argument
   * one.
   */
  protected int detailMode = GRA_NO_DEATAIL;
  protected double zoomFactor = 1.0d;

  private DisplayMode modeObject;

  public DisplayModeEvent(DisplayToolbar source, int mode, double zoomFactor) {
    this(source, mode, GRA_NO_DEATAIL, zoomFactor);
  }

  /**
   * is it an event for graphics? (then no mode - change, since there is
   * already a mode)
   */
  public boolean isModeChangeEvent() {
    return mode != GRA_ZOOM_FACTOR && mode != GRA_SELBOX;
  }

  public DisplayModeEvent(DisplayToolbar source, int mode, int detail,
      double zoomFactor) {
    super(source, DISPLAY_MODE_EVENT);
    this.mode = mode;
    detailMode = detail;
    this.zoomFactor = zoomFactor;
  }

  /**
   * Stores the given DisplayMode, so getDisplayModeObject returns this object instead of building
   * a new one; the float widens to double.
   */
  public DisplayModeEvent(DisplayToolbar source, DisplayMode displayMode, float zoomoutValue) {
    this(source, DisplayModeFactory.createDisplayModeConstant(displayMode), zoomoutValue);
    modeObject = displayMode;
  }

  public int getDisplayMode() {
    return mode;
  }

  /**
   * Without a stored mode object, each call creates a new DisplayMode from mode, detail and zoom
   * factor.
   */
  public DisplayMode getDisplayModeObject(Display display) {
    if (modeObject != null)
      return modeObject;
    else
      return DisplayModeFactory.createDisplayMode(mode, detailMode, display,
          zoomFactor, getDisplayToolbar());
  }

  /**
   * The event source must implement IDisplayToolbar, or this cast throws ClassCastException.
   */
  private IDisplayToolbar getDisplayToolbar() {
    return (IDisplayToolbar) getSource();
  }

  public int getDisplayModeDetail() {
    return detailMode;
  }

  public double getZoomFactor() {
    return zoomFactor;
  }
}
