/*
 * Change notice naming the changed selection model as source; it carries no chart details.
 */
package gis.services.diagx.selection;

import java.util.EventObject;

public class MapChartSelectionEvent extends EventObject {

  public MapChartSelectionEvent(IMapChartSelectionModel source) {
    super(source);
  }

}
