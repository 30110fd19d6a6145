package de.gallanix.cadenza.core.dataprocessing;

/**
 * Gives a report element with the name shown for it.
 */
public interface INamedReportElementProvider
{
  Object getReportElement();

  String getDisplayName();
}
