/*
 * Layer data provider for a layer that could not be loaded. At construction it enters the failed
 * state with a message that carries the exception. Its request, initial-load and cancel methods do
 * nothing.
 */
package gis.services.persistence.layer.xml.load.mapchart;


import gis.gisterm.map.layer.datasource.AbstractLayerDataProvider;
import gis.gisterm.map.layer.datasource.ILayerDataRequest;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.request.ILayerDataRequestStatisticsCollector;

import net.gallanix.commons.core.message.Message;

public class DefectiveLoadedLayerDataProvider extends AbstractLayerDataProvider {

  private static final String TYPE = "DefectiveLoadedLayerDataProvider";

  public DefectiveLoadedLayerDataProvider(final Exception exception) {
    // The failure is set in the constructor, so the provider is already failed when the layer
    // holding it is built.
    setFailed(new Message("Das Thema konnte nicht korrekt geladen werden.", exception));
  }

  @Override
  protected void executeRequestAsynchronously(final ILayerDataRequest request,
      final ILayerDataRequestStatisticsCollector statisticsCollector) {
    // nothing to do
  }

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    return new LayerDataSourceDescription("Defective Layer");
  }

  public String getType() {
    return TYPE;
  }

  public void loadInitialData() {
    // nothing to do.
  }

  public void cancelRunningQueries() {
    // nothing to do.
  }

}
