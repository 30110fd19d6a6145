package de.gallanix.cadenza.diag.test.datasource;

import de.gallanix.cadenza.diag.DChartType;
import de.gallanix.cadenza.diag.DDataSeriesGroup;
import de.gallanix.cadenza.diag.datasource.DDataSource;

import java.util.Random;

/**
 * Random choices for test charts.
 */
public final class RandomUtil
{
  private static final Random RANDOM = new Random();

  private RandomUtil()
  {
  }

  /**
   * Gives the group a random chart type; a source of a single row or column is drawn as pie or
   * columns, others in any type.
   */
  public static void setChartTypes(DDataSeriesGroup group, DDataSource dataSource)
  {
    DChartType[] types = dataSource.getDataRowCount() == 1 || dataSource.getDataColumnCount() == 1
        ? new DChartType[] { DChartType.PIE_CHART, DChartType.COLUMN_CHART } : DChartType.values();
    group.setChartType(types[RANDOM.nextInt(types.length)]);
  }
}
