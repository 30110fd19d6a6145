/*
 * Describes one statistics column: its header text and how its cell value is read from a computed
 * StatisticalSummary.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action.statistics;

import org.apache.commons.math.stat.descriptive.StatisticalSummary;

public interface IStatisticsColumn {

  public String getPrintName();

  public Double getValue(StatisticalSummary results);
}
