/*
 * Callback that receives the new state whenever a provider's activity state changes.
 */
package gis.gisterm.map.layer.datasource;

public interface IDataProviderActivityListener {

  public void activityStateChanged(DataProviderActivityEvent event);

}
