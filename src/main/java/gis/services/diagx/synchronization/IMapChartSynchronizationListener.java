package gis.services.diagx.synchronization;

import java.awt.geom.Dimension2D;

/**
 * Listener interface for the changes of rendering size of the map charts.
 */
public interface IMapChartSynchronizationListener {

  /**
   * Dimension2D allows fractional widths and heights.
   */
  public void sizeChangedTo(Dimension2D objectSize);

}
