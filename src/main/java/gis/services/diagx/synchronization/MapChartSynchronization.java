/*
 * Per-layer holder of a MapChartEditGroupPositioning. The layer exposes it as
 * IEditGroupPositioning, the synchronization annex assigns it a shared grouping together with the
 * chart's index, and stop deletes that grouping again.
 */
package gis.services.diagx.synchronization;

import gis.services.diagx.edit.IEditGroupPositioning;
import gis.services.diagx.edit.MapChartEditGroupPositioning;
import gis.services.diagx.synchronization.position.PositionSynchronizationGrouping;

/**
 * Entry point / Layer access to the synchronization of map charts.
 */
public class MapChartSynchronization {

  private final MapChartEditGroupPositioning positioning = new MapChartEditGroupPositioning();

  public IEditGroupPositioning getEditGroupPositioning() {
    return positioning;
  }

  public void setChartGrouping(PositionSynchronizationGrouping currentSynchronizationGroup, int mapChartIndex) {
    positioning.setGrouping(currentSynchronizationGroup, mapChartIndex);
  }

  public void stop() {
    positioning.deleteGrouping();
  }

}
