package de.gallanix.cadenza.report.part;

/**
 * A report element that wants to know when it has been removed from a part, e.g. to remove the
 * elements depending on it.
 */
public interface IReportElementRemoveListener
{
  void notifyRemovedFrom(IReportPart reportPart);
}
