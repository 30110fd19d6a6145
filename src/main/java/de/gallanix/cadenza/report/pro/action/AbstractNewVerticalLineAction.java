package de.gallanix.cadenza.report.pro.action;

import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.cadenza.report.pro.ReportProResources;
import de.gallanix.cadenza.report.pro.gui.ReportProIconResources;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Quantity;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

/**
 * Adds a vertical line to the report part: one third of the body's height long, from one third of the height, at half the width.
 */
public abstract class AbstractNewVerticalLineAction<T extends IReportElementType> extends SmartAction
{
  protected AbstractNewVerticalLineAction()
  {
    super(ReportProResources.getInstance().getString("ReportPro.Processing.AddNewVerticalLine"), ReportProIconResources.VERTICAL_LINE); //$NON-NLS-1$
  }

  protected abstract IReportPart<T> getReportPart();

  protected abstract void addVerticalLineElement(Quantity halfWidth, Quantity yPosition, Quantity thirdHeight);

  @Override
  protected void execute(Component parentComponent)
  {
    PhysicalDimension size = getReportPart().getEditableSize();
    addVerticalLineElement(size.getWidth().dividedBy(2), size.getHeight().dividedBy(3), size.getHeight().dividedBy(3));
  }
}
