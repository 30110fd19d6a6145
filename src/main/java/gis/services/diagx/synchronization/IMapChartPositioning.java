/*
 * Contract for an object whose map chart rendering size can be read and set, with listeners for
 * size changes and calls to start or stop synchronization.
 */
package gis.services.diagx.synchronization;

import java.awt.geom.Dimension2D;

/**
 * Interface for adding/removing of synchronization positioning of map charts.
 */
public interface IMapChartPositioning {

  public Dimension2D getObjectSize();
  
  public void setObjectSize(Dimension2D objectSize);

  public void addListener(IMapChartSynchronizationListener listener);

  public void removeListener(IMapChartSynchronizationListener listener);

  public void stopSynchronization();

  public void startSynchronization();

}
