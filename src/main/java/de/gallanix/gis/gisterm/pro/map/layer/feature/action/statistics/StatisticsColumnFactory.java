/*
 * Defines the fixed set of statistics columns, in display order: minimum, maximum, sum, mean,
 * standard deviation and variance. Each entry pairs a German header text with a read of the
 * matching StatisticalSummary value. ShowFeatureLayerStatisticsAction uses the array both for the
 * headers and for filling the cells, so the order here is the table's column order.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action.statistics;

import org.apache.commons.math.stat.descriptive.StatisticalSummary;

public class StatisticsColumnFactory {

  /**
   * Builds a new array of new descriptors on each call, so one caller's array is not shared with
   * another.
   */
  public static final IStatisticsColumn[] createStatisticsColumns() {
    return new IStatisticsColumn[] {
        new IStatisticsColumn() {

          @Override
          public String getPrintName() {
            return "Minimum"; //$NON-NLS-1$
          }

          @Override
          public Double getValue(StatisticalSummary results) {
            // The value is boxed as Double to match the Double-typed cell renderers. For the
            // values 2, 5 and 8 this gives 2.0.
            return new Double(results.getMin());
          }
        }, new IStatisticsColumn() {

          @Override
          public String getPrintName() {
            return "Maximum"; //$NON-NLS-1$
          }

          @Override
          public Double getValue(StatisticalSummary results) {
            // For 2, 5 and 8 the maximum is 8.0.
            return new Double(results.getMax());
          }

        }, new IStatisticsColumn() {

          @Override
          public String getPrintName() {
            return "Summe"; //$NON-NLS-1$
          }

          @Override
          public Double getValue(StatisticalSummary results) {
            // For 2, 5 and 8 the sum is 15.0.
            return new Double(results.getSum());
          }
        }, new IStatisticsColumn() {

          @Override
          public String getPrintName() {
            return "Durchschnitt"; //$NON-NLS-1$
          }

          @Override
          public Double getValue(StatisticalSummary results) {
            // For 2, 5 and 8 the mean is 5.0. Commons Math reports NaN when no value was added.
            return new Double(results.getMean());
          }
        }, new IStatisticsColumn() {

          @Override
          public String getPrintName() {
            return "Std.abweichung"; //$NON-NLS-1$
          }

          @Override
          public Double getValue(StatisticalSummary results) {
            // Commons Math uses the sample form with n − 1. For 2, 5 and 8 the squared deviations
            // sum to 18, so the variance is 18 / 2 = 9 and this value is 3.0.
            return new Double(results.getStandardDeviation());
          }
        }, new IStatisticsColumn() {

          @Override
          public String getPrintName() {
            return "Varianz"; //$NON-NLS-1$
          }

          @Override
          public Double getValue(StatisticalSummary results) {
            // For the same values this gives 9.0. A single value yields 0.
            return new Double(results.getVariance());
          }
        }
    };
  }
}
