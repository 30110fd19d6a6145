package de.gallanix.cadenza.report.element;

/**
 * Kind of a report element: the name under which it is edited and the name under which it is
 * stored.
 */
public interface IReportElementType
{
  String getEditType();

  String getPersistenceType();
}
