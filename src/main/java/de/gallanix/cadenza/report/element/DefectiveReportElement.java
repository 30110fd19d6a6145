/*
 * Stands in for an element that failed, keeping the exception and the intended type. It shows as a
 * freely resizable 3 by 3 cm box without a border, and its description is built from the
 * exception's message.
 */
package de.gallanix.cadenza.report.element;

import de.gallanix.cadenza.report.element.expansion.FreeResizableExpansion;
import de.gallanix.cadenza.report.element.expansion.IExpansion;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Unit;

/**
 * Stands for an element that could not be created, keeping the cause.
 */
public class DefectiveReportElement<T extends IReportElementType> extends AbstractReportElement<T>
{
  private static final PhysicalDimension DEFAULT_SIZE = new PhysicalDimension(3.0, 3.0, Unit.CENTIMETER);

  private final Exception cause;
  private final T type;

  public DefectiveReportElement(Exception cause, T type)
  {
    this.cause = cause;
    this.type = type;
  }

  public Exception getCause()
  {
    return cause;
  }

  @Override
  public T getType()
  {
    return type;
  }

  @Override
  public IExpansion getExpansion()
  {
    // A new expansion object on each call, with no initial position, only the default size.
    return new FreeResizableExpansion(DEFAULT_SIZE);
  }

  @Override
  public String getDescription()
  {
    // The description is a fixed prefix followed by the cause's message.
    return "Fehlerhaftes Element: " + cause.getMessage(); //$NON-NLS-1$
  }
}
