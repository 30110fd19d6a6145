/*
 * Discards every layer collector passed to add and keeps nothing.
 */
package gis.gisterm.map.layer.datasource.request;

public class NullThemeDataRequestStatisticsCollector implements
		IThemeDataRequestStatisticsCollector {

	@Override
	public void add(ILayerDataRequestStatisticsCollector statisticsCollector) {
	}

}
