/*
 * Couples the map chart layers of one group theme. On construction it builds one positioning
 * element and one coordinate collection per layer and feeds them to a size synchronization and a
 * position grouping. startUsage registers a data structure listener on every layer's chart and
 * starts both synchronizations, and stopUsage undoes this. While grouping is enabled, chart groups
 * are built and the shared grouping is handed to each layer's MapChartSynchronization with that
 * layer's index; disabling it deletes the grouping per layer.
 */
package gis.services.diagx.synchronization;

import de.gallanix.cadenza.diag.DLocations;
import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;
import de.gallanix.cadenza.diag.structure.IDataStructureChangedListener;
import de.gallanix.gis.gisterm.map.theme.grouped.IGroupThemeAnnex;
import de.gallanix.gis.gisterm.map.theme.grouped.MapChartCoordinateObjectCollection;

import gis.services.diagx.MapChartLayer;
import gis.services.diagx.synchronization.position.IPositionableCoordinatedObjectCollection;
import gis.services.diagx.synchronization.position.PositionSynchronizationGrouping;
import gis.services.diagx.synchronization.size.MapChartSizeSynchronization;
import gis.services.diagx.synchronization.size.MapChartSynchronizationElement;

/**
 * The MapChartSynchronizationAnnex handles the synchronization of map charts
 * which belong together:
 * <ul>
 * <li>a <code>MapChartSizeSynchronization</code> which enables synchronization
 * of size of map charts.</li>
 * <li>a <code>PositionSynchronizationGrouping</code> which enables grouping
 * of synchronized map charts.</li>
 * </ul>
 */
public class MapChartSynchronizationAnnex implements IGroupThemeAnnex {

  public final static String ANNEX_ID = "MapChartSynchronization";

  private final MapChartSizeSynchronization sizeSynchronization;
  private final MapChartLayer[] mapChartLayers;
  private PositionSynchronizationGrouping grouping;
  /**
   * Starts false and is changed only by setGroupingEnabled; startUsage and the data structure
   * listener read it to decide whether to group.
   */
  private boolean groupingEnabled = false;

  public MapChartSynchronizationAnnex(MapChartLayer[] mapChartLayers) {
    this.mapChartLayers = mapChartLayers;

    // Create/collect objects.
    IMapChartPositioning[] positioningElements = new IMapChartPositioning[mapChartLayers.length];
    // Both arrays are index-aligned with mapChartLayers; the index i given to each collection is
    // the same one later passed to setChartGrouping.
    IPositionableCoordinatedObjectCollection[] grouperElements = new IPositionableCoordinatedObjectCollection[mapChartLayers.length];
    for (int i = 0; i < mapChartLayers.length; i++) {
      MapChartLayer layer = mapChartLayers[i];
      DLocations locations = layer.getDChart().getLocations();
      DGeoCoordinate[] coordinates = layer.getAllGeoCoordinates();
      positioningElements[i] = new MapChartSynchronizationElement(locations);
      grouperElements[i] = new MapChartCoordinateObjectCollection(coordinates, locations, i);
    }
    // Create our annex elements.
    sizeSynchronization = new MapChartSizeSynchronization(positioningElements);
    // The first layer's element serves as the grouping's positioning element; an empty layer array
    // makes this line throw an index error.
    grouping = new PositionSynchronizationGrouping(positioningElements[0], grouperElements);
  }

  public void setGroupingEnabled(boolean groupingEnabled) {
    // A repeated call with the same value returns early, so groups are not rebuilt a second time.
    if (this.groupingEnabled == groupingEnabled) {
      return; // State unchanged.
    }
    this.groupingEnabled = groupingEnabled; // Store state for usage.
    if (this.groupingEnabled) {
      startGrouping();
    }
    else {
      stopGrouping();
    }
  }

  private void startGrouping() {
    // Groups are built once before any layer receives them, and each layer is revalidated right
    // after its grouping is set.
    grouping.buildChartGroups();
    for (int i = 0; i < mapChartLayers.length; i++) {
      MapChartLayer layer = mapChartLayers[i];
      layer.getSynchronization().setChartGrouping(grouping, i);
      layer.validateAll();
    }
  }

  private void stopGrouping() {
    for (int i = 0; i < mapChartLayers.length; i++) {
      MapChartLayer layer = mapChartLayers[i];
      layer.getSynchronization().stop();
    }
  }

  public String getId() {
    return ANNEX_ID;
  }

  /**
   * Registered on every layer's chart during usage. When the data changes while grouping is on, a
   * full stop and start rebuilds the groups and revalidates each layer.
   */
  private final IDataStructureChangedListener dataStructureChangeListener = new IDataStructureChangedListener() {

    @Override
    public void dataStructureChanged() {
      // Rebuild the grouping when the data structure changes, only while
      // grouping is enabled.
      if (groupingEnabled) {
        stopGrouping();
        startGrouping();
      }
    }

  };

  @Override
  public void startUsage() {
    for (int i = 0; i < mapChartLayers.length; i++) {
      MapChartLayer layer = mapChartLayers[i];
      layer.getDChart().addDataStructureListener(dataStructureChangeListener);
    }
    sizeSynchronization.startSynchronization();
    grouping.startSynchronization();
    // If grouping was enabled before the first startUsage, setGroupingEnabled already built the
    // groups once, and they are built again here.
    if (groupingEnabled) {
      startGrouping();
    }
  }

  @Override
  public void stopUsage() {
    for (int i = 0; i < mapChartLayers.length; i++) {
      MapChartLayer layer = mapChartLayers[i];
      layer.getDChart().removeDataStructureListener(dataStructureChangeListener);
    }
    // groupingEnabled keeps its value here. If it is still true, a later startUsage restarts
    // grouping.
    stopGrouping();
    // The synchronizations stop only after every layer's grouping is deleted, which reverses the
    // order used in startUsage.
    sizeSynchronization.stopSynchronization();
    grouping.stopSynchronization();
  }

  public boolean isGroupingEnabled() {
    return groupingEnabled;
  }

}
