package gis.gisterm.map;

import gis.gisterm.gcore.DisplayCoordListener;

/**
 * Interface zur Darstellung der aktuellen Maus-Position in Welt-Koordinaten.
 */
public interface CoordView extends DisplayCoordListener {

  /**
   * Called with each new position, x first and y second, in map units.
   */
  void setCoord(double x, double y);
}
