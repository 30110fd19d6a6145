/*
 * Reduces the data-provider activity states of all a theme's layers to one by priority: ACTIVE if
 * any layer is active, otherwise FAILED, otherwise CANCELED, otherwise FINISHED, which is also the
 * result for a theme without layers. Each pass reads every provider's state again.
 */
package de.gallanix.gis.gisterm.pro.map.layer;

import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.layer.datasource.DataProviderActivityState;

public class ActivityStateUtilities {

  public static DataProviderActivityState getMostAccurateActivityState(ITheme theme) {
    GenericLayer[] layers = theme.getAllLayers();
    for (int i = 0; i < layers.length; i++) {
      DataProviderActivityState activityState = layers[i].getDataProvider().getActivityState();
      if (activityState == DataProviderActivityState.ACTIVE) {
        return DataProviderActivityState.ACTIVE;
      }
    }
    // Example: layers in states FAILED and CANCELED give FAILED, since this pass runs before the
    // CANCELED one.
    for (int i = 0; i < layers.length; i++) {
      DataProviderActivityState activityState = layers[i].getDataProvider().getActivityState();
      if (activityState == DataProviderActivityState.FAILED) {
        return DataProviderActivityState.FAILED;
      }
    }
    for (int i = 0; i < layers.length; i++) {
      DataProviderActivityState activityState = layers[i].getDataProvider().getActivityState();
      if (activityState == DataProviderActivityState.CANCELED) {
        return DataProviderActivityState.CANCELED;
      }
    }
    return DataProviderActivityState.FINISHED;
  }
}
