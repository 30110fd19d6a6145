/*
 * Builds a position-synchronization annex for a group theme from the map chart layers the theme
 * contains, and stops each such layer's synchronization when the theme is disposed. Both paths
 * rescan the theme's layers through getMapChartLayers and keep no state. As a result, dispose acts
 * on whatever map chart layers the theme holds at that moment.
 */
package de.gallanix.gis.gisterm.map.theme.grouped;

import de.gallanix.gis.gisterm.map.theme.GroupTheme;

import gis.gisterm.gcore.GenericLayer;
import gis.services.diagx.MapChartLayer;
import gis.services.diagx.synchronization.MapChartSynchronizationAnnex;

import java.util.ArrayList;
import java.util.List;

public class MapChartSynchronizationExtensionFactory implements IGroupThemeAnnexFactory {

  public IGroupThemeAnnex createAnnex(GroupTheme groupTheme) {
    List mapChartLayers = getMapChartLayers(groupTheme);
    // Fewer than two map chart layers yields null; for example, a theme with one chart layer and
    // three plain layers gets no annex.
    if (mapChartLayers.size() < 2) {
      return null;
    }
    MapChartLayer[] layers = (MapChartLayer[]) mapChartLayers.toArray(new MapChartLayer[mapChartLayers.size()]);
    return new MapChartSynchronizationAnnex(layers);
  }

  private List getMapChartLayers(GroupTheme groupTheme) {
    GenericLayer[] allLayers = groupTheme.getAllLayers();
    List mapChartLayers = new ArrayList();
    for (int layerIndex = 0; layerIndex < allLayers.length; layerIndex++) {
      if (allLayers[layerIndex] instanceof MapChartLayer) {
        mapChartLayers.add(allLayers[layerIndex]);
      }
    }
    return mapChartLayers;
  }

  public void dispose(GroupTheme groupTheme) {
    List mapChartLayers = getMapChartLayers(groupTheme);
    for (int mapChartLayerIndex = 0; mapChartLayerIndex < mapChartLayers.size(); mapChartLayerIndex++) {
      MapChartLayer mapChartLayer = (MapChartLayer) mapChartLayers.get(mapChartLayerIndex);
      mapChartLayer.getSynchronization().stop();
    }
  }
}
