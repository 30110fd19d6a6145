/*
 * Pan gesture contract: start at a point, feed drags, then finish by release or cancel. isActive
 * tells whether a pan is running.
 */
package gis.gisterm.gcore.display.pan;

import gis.gisterm.gcore.display.event.DisplayPoint;

public interface IDisplayPanHandler {

  public boolean isActive();
  
  public void startPan(DisplayPoint point);
  
  public void handlePanMouseDragged(DisplayPoint point);

  public void handlePanMouseReleased(DisplayPoint point);

  public void handlePanCanceled();

}
