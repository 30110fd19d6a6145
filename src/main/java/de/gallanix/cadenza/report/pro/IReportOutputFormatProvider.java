package de.gallanix.cadenza.report.pro;

import de.gallanix.cadenza.report.rendering.IReportBrowsingOutputFormat;

import java.awt.Component;

/**
 * Asks where a rendered report goes.
 */
public interface IReportOutputFormatProvider
{
  /** @return the output, or null when the user cancelled */
  IReportBrowsingOutputFormat getOutputFormat(Component parentComponent, String suggestedFileName);
}
