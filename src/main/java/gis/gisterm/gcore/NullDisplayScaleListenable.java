/*
 * A scale source that does nothing: listeners are ignored, and the current scale is always 0.
 */
package gis.gisterm.gcore;

public class NullDisplayScaleListenable implements IDisplayScaleListenable {

  public void addDisplayScaleListener(DisplayScaleListener listener) {
    //do nothing
  }

  public void removeDisplayScaleListener(DisplayScaleListener listener) {
    //do nothing
  }

  public double getCurrentDisplayScale() {
    return 0;
  }

}
