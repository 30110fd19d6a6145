/*
 * A fixed text element that supports a border and is described by its own text. It starts 6 by 1.5
 * cm at the position it was given, and both measures may change later.
 */
package de.gallanix.cadenza.report.element;

import de.gallanix.cadenza.report.element.expansion.FreeResizableExpansion;
import de.gallanix.cadenza.report.element.expansion.IExpansion;
import de.gallanix.cadenza.report.element.text.IReportText;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Unit;

/**
 * A fixed text, freely resizable, 6 x 1.5 cm at first.
 */
public class StaticTextReportElement<T extends IReportElementType> extends AbstractReportElement<T>
{
  /**
   * Public so callers creating a text element have a standard place for it; this class does not
   * use it.
   */
  public static final PhysicalPosition DEFAULT_POSITION = new PhysicalPosition(1.0, 1.0, Unit.CENTIMETER);
  private static final PhysicalDimension DEFAULT_SIZE = new PhysicalDimension(6.0, 1.5, Unit.CENTIMETER);

  private final IReportText reportText;
  private final PhysicalPosition position;
  private final T type;

  public StaticTextReportElement(IReportText reportText, PhysicalPosition position, T type)
  {
    this.reportText = reportText;
    this.position = position;
    this.type = type;
  }

  public IReportText getReportText()
  {
    return reportText;
  }

  @Override
  public T getType()
  {
    return type;
  }

  @Override
  public IExpansion getExpansion()
  {
    // A new expansion object on each call, placing the fixed default size at the element's
    // position, for example 6 x 1.5 cm with its corner at 1 x 1 cm.
    return new FreeResizableExpansion(new PhysicalArea(position, DEFAULT_SIZE));
  }

  @Override
  public boolean supportsBorder()
  {
    // Returning true lets ElementBlock keep a requested border for text elements.
    return true;
  }

  @Override
  public String getDescription()
  {
    return reportText.getText();
  }
}
