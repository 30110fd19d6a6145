/*
 * Keeps layer collectors in the order they were added and concatenates their statistics texts in
 * that order, with no separator.
 */
package gis.gisterm.map.layer.datasource.request;

import java.util.ArrayList;
import java.util.List;

public class ThemeDataRequestStatisticsCollector implements IThemeDataRequestStatisticsCollector {

	/**
	 * Duplicates are kept, so a collector added twice contributes its text twice; an empty list
	 * yields the empty string.
	 */
	private final List<ILayerDataRequestStatisticsCollector> collectorList = new ArrayList<ILayerDataRequestStatisticsCollector>();

	public String createStatisticsString() {
		StringBuilder b = new StringBuilder();
		for (ILayerDataRequestStatisticsCollector collector : collectorList) {
			b.append(collector.createStatisticsString());
		}
		return b.toString();
	}

	@Override
	public void add(ILayerDataRequestStatisticsCollector statisticsCollector) {
		collectorList.add(statisticsCollector);
	}
}
