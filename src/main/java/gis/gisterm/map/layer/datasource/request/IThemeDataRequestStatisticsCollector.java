/*
 * Accepts layer request statistics collectors so they can be gathered together.
 */
package gis.gisterm.map.layer.datasource.request;

public interface IThemeDataRequestStatisticsCollector {

	public void add(ILayerDataRequestStatisticsCollector statisticsCollector);

}
