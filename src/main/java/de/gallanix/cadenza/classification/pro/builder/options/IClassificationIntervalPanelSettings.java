package de.gallanix.cadenza.classification.pro.builder.options;

import java.text.DecimalFormat;

/**
 * Initial settings of the interval part of the classification builder.
 */
public interface IClassificationIntervalPanelSettings
{
  DecimalFormat getDecimalFormat();
}
