/*
 * Chart source for the map chart layer builder, adding data flags, legend data and load-failure
 * details to the base chart provider.
 */
package gis.services.persistence;

import de.gallanix.cadenza.diag.IDChartProvider;

import gis.services.persistence.dom.ChartLoadFailedData;
import gis.services.persistence.dom.SpecialChartLegendData;

public interface IChartProvider extends IDChartProvider {

  boolean hasData();

  boolean hasFoundChart();

  SpecialChartLegendData getLegendData();

  ChartLoadFailedData getLoadFailedData();
}
