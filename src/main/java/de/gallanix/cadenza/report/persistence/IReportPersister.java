package de.gallanix.cadenza.report.persistence;

import de.gallanix.cadenza.report.Report;

import java.awt.Component;

/**
 * Saves and loads reports on the user's request.
 */
public interface IReportPersister
{
  /** @return whether the user saved the report */
  boolean saveReport(Component parentComponent, Report report);

  /** @return the report the user chose, or null when cancelled or failed */
  Report loadReport(Component parentComponent);

  boolean isLoadEnabled();
}
