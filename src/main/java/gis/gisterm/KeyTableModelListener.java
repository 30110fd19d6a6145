package gis.gisterm;

import java.util.EventListener;

/**
 * Receives KeyTableModelEvents, whose row is given by the key.
 */
public interface KeyTableModelListener extends EventListener {

  /**
   * This fine grain notification tells listeners the exact range of cells, rows, or columns that changed.
   * 
   * @param e
   *          contains information on the change
   */
  public void tableChanged(KeyTableModelEvent e);

}
