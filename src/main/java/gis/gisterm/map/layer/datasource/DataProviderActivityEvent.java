/*
 * Event telling activity listeners which state a data provider entered; the provider is kept as
 * the event source and cast back by getDataProvider.
 */
package gis.gisterm.map.layer.datasource;

import java.util.EventObject;

public class DataProviderActivityEvent extends EventObject {

  private final DataProviderActivityState newState;

  public DataProviderActivityEvent(ILayerDataProvider source, DataProviderActivityState newState) {
    super(source);
    this.newState = newState;
  }

  public DataProviderActivityState getNewState() {
    return newState;
  }

  public ILayerDataProvider getDataProvider() {
    return (ILayerDataProvider) getSource();
  }

}
