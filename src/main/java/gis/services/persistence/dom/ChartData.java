/*
 * Mutable holder for one loaded chart. Setters fill it, and readers see it through the chart
 * provider interface. Reset clears every field, so the same instance can be reused for the next
 * chart.
 */
package gis.services.persistence.dom;

import de.gallanix.cadenza.diag.DChart;

import gis.services.persistence.IChartProvider;

public class ChartData implements IChartProvider {
	/**
	 * Inverted flag that is false by default, so hasData reports true until setNoData is called,
	 * even while no chart is set.
	 */
	private boolean noData = false;
	private DChart dChart;
	private SpecialChartLegendData legendData;
	private ChartLoadFailedData loadFailedData;

	public DChart getDChart() {
		return dChart;
	}

	public SpecialChartLegendData getLegendData() {
		return legendData;
	}

	public void reset() {
		noData = false;
		dChart = null;
		legendData = null;
		loadFailedData = null;
	}

	public boolean hasData() {
		return !noData;
	}

	public boolean hasFoundChart() {
		return dChart != null;
	}

	public void setLegendData(final SpecialChartLegendData legendData) {
		this.legendData = legendData;
	}

	public void setChart(final DChart chart) {
		dChart = chart;
	}

	public void setNoData() {
		noData = true;
	}

  public void setLoadFailed(final ChartLoadFailedData loadFailedData) {
    this.loadFailedData = loadFailedData;
  }

  public ChartLoadFailedData getLoadFailedData() {
    return loadFailedData;
  }
}
