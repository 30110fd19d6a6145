package de.gallanix.cadenza.classification.builder.options;

import java.text.DecimalFormat;

/**
 * Options of an interval classification.
 */
public interface IClassificationIntervalOptions
{
  /** @return the format for the interval names */
  DecimalFormat getDecimalFormat();

  /** @return the ascending interval boundaries; n boundaries give n - 1 intervals */
  double[] getIntervalPartitioning();
}
