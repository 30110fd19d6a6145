/*
 * Serves as the data provider of a layer that failed to load. It is marked failed at construction
 * with a German message that carries the cause. Its request, initial load and cancel hooks do
 * nothing, so it never delivers data.
 */
package gis.services.persistence.layer.xml.load.special;

import gis.gisterm.map.layer.datasource.AbstractLayerDataProvider;
import gis.gisterm.map.layer.datasource.ILayerDataRequest;
import gis.gisterm.map.layer.datasource.description.ILayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.description.LayerDataSourceDescription;
import gis.gisterm.map.layer.datasource.request.ILayerDataRequestStatisticsCollector;

import net.gallanix.commons.core.message.Message;

public class DefectiveLoadedLayerDataProvider extends AbstractLayerDataProvider {
  private static final String TYPE = "DefectiveLoadedLayerDataProvider";

  public DefectiveLoadedLayerDataProvider(Exception exception) {
    super();
    // Sets the failure once, so the provider's state reports the failure and its exception from
    // the start.
    setFailed(new Message("Das Thema konnte nicht korrekt geladen werden.", exception));
  }

  /**
   * Requests are ignored, and the statistics collector is left untouched.
   */
  @Override
  protected void executeRequestAsynchronously(
      ILayerDataRequest request,
      ILayerDataRequestStatisticsCollector statisticsCollector) {}

  @Override
  public String getType() {
    return TYPE;
  }

  @Override
  public void loadInitialData() {}

  @Override
  public void cancelRunningQueries() {}

  @Override
  public ILayerDataSourceDescription getDataSourceDescription() {
    // A new description with a fixed label is built on each call; no real source exists.
    return new LayerDataSourceDescription("Defective Layer");
  }
}
