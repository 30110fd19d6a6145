/*
 * Receives a MapChartSelectionEvent each time a selection model reports a changed selection.
 */
package gis.services.diagx.selection;

public interface IMapChartSelectionListener {

  public void selectionChanged(MapChartSelectionEvent event);
  
}
