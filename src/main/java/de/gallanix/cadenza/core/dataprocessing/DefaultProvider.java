/*
 * Holds a report element and its display name given at construction and returns them unchanged;
 * neither is checked for null.
 */
package de.gallanix.cadenza.core.dataprocessing;

/**
 * Gives a fixed report element.
 */
public class DefaultProvider implements INamedReportElementProvider
{
  private final Object reportElement;
  private final String displayName;

  public DefaultProvider(final Object reportElement, final String displayName)
  {
    this.reportElement = reportElement;
    this.displayName = displayName;
  }

  public Object getReportElement()
  {
    return reportElement;
  }

  public String getDisplayName()
  {
    return displayName;
  }
}
